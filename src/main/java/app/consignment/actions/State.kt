package app.consignment.actions

import app.consignment.status.DynamicUpdateStatusState
import app.ui.base.UiState

/**
 * isLoading fulfils UiState. searchbarText is cleared by StateReducer case 3.
 */
internal data class State(
  override val isLoading: Boolean,
  val searchConLoading: Boolean,
  val consList: List<Any>,
  val error: String,
  val dynamicUpdateStatusState: DynamicUpdateStatusState,
  val staticUpdateStatusState: GroupStaticUpdateStatusState,
  val fetchStatusStateListState: FetchStatusStateListState,
  val selectedPictures: List<Any>,
  val searchbarText: String,
) : UiState
