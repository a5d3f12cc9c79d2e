/*
 * Immutable UI state of the consignment search screen; the reducers make new instances with copy
 * instead of changing fields.
 */
package app.consignment.search

import app.ui.base.UiState
import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel
import veldetra.app.domain.model.util.conType.ConsignmentType
import veldetra.app.domain.model.util.timeDifference.TimeDifferenceModel
import veldetra.app.domain.model.util.timeWindow.TimeWindowModel

/**
 * No field has a default, so every construction must supply all seventeen values;
 * selectedTimeWindowModel is the only one that may be null.
 */
data class ConsignmentSearchState(
    val isLoading: Boolean,
    val isCameraVisible: Boolean,
    val searchbarText: String,
    val searchConLoading: Boolean,
    val consList: List<ConModel>,
    val currentSheetTimeWindows: Set<TimeWindowModel>,
    val currentSheetTimeDifferences: Set<TimeDifferenceModel>,
    val selectWindowTimeVisible: Boolean,
    val selectTimeDiffVisible: Boolean,
    val error: String,
    val createConVisible: Boolean,
    val createManifestVisible: Boolean,
    val groupDeliveryVisible: Boolean,
    val userEnableState: UserEnableSwitchState,
    val selectedConsignmentType: ConsignmentType,
    val selectedTimeWindowModel: TimeWindowModel?,
    val selectedTimeDiffs: Set<TimeDifferenceModel>
) : UiState
