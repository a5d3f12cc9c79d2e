/*
 * Converts the parsed status-list response into its domain model, mapping every status entry in
 * list order.
 */
@file:JvmName("FetchStatusListResponseDtoKt")

package veldetra.app.data.remote.dto.response.home.consignments.fetchStatusList

import veldetra.app.domain.model.home.consignments.consignmentDetail.statusList.FetchStatusListResponseModel

fun FetchStatusListResponseDto.toDomainModel(): FetchStatusListResponseModel {
    // Arguments go by position, so result, message and the list must stay in the model's parameter
    // order; the mapped entries are copied into a new ArrayList.
    return FetchStatusListResponseModel(
        result,
        message,
        ArrayList(objects.status.map { it.toDomainModel() })
    )
}
