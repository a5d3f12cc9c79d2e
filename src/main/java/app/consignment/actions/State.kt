/*
 * Holds the immutable UI state of the consignments screen: the loading flags, the consignment
 * list, the error text, the status-update and status-fetch sub-states, the selected pictures and
 * the search text.
 */
package app.consignment.actions

import app.capture.CapturedFrame
import app.consignment.status.DynamicUpdateStatusState
import app.consignment.status.FetchStatusStateListState
import veldetra.app.domain.model.home.consignments.groupModel.GroupConModel
import app.ui.base.UiState

data class State(
  val isLoading: Boolean,
  val searchConLoading: Boolean,
  val consList: List<GroupConModel>,
  val error: String,
  val dynamicUpdateStatusState: DynamicUpdateStatusState,
  val staticUpdateStatusState: GroupStaticUpdateStatusState,
  val fetchStatusStateListState: FetchStatusStateListState,
  val selectedPictures: List<CapturedFrame>,
  val searchbarText: String,
) : UiState
