/*
 * Maps one status entry to StatusModel and turns absent notes into empty strings.
 */
@file:JvmName("StatusDtoKt")

package veldetra.app.data.remote.dto.response.home.consignments.fetchStatusList

import veldetra.app.domain.model.home.consignments.consignmentDetail.statusList.StatusModel

fun StatusDto.toDomainModel(): StatusModel{
    // Arguments go by position, so is_final before requireAttach before persianShort must match
    // StatusModel's parameter order.
    return  StatusModel(
        this.is_final,
        this.requireAttach,
        this.persianShort,
        this.persianNote ?: "",
        this.englishNote ?: "",
        this.code,
        this.id,
    )
}
