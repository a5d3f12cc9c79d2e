/*
 * Maps a consignment check reply into the domain CheckCnModel.
 */
@file:JvmName("CheckCnResponseDtoKt")

package veldetra.app.data.remote.dto.response.home.manifest.checkCn

import veldetra.app.domain.model.home.manifest.CheckCnModel

/**
 * consignmentNo comes from the caller because the reply carries none, result becomes
 * consignmentApproved, and objects.color becomes messageColor.
 */
fun CheckCnResponseDto.toDomainModel(consignmentNo: String): CheckCnModel {
    return CheckCnModel(
        consignmentNo = consignmentNo,
        consignmentApproved = this.result,
        packageList = this.objects.packageList,
        message = this.message,
        messageColor = this.objects.color
    )
}
