package app.consignments.presentation

import app.ui.base.UiState
import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel
import veldetra.app.domain.model.util.conType.ConsignmentType
import veldetra.app.domain.model.util.timeDifference.TimeDifferenceModel
import veldetra.app.domain.model.util.timeWindow.TimeWindowModel
import org.maplibre.android.geometry.LatLng

/**
 * Represents state of consignments screen.
 */
data class ConsignmentsState(
    val isLoading: Boolean,
    val consLoading: Boolean,
    val currentSheetTimeWindows: Set<TimeWindowModel>,
    val currentSheetTimeDifferences: Set<TimeDifferenceModel>,
    val consignmentType: ConsignmentType,
    val currentLocation: LatLng?,
    val filteredConsList: List<ConModel>,
    val selectedCon: ConModel?,
    val routeLoading: Boolean,
    val routingError: Boolean,
    val fetchConsError: Boolean,
    val selectWindowTimeVisible: Boolean,
    val selectTimeDiffVisible: Boolean,
    val selectedTimeWindowModel: TimeWindowModel?,
    val selectedTimeDiffs: Set<TimeDifferenceModel>
) : UiState
