/*
 * Drives a map screen for a driver's run sheet. It keeps the whole sheet in consignments and
 * narrows it into filteredConsList by the chosen time window, the chosen time differences and
 * whether a location can be used. It then fetches a route from the driver's current location to
 * the selected consignment. UI events enter through handleEvent, which changes state with
 * reduceState and answers with effects such as navigation, snack bars and the drawn polyline. Data
 * arrives either through setInitialData, whose run sheet goes through calculateTimeWindow, or
 * through the loadConsignments flow, and both paths end in applyFilters followed by refresh.
 * Filter choices are saved per sheet type by updateSelectedWindows and read back in
 * calculateTimeWindow.
 */
package app.consignments.map

import android.util.Log

import androidx.lifecycle.viewModelScope

import app.calendar.toLatLng
import app.calendar.openDialer as dialPhone
import app.calendar.openMap
import app.calendar.TimeWindowUtils

import app.consignment.ui2.ConsignmentStateAction
import app.consignment.ui2.RouteModel

import app.consignments.list.ConsignmentsFlowFactory

import app.consignments.presentation.ClearRouteEvent
import app.consignments.presentation.ConsNumberChanged
import app.consignments.presentation.ConsignmentsEmpty
import app.consignments.presentation.ConsignmentsState
import app.consignments.presentation.Effect
import app.consignments.presentation.Event
import app.consignments.presentation.NavigateToOrderDetail
import app.consignments.presentation.OnChangeTimeWindow
import app.consignments.presentation.OnIdle
import app.consignments.presentation.OnMarkerClick
import app.consignments.presentation.OnMoveItem
import app.consignments.presentation.OnOrderClick
import app.consignments.presentation.OnOrderDetailClick
import app.consignments.presentation.OnOrderLocationClick
import app.consignments.presentation.OnOrderMobileClick
import app.consignments.presentation.OnStart
import app.consignments.presentation.ShowRouteEvent
import app.consignments.presentation.ShowSnackBarMessage
import app.consignments.presentation.ToggleTimeDifference
import app.consignments.presentation.locationUpdated

import app.ui.base.BaseViewModel2

import app.holders.ConfigHolder
import app.result.ErrorResult
import app.result.ResourceLoading
import app.result.Result
import app.result.Success
import app.snackbar.SnackBarType

import effect.PolylineEffect

import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel
import veldetra.app.domain.model.home.consignments.consignmentsList.SelectableTimeWindows
import veldetra.app.domain.model.util.conType.ConsignmentType
import veldetra.app.domain.model.util.location.fetchRoute.FetchRouteModel
import veldetra.app.domain.model.util.selectedWindows.SelectedWindowsModel
import veldetra.app.domain.model.util.timeDifference.TimeDifferenceModel
import veldetra.app.domain.model.util.timeWindow.TimeWindowModel
import veldetra.driver.sapost.R

import route.FetchRouteUseCase
import sortedconsignment.SortedConsUseCase as SortedConsignmentsUseCase
import app.errors.ErrorMessageMapper
import util.FetchLocationUseCase
import util.SelectedWindowsUseCase as SelectedTimeWindowsUseCase
import app.resources.FetchStringResource

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConsignmentsMapViewModel(
    val sortedConsUseCase: SortedConsignmentsUseCase,
    val fetchLocationUseCase: FetchLocationUseCase,
    val fetchRouteUseCase: FetchRouteUseCase,
    val consignmentSelectionUseCase: ConsignmentsFlowFactory,
    fetchInfrastructureLocalDataUseCase: ConfigHolder,
    val fetchStringResource: FetchStringResource,
    val errorMessageMapper: ErrorMessageMapper,
    val selectedTimeWindowsUseCase: SelectedTimeWindowsUseCase,
) : BaseViewModel2<ConsignmentsState, Event, Effect>() {

    /**
     * Copied from the selected consignment just before the order-detail effect is sent; it is 0
     * when nothing is selected.
     */
    var selectedSortingNumber = 0
    /**
     * The running route request. showRouteTo cancels it before starting the next one, so only the
     * latest selection's route reaches onRouteFetched.
     */
    private var locationJob: Job? = null

    /**
     * Writable only inside this class, where the code here only ever sets it to false, in refresh.
     */
    var needsReload = false
        private set
    /**
     * The whole current sheet, unfiltered. filteredConsList in state is rebuilt from it by
     * applyFilters, so applyFilters must run after this is replaced.
     */
    var consignments: List<ConModel> = emptyList<ConModel>()
    init {
        // Runs once for each view model and is launched with 2, while OnStart launches the same
        // coroutine with 1 and refresh launches it with 0.
        viewModelScope.launch { InitRouteCoroutine(this@ConsignmentsMapViewModel, 2).run() }
    }


    override fun handleEvent(event: Event) {
        when (event) {
            is OnIdle -> {

            }
            is OnOrderClick -> {
                // Unlike OnMarkerClick, no navigation effect is sent here; the route is fetched
                // for event.con directly.
                reduceState(StateUpdater(event, 1))
                Log.d("conItemTest", "con item set in VM :  ${ state.value.selectedCon?.consignmentNo }")
                showRouteTo(event.con)
            }

            is OnMarkerClick -> {

                Log.d("OnMarkerClick", "con item set in VM :  ${ state.value.selectedCon?.consignmentNo }")
                // position indexes the filtered, sorted list, not consignments; a position outside
                // that list throws IndexOutOfBoundsException.
                val con = state.value.filteredConsList[event.position]
                reduceState { copy(selectedCon = con) }
                sendEffect { NavigateToOrderDetail(con) }
                showRouteTo(con)
            }

            is OnOrderMobileClick -> {
                val m = event.con
                // The number dialled follows the consignment's own isPickup flag: the sender's for
                // a pickup, the receiver's otherwise.
                if (m.isPickup)
                    dialPhone(event.context, m.sender.mobile)
                else
                    dialPhone(event.context, m.receiver.mobile)
            }

            is OnOrderLocationClick -> {
                val con = event.con
                // Chosen by the consignment's isPickup flag, whereas showRouteTo and applyFilters
                // choose sender or receiver by the sheet's type.
                val geo = if (con.isPickup) con.sender.geo else con.receiver.geo
                openMap(event.context, geo)
            }

            OnStart -> {
                // routeLoading is raised before the coroutine is launched, so the panel shows
                // loading from the start.
                reduceState { copy(routeLoading = true) }
                viewModelScope.launch { InitRouteCoroutine(this@ConsignmentsMapViewModel, 1).run() }
            }

            // The drawn route was cleared, or its retry tapped: the selected consignment's route
            // is fetched again from where the driver is now.
            ClearRouteEvent, ShowRouteEvent -> showRouteTo(state.value.selectedCon)

            is OnOrderDetailClick -> {
                val consignment = state.value.selectedCon
                selectedSortingNumber = consignment?.sortingNumber ?: 0
                sendEffect(ConsignmentRequestFactory(event, 0))
            }

            is OnMoveItem -> {
                val list = state.value.filteredConsList.toMutableList()
                val fromPosition = event.fromPosition
                val toPosition = event.toPosition
                // The sorting numbers are read by index before the move and handed back by index
                // after it, so every item between the two positions is renumbered. For example,
                // moving index 0 (sorting 5) to index 2 (sorting 7) gives the moved item a 7 and
                // the items that shift up a 5 and a 6.
                val sortingNumbers = list.map { it.sortingNumber }
                // toMutableList copies the list but not its items, so assigning sortingNumber
                // below changes the same ConModel objects that consignments holds.
                val movedItem = list.removeAt(fromPosition)

                list.add(toPosition, movedItem)
                list.forEachIndexed { index, con -> con.sortingNumber = sortingNumbers[index] }
                reduceState { copy(filteredConsList = list) }
                // Launched after state already shows the new order, so the screen does not wait
                // for the send.
                viewModelScope.launch { SendConsignmentsCoroutine(this@ConsignmentsMapViewModel, list, 1).run() }
            }

            is OnChangeTimeWindow -> {
                // The order matters here: the new window is put into state before
                // updateSelectedWindows saves it and applyFilters reads it. If the old selection
                // no longer passes the filters, or there was none (contains(null) is false), the
                // first remaining item is selected and routed to. An empty result clears the
                // selection and sends ConsignmentsEmpty.
                reduceState(StateUpdater(event, 0))
                val currentCons = state.value.selectedCon

                updateSelectedWindows()
                applyFilters()
                val newCons = state.value.filteredConsList
                if (!newCons.contains(currentCons)) {
                    if (newCons.isNotEmpty()) {
                        reduceState { copy(selectedCon = newCons[0]) }
                        showRouteTo(newCons[0])
                    } else {
                        reduceState { copy(selectedCon = null) }
                        sendEffect { ConsignmentsEmpty }
                    }
                }
            }

            is ToggleTimeDifference -> {
                val oldSelectedIds = state.value.selectedTimeDiffs

                // Toggling works by equality: with {A, B} selected, toggling B gives {A} and
                // toggling C gives {A, B, C}. An empty set later lets every consignment pass the
                // difference filter.
                val newSelectedIds = if (oldSelectedIds.contains(event.diff)) {
                        oldSelectedIds - event.diff
                } else {
                        oldSelectedIds + event.diff
                    }

                reduceState { copy(selectedTimeDiffs = newSelectedIds) }
                val currentCons = state.value.selectedCon

                updateSelectedWindows()
                applyFilters()
                val newCons = state.value.filteredConsList
                if (!newCons.contains(currentCons)) {
                    if (newCons.isNotEmpty()) {
                        reduceState { copy(selectedCon = newCons[0]) }
                        showRouteTo(newCons[0])
                    } else {
                        reduceState { copy(selectedCon = null) }
                        sendEffect { ConsignmentsEmpty }
                    }
                }
            }

            // Reloads the sheet of the type currently in state.
            ConsNumberChanged -> loadConsignments(state.value.consignmentType)

        }
    }

    fun loadConsignments(screenType: ConsignmentType) {
        // fetchConsError is cleared at the start, so a retry removes the previous error.
        reduceState { copy(consLoading = true, fetchConsError = false) }

        // Each call starts a new collector in viewModelScope that lives as long as the view model;
        // the retry action calls this again with the same type.
        consignmentSelectionUseCase.consignmentsFlow(screenType)
            .onEach { result ->
                // The sheet in the driver's order: it replaces the list, is filtered and gets a
                // selection and its route; a failure keeps the list and offers a retry.
                if (result is Success) {
                    reduceState { copy(consLoading = false) }
                    // A success whose body reports result false still replaces the list below,
                    // after the error effect is sent.
                    if (!result.data.result) sendEffect(ConsignmentErrorFactory(result.data, 0))
                    consignments = result.data.objects.cons
                    applyFilters()
                    refresh()
                }
                if (result is ErrorResult) {
                    // On failure, consignments and the filtered list keep their last values.
                    reduceState { copy(consLoading = false, fetchConsError = true) }
                    val message = errorMessageMapper.map(result.error)
                    sendEffect {
                        ShowSnackBarMessage(message, SnackBarType.Error, fetchStringResource.fetch(R.string.retry)) {
                            loadConsignments(screenType)
                        }
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * The run sheet the list hands over (its RUNSHEET, CONSIGNMENT_TYPE_ID and
     * SELECTABLE_TIME_WINDOWS); without a list the sheet of the current type is loaded.
     */
    fun setInitialData(runsheet: List<ConModel>?, consignmentTypeId: Int?, selectableTimeWindows: SelectableTimeWindows) {
        Log.d("map init test", "setInitialData calling with runsheet size:${runsheet?.size} consignmentTypeId: $consignmentTypeId")
        // consignmentTypeId must not be null even when runsheet is null, because !! runs first and
        // throws NullPointerException. With a runsheet, the id must also match some
        // ConsignmentType id, or the second !! throws.
        val typeId = consignmentTypeId!!
        if (runsheet != null) {
            consignments = runsheet
            val consignmentType = ConsignmentType.values().firstOrNull { it.id == typeId }!!
            reduceState { copy(consignmentType = consignmentType) }
            // The type is put into state before this is launched because calculateTimeWindow reads
            // consignmentType.id as the key of the saved choice. The loading branch below does not
            // use selectableTimeWindows.
            viewModelScope.launch(Dispatchers.IO) { calculateTimeWindow(consignments, selectableTimeWindows) }
        } else {
            // Uses the type already in state, which is PICKUP_SHEET until something sets it.
            loadConsignments(state.value.consignmentType)
        }
    }

    /**
     * The sheet's windows and differences with the driver's saved choice for this sheet type; with
     * none saved, the difference with id 2 (or the first) and the window nearest to now.
     */
    suspend fun calculateTimeWindow(consignments: List<ConModel>, windows: SelectableTimeWindows) {
        val timeWindows: Set<TimeWindowModel> = windows.timeWindowGroups
        val timeDiffs: Set<TimeDifferenceModel> = windows.timeDiffGroups
        val groupId = state.value.consignmentType.id
        val selection: SelectedWindowsModel = withContext(Dispatchers.IO) {
            // The saved choice for this sheet type is read on the IO dispatcher.
            selectedTimeWindowsUseCase.repository.read(groupId)
        }
        var selectedDiffs: Set<TimeDifferenceModel> = emptySet()
        // Example with differences of ids {1, 2, 3}: a saved {1, 3} keeps those two, while a saved
        // {5} matches none, so {2} is chosen. With ids {4, 6} and no match, the first in the set's
        // iteration order, 4, is chosen.
        if (timeDiffs.isNotEmpty()) {
            // Fall back to the time difference with id 2, or the first one.
            selectedDiffs = timeDiffs.filter { selection.selectedTimeDiffs.contains(it.id) }.toSet()
                .ifEmpty { setOf(timeDiffs.firstOrNull { it.id == 2 } ?: timeDiffs.first()) }
        }
        var selectedWindow: TimeWindowModel? = null
        if (timeWindows.isNotEmpty()) {
            val selectedId = selection.selectedTimeWindow
            // A saved id that is no longer among this sheet's windows falls back to the nearest
            // window found by TimeWindowUtils.
            selectedWindow = timeWindows.firstOrNull { selectedId != null && it.id == selectedId }
                ?: TimeWindowUtils.findNearestWindow(timeWindows)
        }
        reduceState {
            copy(
                currentSheetTimeWindows = timeWindows,
                currentSheetTimeDifferences = timeDiffs,
                selectedTimeWindowModel = selectedWindow,
                selectedTimeDiffs = selectedDiffs,
            )
        }
        // The selections are already in state here, so applyFilters filters with them.
        applyFilters()
        refresh()
    }


    override fun createInitialState(): ConsignmentsState {
        // The arguments are positional, so each one's meaning follows the parameter order of
        // ConsignmentsState; the sheet type starts as PICKUP_SHEET.
        return ConsignmentsState(
            false,
            false,
            emptySet(),
            emptySet(),
            ConsignmentType.PICKUP_SHEET,
            null,
            emptyList(),
            null,
            true,
            false,
            false,
            true,
            true,
            null,
            emptySet()
        )
    }

    fun updateSelectedWindows() {
        val typeId = state.value.consignmentType.id
        val windowId = state.value.selectedTimeWindowModel?.id
        val diffIds = state.value.selectedTimeDiffs.map { it.id }.toSet()
        // Keyed by the sheet type id, the same key calculateTimeWindow reads. It takes the values
        // in state at call time, so callers must update state first.
        val winModel = SelectedWindowsModel(consignmentType = typeId, selectedTimeWindow =  windowId, selectedTimeDiffs = diffIds)
        // The save runs in the background and is not awaited; applyFilters, which callers run
        // next, reads state and not this record.
        viewModelScope.launch { selectedTimeWindowsUseCase(winModel) }
    }

    fun applyFilters() {
        val windowSelectedItem = state.value.selectedTimeWindowModel
        val diffSelectedItem = state.value.selectedTimeDiffs

        // Example with window id 3 selected: consignments with timeWindowId 3 or 0 pass and one
        // with 4 is dropped, while a null window lets all pass. An id of 0 on a consignment passes
        // either filter.
        val filtered = consignments.filter { con ->
        // 1. Time Window Logic
        val windowMatch = windowSelectedItem == null || con.timeWindowId == windowSelectedItem.id || con.timeWindowId == 0

            // 2. Time Difference Logic
        val diffMatch = diffSelectedItem.isEmpty() || diffSelectedItem.any { it.id == con.timeDiffId } || con.timeDiffId == 0

        // The point checked is the sender's on a pickup sheet and the receiver's otherwise. A
        // consignment whose point gives no LatLng is left off the map list whatever its window.
        val geo = if (state.value.consignmentType == ConsignmentType.PICKUP_SHEET) con.sender.geo else con.receiver.geo

        val hasValidLocation = geo.toLatLng() != null

        windowMatch && diffMatch && hasValidLocation

        }
        Log.d("filterCons","currentSheetList: ${consignments.map { it.consignmentNo }},tws: ${consignments.map { it. timeWindowId }} selectedTimeWindow:${windowSelectedItem?.id}  filtered : ${filtered.map { it.consignmentNo }}" )
        // Numbered by sorting number; the selectors show only while there are consignments and
        // something to choose.
        reduceState {
            // sortedBy keeps equal sorting numbers in their filtered order. Whether the selectors
            // are visible depends on the whole sheet, not on the filtered list.
            copy(
                filteredConsList = filtered.sortedBy { it.sortingNumber },
                selectWindowTimeVisible = consignments.isNotEmpty() && currentSheetTimeWindows.isNotEmpty(),
                selectTimeDiffVisible = consignments.isNotEmpty() && currentSheetTimeDifferences.isNotEmpty(),
            )
        }
    }

    fun showRouteTo(con: ConModel?) {
        // A null consignment returns before the cancel, so an earlier route request keeps running.
        con ?: return
        val geo =
            if (state.value.consignmentType == ConsignmentType.PICKUP_SHEET) con.sender.geo else con.receiver.geo
        // The earlier collector is cancelled even if the new job then finds no current location
        // and stops.
        locationJob?.cancel()
        locationJob = viewModelScope.launch {
            // Without the driver's location no route is requested. Both ends are sent as
            // "lat,lng" text, e.g. "35.7,51.4".
            val current = state.value.currentLocation ?: return@launch
            val origin = "${current.latitude},${current.longitude}"
            val destination = "${geo.lat},${geo.lng}"
            // Every emission is passed on, so onRouteFetched may see a loading result followed by
            // a success or an error.
            fetchRouteUseCase.fetchRoute(origin = origin, destination = destination)
                .collect { onRouteFetched(it) }
        }
    }

    /**
     * A route answer: while loading the panel waits; a route is drawn with its duration and
     * distance; a refusal or failure is shown, the failure with a retry.
     */
    fun onRouteFetched(result: Result<FetchRouteModel>) {
        if (result is ResourceLoading) {
            reduceState { copy(routeLoading = true, routingError = false) }
        }
        if (result is Success) {
            val route = result.data
            // routingError is set when an answer arrives but reports result false; only then is
            // route.message shown, and without a retry.
            reduceState { copy(routeLoading = false, routingError = !route.result) }
            if (route.result) {
                sendEffect { PolylineEffect(RouteModel(route.stepsOverview, route.stepNames, route.durationText, route.distanceText)) }
            } else {
                sendEffect { ShowSnackBarMessage(route.message, SnackBarType.Error, null, null) }
            }
        }
        if (result is ErrorResult) {
            reduceState { copy(routeLoading = false, routingError = true) }
            val message = errorMessageMapper.map(result.error)
            sendEffect {
                ShowSnackBarMessage(message, SnackBarType.Error, fetchStringResource.fetch(R.string.retry)) {
                    // The retry reads the selection at the moment of the tap, not the consignment
                    // whose route failed.
                    showRouteTo(state.value.selectedCon)
                }
            }
        }
    }

    fun refresh() {
        needsReload = false
        if (state.value.selectedCon == null) {
            // Applied only when nothing is selected. The action's result is cast back to
            // ConsignmentsState, so any other type would throw ClassCastException.
            reduceState { ConsignmentStateAction(this@ConsignmentsMapViewModel, 2)(this) as ConsignmentsState }
        }
        // Launched on IO on every refresh, whether or not a consignment is already selected.
        viewModelScope.launch(Dispatchers.IO) { InitRouteCoroutine(this@ConsignmentsMapViewModel, 0).run() }
    }
}
