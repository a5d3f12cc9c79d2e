package veldetra.app.data.remote.dto.response.home.consignments.searchConsignee

import veldetra.app.domain.model.home.consignments.consignee.SearchConsigneeResponse

/**
 * A null objects or address list maps to an empty list, never null.
 */
fun SearchConsigneeDto.toDomainModel(): SearchConsigneeResponse {
    return SearchConsigneeResponse(
        consignees = objects?.addressList?.map { it.toDomainModel() } ?: emptyList(),
        message = message,
        result = result
    )
}
