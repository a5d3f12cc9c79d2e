/*
 * The UiState for consignment detail holds the consignment, loading and error fields, plus nested
 * states for static updates, dynamic updates and the status list.
 */
package app.consignment.status

import app.ui.base.UiState
import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel

data class ConDetailState(
    val isLoading: Boolean,
    val con: ConModel,
    val networkErrorMessage: String?,
    val error: String,
    val staticUpdateStatusState: StaticUpdateStatusState,
    val dynamicUpdateStatusState: DynamicUpdateStatusState,
    val fetchStatusStateListState: FetchStatusStateListState,
) : UiState
