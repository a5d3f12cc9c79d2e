package app.consignments.map

import android.util.Log

import androidx.lifecycle.viewModelScope

import app.calendar.LatLngMapper
import app.calendar.dialPhone
import app.calendar.openMap

import app.consignment.actions.StateReducer
import app.consignment.actions.ServiceProvider

import app.consignment.status.SetConModelAction
import app.consignment.status.SideEffectCoroutine

import app.consignment.search.ScreenUpdate
import app.consignment.search.SelectedTimeDiffsReducer

import app.consignment.ui2.ConsignmentStateAction
import app.consignment.ui2.ConsignmentLambdaDispatcher

import app.consignments.list.ConsignmentsFlowFactory

import app.consignments.presentation.ConsNumberChanged
import app.consignments.presentation.ConsignmentsState
import app.consignments.presentation.OnChangeTimeWindow
import app.consignments.presentation.OnIdle
import app.consignments.presentation.OnMarkerClick
import app.consignments.presentation.OnMoveItem
import app.consignments.presentation.OnOrderClick
import app.consignments.presentation.OnOrderDetailClick
import app.consignments.presentation.OnOrderLocationClick
import app.consignments.presentation.OnOrderMobileClick
import app.consignments.presentation.OnStart
import app.consignments.presentation.ToggleTimeDifference

import app.ui.base.BaseViewModel2
import app.ui.base.ViewModelEvent
import app.ui.base.UiState

import app.holders.ConfigHolder

import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel
import veldetra.app.domain.model.util.conType.ConsignmentType
import veldetra.app.domain.model.util.selectedWindows.SelectedWindowsModel

import route.FetchRouteUseCase
import sorting.SortedConsignmentsUseCase
import errormapping.ErrorMessageMapper
import locationdata.FetchLocationUseCase
import locationdata.SelectedTimeWindowsUseCase
import stringresource.FetchStringResource

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ConsignmentsMapViewModel(
    val sortedConsUseCase: SortedConsignmentsUseCase,
    val fetchLocationUseCase: FetchLocationUseCase,
    val fetchRouteUseCase: FetchRouteUseCase,
    val consignmentSelectionUseCase: ConsignmentsFlowFactory,
    fetchInfrastructureLocalDataUseCase: ConfigHolder,
    val fetchStringResource: FetchStringResource,
    val errorMessageMapper: ErrorMessageMapper,
    val selectedTimeWindowsUseCase: SelectedTimeWindowsUseCase,
) : BaseViewModel2() {

    var selectedSortingNumber = 0
    private var locationJob: Job? = null

    var needsReload = false
        private set
    var consignments: List<ConModel> = emptyList<ConModel>()
    init {
        // Loads the route as soon as the view model is created. OnStart loads it again on every
        // start.
        viewModelScope.launch(block = InitRouteCoroutine(this, null, 2))
    }


    override fun handleEvent(event: ViewModelEvent) {
        when (event) {
            is OnIdle -> {

            }
            is OnOrderClick -> {
                reduceState(StateUpdater(event, 1))
                Log.d("conItemTest", "con item set in VM :  ${ state.value.selectedCon?.consignmentNo }")
                showRouteTo(event.con)
            }

            is OnMarkerClick -> {

                Log.d("OnMarkerClick", "con item set in VM :  ${ state.value.selectedCon?.consignmentNo }")
                // Marker positions index the filtered list, so markers must be drawn in that
                // list's order.
                val con = state.value.filteredConsList[event.position]
                reduceState(SetConModelAction(con, 4))
                sendEffect(ConsignmentRequestFactory(event, 1))
                showRouteTo(con)
            }

            is OnOrderMobileClick -> {
                val m = event.con
                if (m.isPickup)
                    dialPhone(event.context, m.sender.mobile)
                else
                    dialPhone(event.context, m.receiver.mobile)
            }

            is OnOrderLocationClick -> {
                val con = event.con
                val geo = if (con.isPickup) con.sender.geo else con.receiver.geo
                openMap(event.context, geo)
            }

            OnStart -> {
                reduceState(ScreenUpdate(11))
                viewModelScope.launch(block = InitRouteCoroutine(this, null, 1))
            }

            is OnOrderDetailClick -> {
                val consignment = state.value.selectedCon
                // Falls back to 0 when nothing is selected.
                selectedSortingNumber = consignment?.sortingNumber ?: 0
                sendEffect(ConsignmentRequestFactory(event, 0))
            }

            is OnMoveItem -> {
                // Indices come straight from the event and must lie within the filtered list. The
                // list is a new one, but it holds the same ConModel objects, so the swaps below
                // change those objects too.
                val list = state.value.filteredConsList.toMutableList()
                val fromPosition = event.fromPosition
                val toPosition = event.toPosition
                // The sorting numbers are swapped while both items still sit at their old indices,
                // because removeAt shifts every later index. For example, moving index 0 (sorting
                // 5) to index 2 (sorting 7) gives the item at index 2 a 5 and the moved item a 7,
                // and the moved item then lands at index 2.
                val fromItemSortingNumber = list[toPosition].sortingNumber
                list[toPosition].sortingNumber = list[fromPosition].sortingNumber
                list[fromPosition].sortingNumber = fromItemSortingNumber
                val movedItem = list.removeAt(fromPosition)

                list.add(toPosition, movedItem)
                reduceState(StateReducer(4, list))
                // Sends the reordered list on, so the new order outlasts this state.
                viewModelScope.launch(block = SendConsignmentsCoroutine(this, list, null, 1))
            }

            is OnChangeTimeWindow -> {
                reduceState(StateUpdater(event, 0))
                // The selection is read before refiltering. If the filter drops it, the first
                // remaining item is selected, or the screen shows the empty state when nothing is
                // left.
                val currentCons = state.value.selectedCon

                updateSelectedWindows()
                applyFilters()
                val newCons = state.value.filteredConsList
                // This uses equals, and a null selection is never contained, so a missing
                // selection also falls through to the first item.
                if (!newCons.contains(currentCons)) {
                    if (newCons.isNotEmpty()) {
                        reduceState(SetConModelAction(newCons[0], 2))
                        showRouteTo(newCons[0])
                    } else {
                        reduceState(ScreenUpdate(8))
                        sendEffect(ServiceProvider(29))
                    }
                }
            }

            is ToggleTimeDifference -> {
                val oldSelectedIds = state.value.selectedTimeDiffs

                // Toggles membership: a chosen difference is removed and any other is added.
                val newSelectedIds = if (oldSelectedIds.contains(event.timeDifference)) {
                        oldSelectedIds - event.timeDifference
                } else {
                        oldSelectedIds + event.timeDifference
                    }

                reduceState(SelectedTimeDiffsReducer(newSelectedIds, 1))
                val currentCons = state.value.selectedCon

                updateSelectedWindows()
                applyFilters()
                val newCons = state.value.filteredConsList
                if (!newCons.contains(currentCons)) {
                    if (newCons.isNotEmpty()) {
                        reduceState(SetConModelAction(newCons[0], 3))
                        showRouteTo(newCons[0])
                    } else {
                        reduceState(ScreenUpdate(10))
                        sendEffect(ServiceFactory(0))
                    }
                }
            }

            ConsNumberChanged -> loadConsignments(state.value.consignmentType)

        }
    }

    fun loadConsignments(screenType: ConsignmentType) {
        reduceState(ScreenUpdate(9))

        consignmentSelectionUseCase.consignmentsFlow(screenType)
            .onEach(SideEffectCoroutine(this, screenType, null, 4))
            .launchIn(viewModelScope)
    }


    override fun createInitialState(): UiState {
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
        val winModel = SelectedWindowsModel(type = typeId, timeWindowId =  windowId, timeDiffsIds = diffIds)
        // Stores the choice in the background. applyFilters reads state directly and does not wait
        // for this.
        viewModelScope.launch(block = SuspendBlock(this, winModel, null, 1))
    }

    fun applyFilters() {
        val windowSelectedItem = state.value.selectedTimeWindowModel
        val diffSelectedItem = state.value.selectedTimeDiffs

        val filtered = consignments.filter { con ->
        // 1. Time Window Logic
        val windowMatch = windowSelectedItem == null || con.timeWindowId == windowSelectedItem.id || con.timeWindowId == 0

            // 2. Time Difference Logic
        val diffMatch = diffSelectedItem.isEmpty() || diffSelectedItem.any { it.id == con.timeDiffId } || con.timeDiffId == 0

        // Pickup sheets are located by sender and other sheets by receiver. Items with no mappable
        // location are dropped, so they never get a marker.
        val geo = if (state.value.consignmentType == ConsignmentType.PICKUP_SHEET) con.sender.geo else con.receiver.geo

        val hasValidLocation = LatLngMapper.toLatLng(geo) != null

        windowMatch && diffMatch && hasValidLocation

        }
        Log.d("filterCons","currentSheetList: ${consignments.map { it.consignmentNo }},tws: ${consignments.map { it. timeWindowId }} selectedTimeWindow:${windowSelectedItem?.id}  filtered : ${filtered.map { it.consignmentNo }}" )
        reduceState(ConsignmentLambdaDispatcher(4, filtered, this))
    }

    fun showRouteTo(con: ConModel?) {
        // A null consignment leaves the current route as it is.
        con ?: return
        val geo =
            if (state.value.consignmentType == ConsignmentType.PICKUP_SHEET) con.sender.geo else con.receiver.geo
        // Only the newest route request runs. An older one is cancelled, so its result cannot
        // replace the newer one.
        locationJob?.cancel()
        locationJob = viewModelScope.launch(block = SuspendBlock(this, geo, null, 0))
    }

    fun refresh() {
        // The flag is cleared before reloading, so requests made during the reload set it again.
        needsReload = false
        if (state.value.selectedCon == null) {
            reduceState(ConsignmentStateAction(this, 2))
        }
        viewModelScope.launch(Dispatchers.IO, block = InitRouteCoroutine(this, null, 0))
    }
}
