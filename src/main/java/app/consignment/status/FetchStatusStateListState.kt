/*
 * Holds the loading flag, result, message and fetched status models; every field defaults to false
 * or empty.
 */
package app.consignment.status

import veldetra.app.domain.model.home.consignments.consignmentDetail.statusList.StatusModel

data class FetchStatusStateListState(
    val isLoading: Boolean = false,
    val result: Boolean = false,
    val message: String = "",
    val statuses: List<StatusModel> = emptyList(),
)
