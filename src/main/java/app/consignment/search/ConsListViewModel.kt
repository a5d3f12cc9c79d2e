/*
 * Drives the consignment list screen by turning HomeAction events from handleEvent into state
 * updates and one-shot effects. A tab index picks a sheet type, and fetchConsignments collects
 * that sheet from the factory's flow into the private consignments field. It also copies the
 * sheet's time differences and windows into state. filterConsignments then derives consList from
 * that field plus the search text, time window and time-difference selection held in viewState, so
 * it must rerun after any of them changes. Selection changes are persisted before filtering. The
 * same view model starts or stops SyncLocationService, toggles the user's enabled flag and answers
 * first-time permission questions.
 */
package app.consignment.search

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.ui.base.BaseViewModel2
import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel
import veldetra.app.domain.model.home.consignments.consignmentsList.SelectableTimeWindows
import veldetra.app.domain.model.util.conType.ConsignmentType
import veldetra.app.domain.model.util.selectedWindows.SelectedWindowsModel
import veldetra.app.domain.model.util.timeDifference.TimeDifferenceModel
import veldetra.app.domain.model.util.timeWindow.TimeWindowModel
import veldetra.app.presentation.util.service.SyncLocationService
import account.SessionUseCase as ServiceHolderB
import app.calendar.openDialer as dialPhone
import app.calendar.openMap
import app.errors.ErrorMessageMapper
import app.prefs2.PrefsStore
import app.result.ErrorResult
import app.result.Success
import availability.DisableEnableUseCase
import permission.FirstRequestPermissionUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import util.FetchLocationUseCase
import location.LocationServiceStartDecision
import util.SelectedWindowsUseCase
import locationguard.locationBlockReason
import app.resources.FetchStringResource
import app.consignments.list.ConsignmentsFlowFactory
import sortedconsignment.SortedConsUseCase as SortedConsignmentsUseCase
import app.user.info.LocalUserMainInfoReader
import app.user.info.UserMainInfoSaver
import app.snackbar.SnackBarType
import veldetra.driver.sapost.R

class ConsListViewModel(
    private val context: Context,
    val fetchUserMainInfoUseCase: LocalUserMainInfoReader,
    private val updateUserMainInfoUseCase: UserMainInfoSaver,
    private val refreshTokenUseCase: ServiceHolderB,
    private val settingsStore: PrefsStore,
    private val fetchCnUseCase: ConsignmentsFlowFactory,
    private val requestPermissionFirstTimeUseCase: FirstRequestPermissionUseCase,
    private val disableEnableUserUseCase: DisableEnableUseCase,
    private val fetchLocationUseCase: FetchLocationUseCase,
    val sortedConsUseCase: SortedConsignmentsUseCase,
    private val errorMessageMapper: ErrorMessageMapper,
    private val fetchStringResource: FetchStringResource,
    private val selectedTimeWindowsUseCase: SelectedWindowsUseCase
) : BaseViewModel2<ConsignmentSearchState, HomeAction, HomeEvent>() {

    // Name of the last reason the location service start was blocked, so each reason is logged once
    private var lastLocationBlockReason: String? = null

    /**
     * Full list of the selected sheet as last fetched or reordered. It is only replaced by whole
     * assignment, and it is read by filterConsignments and sheet. It starts empty, so filtering
     * before the first fetch gives an empty consList.
     */
    private var consignments = listOf<ConModel>()

    /** The whole sheet, for the list's reorder (consList holds only the shown part of it). */
    val sheet: List<ConModel> get() = consignments

    // The sheet fetch in flight; a newer sheet request cancels it, so a left sheet never fills the list.
    private var fetchJob: Job? = null

    /**
     * Reads the stored user info twice, once for the log and once to seed the enable switch. The
     * switch therefore starts from the saved isUserEnable rather than the false set in
     * createInitialState.
     */
    init {
        Log.d("ConsListVm", "init block launched first")

        Log.d(
            "ConsListVm",
            "fetchUserMainInfoUseCase created with hashcode: $fetchUserMainInfoUseCase and user no is : ${fetchUserMainInfoUseCase.getUserMainInfo().userNo}"
        )

        // This collection lasts as long as viewModelScope and only logs each preferences snapshot
        // it receives; it changes no state.
        viewModelScope.launch(Dispatchers.IO) {
            settingsStore.getDataStore(context).data.collect {
                Log.d("DataStore", "data: ${it.asMap()}")
            }
        }
        updateState {
            copy(userEnableState = UserEnableSwitchState(enable = fetchUserMainInfoUseCase.getUserMainInfo().isUserEnable))
        }
        // The reducer's update is applied after the switch is seeded, so it runs on a state that
        // already holds the stored enable flag.
        updateState(ConsignmentSearchReducer(this).showCreateManifestButton())
    }

    /**
     * The sheet's consignments in the driver's order (ConsignmentsFlowFactory); a failure empties
     * the list (the first commit's SearchBarcodeEffect) and shows why.
     */
    private suspend fun fetchConsignments(type: ConsignmentType): List<ConModel> {
        // Starts from the current sheet, so if no emission matches the selected type the caller
        // gets back the list it already had. For example, a Success for a sheet that is no longer
        // selected leaves list unchanged.
        var list = consignments
        // collect suspends until the flow completes, so the returned value comes from the last
        // matching emission. When fetchJob is cancelled, the coroutine stops here and never
        // returns.
        fetchCnUseCase.consignmentsFlow(type).collect { result ->
            // A sheet left before its answer came keeps out of the list of the one shown now.
            if (result is Success && type == viewState.value.selectedConsignmentType) {
                list = result.data.objects.cons
                // The sheet's own time differences and windows: the ones the list and the map offer.
                val groups = result.data.objects.timeDiff
                updateState { copy(error = "", currentSheetTimeDifferences = groups.timeDiffGroups, currentSheetTimeWindows = groups.timeWindowGroups) }
            }
            // An error for the selected sheet empties the list, but the snackbar below appears for
            // an error of any sheet. Its retry sends RefreshConsignments, which refetches
            // whichever sheet is selected at that moment.
            if (result is ErrorResult && type == viewState.value.selectedConsignmentType) list = emptyList()
            if (result is ErrorResult) setEffect {
                ShowSnackBar(errorMessageMapper.map(result.error), SnackBarType.Error, fetchStringResource.fetch(R.string.retry)) { sendEvent(RefreshConsignments) }
            }
        }
        return list
    }

    fun hideLoading() {
        updateState { copy(isLoading = false) }
    }

    /**
     * Pickup sheet is the starting type, the same one tab 0 and the fallback branch of the tab
     * mapping give.
     */
    override fun createInitialState(): ConsignmentSearchState {
        return ConsignmentSearchState(
            isLoading = false,
            isCameraVisible = false,
            searchbarText = "", // Set initial search bar text
            searchConLoading = false,
            consList = emptyList(),
            currentSheetTimeWindows = emptySet(),
            currentSheetTimeDifferences = emptySet(),
            selectWindowTimeVisible = false,
            selectTimeDiffVisible = false,
            error = "",
            createConVisible = false,
            createManifestVisible = false,
            groupDeliveryVisible = false,
            userEnableState = UserEnableSwitchState(enable = false),
            selectedConsignmentType = ConsignmentType.PICKUP_SHEET,
            selectedTimeWindowModel = null,
            selectedTimeDiffs = emptySet()
        )
    }

    /**
     * Each branch either updates state, emits an effect or launches work in viewModelScope. The
     * early returns (StartLocationService without user info, OnCreateToursClick on the pickup
     * sheet) leave the rest of that branch undone.
     */
    override fun handleEvent(event: HomeAction) {
        when (event) {
            is ToggleCam -> {
                setEffect { ConsListEffect.ToggleCamera(event.visible) }
                hideLoading()
            }

            is OnSwitchEnableDisable -> toggleUserEnabled(event.enable)

            is OnRadioConsTypeChange, is FetchConsList -> {
                updateState { copy(isLoading = true) }
                // Both events carry a tab index. For example, index 2 gives RETURN_SHEET, and any
                // index outside 0 to 3 falls back to PICKUP_SHEET.
                val tabIndex = if (event is FetchConsList) event.tabNumber else (event as OnRadioConsTypeChange).tabIndex
                val type = when (tabIndex) {
                    0 -> ConsignmentType.PICKUP_SHEET
                    1 -> ConsignmentType.RUNSHEET
                    2 -> ConsignmentType.RETURN_SHEET
                    3 -> ConsignmentType.NSD_SHEET
                    else -> ConsignmentType.PICKUP_SHEET
                }
                // Window and time-difference selections belong to one sheet, so switching type
                // clears them before the new list is filtered. Tapping the tab already selected
                // keeps them.
                if (type != viewState.value.selectedConsignmentType) {
                    updateState { copy(selectedTimeWindowModel = null, selectedTimeDiffs = emptySet()) }
                }
                updateState { copy(selectedConsignmentType = type) }
                // Cancelling the previous job before launching a new one means only the latest tab
                // choice writes consignments. The launched job reads the type back from state,
                // which was set just above.
                fetchJob?.cancel()
                fetchJob = viewModelScope.launch {
                    consignments = fetchConsignments(viewState.value.selectedConsignmentType)
                    filterConsignments()
                    // The loader is cleared only after filtering, so it covers the whole fetch. A
                    // cancelled job never gets here, and the newer job clears it instead.
                    hideLoading()
                }
                // Counts running service entries with the location sync class name only for the
                // log below; the count drives nothing else.
                val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val runningSyncServices = activityManager.getRunningServices(Int.MAX_VALUE).filter {
                    it.service.className == "veldetra.app.presentation.util.service.SyncLocationService"
                }
                Log.d("serviceTest", "the number of SyncLocation service running is : ${runningSyncServices.size}")
            }

            is StartLocationService -> {
                // Without user info there is nothing to check block reasons against, so the branch
                // returns before touching the service.
                val info = try {
                    fetchUserMainInfoUseCase.getUserMainInfo()
                } catch (e: Exception) {
                    Log.e("ConsListVm", "no user info, skipping location service start: ${e.message}", e)
                    return
                }
                val blockReason = locationBlockReason(
                    context,
                    info.userName,
                    info.isUserEnable,
                    fetchLocationUseCase.repository.isLocationFake(),
                    false
                )
                val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val isServiceRunning = activityManager.getRunningServices(Int.MAX_VALUE).any {
                    it.service.className == SyncLocationService::class.java.name
                }
                // A block reason is checked before the running check. A blocked user is therefore
                // reported as blocked even while the service is already running.
                val decision = when {
                    blockReason != null -> LocationServiceStartDecision.SKIP_BLOCKED
                    isServiceRunning -> LocationServiceStartDecision.SKIP_ALREADY_RUNNING
                    else -> LocationServiceStartDecision.START_SERVICE
                }
                when (decision) {
                    LocationServiceStartDecision.START_SERVICE -> {
                        // Clearing the remembered reason on a start means a later block for the
                        // same reason is logged again.
                        lastLocationBlockReason = null
                        val intent = Intent(context, SyncLocationService::class.java)
                            .putExtra("veldetra.app.location.START_ORIGIN", "foreground_explicit")
                        // From Android O on, the service is started as a foreground service; older
                        // versions use a plain start.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            context.startForegroundService(intent)
                        } else {
                            context.startService(intent)
                        }
                    }

                    // An already running service also resets the remembered reason, so the next
                    // block is logged whatever its reason.
                    LocationServiceStartDecision.SKIP_ALREADY_RUNNING -> lastLocationBlockReason = null

                    LocationServiceStartDecision.SKIP_BLOCKED -> {
                        // Logs only when the reason differs from the last one logged. Two blocked
                        // starts for the same reason give one log line, and a different reason
                        // logs again.
                        if (lastLocationBlockReason != blockReason?.name) {
                            lastLocationBlockReason = blockReason?.name
                            fetchLocationUseCase.repository.logSubmitFlow(
                                "LOCATION_SERVICE_START_SKIPPED_BLOCKED caller=cons_list reason=$blockReason"
                            )
                        }
                    }
                }
            }

            is StopLocationService -> context.stopService(Intent(context, SyncLocationService::class.java))

            is OnLocationIconClick -> openMap(context, event.geo)

            is OnPhoneIconClick -> dialPhone(context, event.phoneNumber)

            OnScanClick -> {
                setEffect { ConsListEffect.OpenScanner }
                hideLoading()
            }

            is OnGroupDeliveryBtnClick -> setEffect { NavigateToGroupDeliveryScreen() }

            is OnSearchConQueryChange -> {
                updateState { copy(searchbarText = event.query) }
                filterConsignments()
            }

            OnVisibilityBoxClick -> {
                setEffect { ConsListEffect.ShowTimeWindowBox }
                hideLoading()
            }

            RefreshToken -> {
                // The loader is turned on after the refresh flow is launched, and every emission
                // of that flow turns it off again.
                refreshTokenUseCase()
                    .onEach { hideLoading() }
                    .launchIn(viewModelScope)
                updateState { copy(isLoading = true) }
            }

            is OnConsignmentsOrderChange -> {
                Log.d(
                    "sortTest",
                    event.list.map { "${it.consignmentNo}  ->  ${it.sortingNumber}  " }.toString()
                )
                // The sort use case returns the list kept as the new sheet order. Filtering
                // afterwards shows that order with the current search and selections applied.
                viewModelScope.launch {
                    consignments = sortedConsUseCase(viewState.value.selectedConsignmentType.id, event.list)
                    filterConsignments()
                }
            }

            // The type is captured before the fetch and compared afterwards. A reply that arrives
            // after the user switched sheets is dropped instead of overwriting the new sheet.
            RefreshConsignments -> viewModelScope.launch(Dispatchers.IO) {
                val type = viewState.value.selectedConsignmentType
                val list = fetchConsignments(type)
                if (type != viewState.value.selectedConsignmentType) return@launch
                consignments = list
                filterConsignments()
            }

            is OnChangeTimeWindow -> {
                // The picker is offered only the current sheet's differences and windows, as last
                // stored by fetchConsignments.
                val windows = SelectableTimeWindows(
                    viewState.value.currentSheetTimeDifferences,
                    viewState.value.currentSheetTimeWindows
                )
                setEffect { ConsListEffect.ShowSelectableTimeWindows(windows) }
                hideLoading()
            }

            HideCamera -> updateState { copy(isCameraVisible = false) }

            Refresh -> updateState { copy(isLoading = true) }

            OnVisibilityTimeDiffBoxClick -> {
                setEffect { ConsListEffect.ShowTimeDiffBox }
                hideLoading()
            }

            is OnBarcodeCaptured -> {
                // The scanned code becomes the search text and the cached sheet is filtered at
                // once. The sheet is then refetched and filtered again.
                updateState { copy(searchbarText = event.barcode, isCameraVisible = false) }
                filterConsignments()
                viewModelScope.launch(Dispatchers.IO) {
                    val type = viewState.value.selectedConsignmentType
                    // Same stale-sheet guard as RefreshConsignments: if the type changed during
                    // the fetch, neither the list nor the not-found snackbar is produced.
                    val list = fetchConsignments(type)
                    if (type != viewState.value.selectedConsignmentType) return@launch
                    consignments = list
                    filterConsignments()
                    // A code no consignment carries is told (the first commit's SearchBarcodeEffect 0, ServiceProvider 23/24).
                    if (viewState.value.consList.isEmpty()) setEffect { ShowSnackBar(fetchStringResource.fetch(R.string.con_not_found), SnackBarType.Error, null, null) }
                }
            }

            is OnTimeWindowChange -> {
                // Replaces any earlier window; only one time window can be selected at a time,
                // unlike time differences.
                updateState { copy(selectedTimeWindowModel = event.currentWindowModel) }
                saveSelectedTimeWindows()
                filterConsignments()
            }

            is ToggleTimeDifference -> {
                // Membership is decided by equals on TimeDifferenceModel, while filterConsignments
                // matches selections to consignments by id.
                val selectedTimeDiffs = viewState.value.selectedTimeDiffs
                val newTimeDiff = event.diff
                // Clicking a selected time difference removes it, otherwise it is added
                val newSelection = if (selectedTimeDiffs.contains(newTimeDiff)) {
                    selectedTimeDiffs - newTimeDiff
                } else {
                    selectedTimeDiffs + newTimeDiff
                }
                updateState { copy(selectedTimeDiffs = newSelection) }
                // The save reads the same state the filter then uses. The write itself runs in a
                // launched coroutine and is not awaited.
                saveSelectedTimeWindows()
                filterConsignments()
            }

            is OnCreateToursClick -> {
                // On the pickup sheet a refusal effect is shown and the callback is never called,
                // so no manifest navigation happens.
                if (viewState.value.selectedConsignmentType == ConsignmentType.PICKUP_SHEET) {
                    setEffect { ConsListEffect.CreateToursNotAllowed }
                    hideLoading()
                    return
                }
                // The create-manifest button is hidden before the callback runs, so it is already
                // gone when the navigation effect arrives.
                updateState { copy(createManifestVisible = false) }
                event.callback(event.value)
            }
        }
    }

    /**
     * The create-manifest button (shown while createManifestVisible): the manifest screen, not
     * from the scanner, through OnCreateToursClick (refused on the pickup sheet).
     */
    fun onPrimaryActionClick() {
        // The callback emits the value it receives as a NavigationEvent effect. On a non-pickup
        // sheet the click therefore ends in NavigateToManifestScreen(false).
        sendEvent(OnCreateToursClick({ setEffect { it as NavigationEvent } }, NavigateToManifestScreen(false)))
    }

    /** The create-consignment button: the create flow. */
    fun onSecondaryActionClick() {
        setEffect { NavigateToCreateFlow }
    }

    /** The group-delivery button. */
    fun onSelectionActionClick() {
        sendEvent(OnGroupDeliveryBtnClick.INSTANCE)
    }

    /**
     * Reads the user number synchronously, then sends the request. Nothing changes locally until
     * the flow reports a Success whose result is true.
     */
    fun toggleUserEnabled(enable: Boolean) {
        val currentUserNo = fetchUserMainInfoUseCase.getUserMainInfo().userNo
        disableEnableUserUseCase(enable, currentUserNo)
            .onEach {
                // A confirmed request is saved (the location upload reads it) before the switch moves; a refusal or a failure shows why.
                if (it is Success && it.data.result) {
                    // The whole stored user is rewritten with only isUserEnable changed, taken
                    // from a fresh read rather than the user number read above.
                    updateUserMainInfoUseCase.saveUser(fetchUserMainInfoUseCase().copy(isUserEnable = enable))
                    updateState { copy(userEnableState = UserEnableSwitchState(enable = enable)) }
                } else if (it is Success) setEffect { ErrorMessageProvider(it.data, 0)() as HomeEvent }
                // A failure offers to send the same request again (the first commit's PrefsEmitter 2: MessageEffect with the view model and the flag).
                if (it is ErrorResult) setEffect { ShowSnackBar(errorMessageMapper.map(it.error), SnackBarType.Error, fetchStringResource.fetch(R.string.retry)) { toggleUserEnabled(enable) } }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Rebuilds consList from scratch on each call, keeping consignments that meet all three
     * criteria. Search is a case-sensitive substring match on consignment number or reference, so
     * an empty query keeps every item.
     */
    fun filterConsignments() {
        val searchQuery: String = viewState.value.searchbarText
        val selectedTimeWindow: TimeWindowModel? = viewState.value.selectedTimeWindowModel
        val selectedTimeDiffs: Set<TimeDifferenceModel> = viewState.value.selectedTimeDiffs
        val currentSheetList = consignments.filter {
            val searchCriteriaFulfilled =
                it.consignmentNo.contains(searchQuery) || it.reference.contains(searchQuery)
            // A consignment with timeWindowId 0 passes any window filter. With window 5 selected,
            // items with ids 5 and 0 stay and id 3 is dropped.
            val timeWindowCriteriaFulfilled =
                selectedTimeWindow == null || it.timeWindowId == selectedTimeWindow.id || it.timeWindowId == 0
            // An item passes if any selected difference has its timeDiffId, or if it has 0. An
            // empty selection keeps all items; with ids 1 and 4 selected, an item with 4 stays and
            // one with 2 is dropped.
            val timeDiffCriteriaFulfilled = selectedTimeDiffs.isEmpty() ||
                    selectedTimeDiffs.any { timeDiff -> timeDiff.id == it.timeDiffId } ||
                    it.timeDiffId == 0

            searchCriteriaFulfilled && timeWindowCriteriaFulfilled && timeDiffCriteriaFulfilled
        }

        Log.d(
            "filterCons",
            "currentSheetList: ${consignments.map { it.consignmentNo }},tws: ${consignments.map { it.timeWindowId }} " +
                    "selectedTimeWindow:${selectedTimeWindow?.id} " +
                    " filtered : ${currentSheetList.map { it.consignmentNo }}"
        )

        // Only the filtered view goes into state; consignments keeps the full sheet, so clearing a
        // filter brings items back without a refetch.
        updateState { copy(consList = currentSheetList) }
    }

    /**
     * Stores the sheet type id with the chosen window id (null when none) and the selected
     * difference ids as read at call time.
     */
    fun saveSelectedTimeWindows() {
        val currentSheetType: Int = viewState.value.selectedConsignmentType.id
        val selectedTimeWindowID: Int? = viewState.value.selectedTimeWindowModel?.id
        val selectedTimeDiffIds: Set<Int> = viewState.value.selectedTimeDiffs.map { it.id }.toSet()
        val selectedWindowsModel =
            SelectedWindowsModel(currentSheetType, selectedTimeWindowID, selectedTimeDiffIds)
        viewModelScope.launch {
            selectedTimeWindowsUseCase(selectedWindowsModel)
        }
    }

    /**
     * Blocks the calling thread until the repository answers on the IO dispatcher, so the caller
     * gets a plain Boolean.
     */
    fun isFirstTimePermissionRequest(permission: String): Boolean {
        val repository = requestPermissionFirstTimeUseCase.repository
        return runBlocking(Dispatchers.IO) { repository.isFirstTime(permission) }
    }

    /** Asked before: a refusal now is for good, and the screen offers the settings instead. */
    fun checkPermission(permission: String): Boolean = !isFirstTimePermissionRequest(permission)

    /**
     * The write is launched in a new scope not tied to viewModelScope, so it is not cancelled when
     * the view model is cleared. The caller does not wait for it.
     */
    fun markPermissionRequested(permission: String) {
        val repository = requestPermissionFirstTimeUseCase.repository
        CoroutineScope(Dispatchers.IO).launch { repository.setRequested(permission) }
    }
}

/**
 * Event carrying the search bar text; handling it stores the text and reruns filterConsignments on
 * the cached sheet.
 */
data class OnSearchConQueryChange(val query: String) : HomeAction()
