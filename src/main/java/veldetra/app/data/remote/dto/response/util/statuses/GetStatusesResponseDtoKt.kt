/*
 * Converts the statuses envelope into a StatusListModel, converting each StatusDto in order.
 */
package veldetra.app.data.remote.dto.response.util.statuses

import veldetra.app.domain.model.util.status.StatusListModel
import veldetra.app.domain.model.util.status.StatusModel

fun GetStatusesResponseDto.toDomainModel(): StatusListModel {
    // A missing objects block yields an empty list instead of failing.
    val statusList: List<StatusModel> = statusDtoList?.list?.map { it.toDomainModel() } ?: emptyList()
    return StatusListModel(
        list = statusList
    )
}
