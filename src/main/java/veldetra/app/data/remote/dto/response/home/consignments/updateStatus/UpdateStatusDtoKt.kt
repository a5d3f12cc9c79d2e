/*
 * Converts a parsed status-update reply into the domain response model by copying code, message
 * and result unchanged.
 */
@file:JvmName("UpdateStatusDtoKt")

package veldetra.app.data.remote.dto.response.home.consignments.updateStatus

import veldetra.app.domain.model.home.consignments.consignmentDetail.UpdateStatusResponseModel

fun UpdateStatusDto.toDomainModel(): UpdateStatusResponseModel {
    return UpdateStatusResponseModel(
        code = this.code, message = this.message, result = this.result
    )
}
