/*
 * Drives the manifest screen: it loads the status, agent and driver lists at start, then turns
 * screen events into state changes and into three manifestUseCase calls. A picked agent and status
 * fetch the expected consignments. Each typed or scanned number is checked for format and for
 * duplicates against the approved set, then sent to checkCn, and the result goes to the approved
 * or failed table. Saving sends the approved numbers with agent, driver and status. Each call
 * reads the selections from state.value when it starts, so they must be picked first, and
 * isFetching lets only one check run at a time.
 */
package app.manifest.flow

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.calendar.isValidBarcode
import app.errors.ErrorMessageMapper
import app.holders.ProviderHolder as LocalConfigReader
import app.manifest.ManifestFlowDone
import app.resources.FetchStringResource
import app.result.ErrorResult
import app.result.FailureReason
import app.result.ResourceLoading
import app.result.Success
import app.snackbar.SnackBarType
import app.ui.base.BaseViewModel2
import app.user.info.LocalUserMainInfoReader
import expected.ExpectedDataUseCase as ConsignmentCreator
import kotlinx.coroutines.launch
import veldetra.app.domain.model.login.userFetchData.UserMainInfo
import veldetra.app.domain.model.util.agent.AgentModel
import veldetra.app.domain.model.util.driver.DriverModel
import veldetra.app.domain.model.util.status.StatusModel
import veldetra.driver.sapost.R

/**
 * fetchUserMainInfoUseCase is a plain constructor parameter, used only to fill userMainInfo while
 * the object is built.
 */
class ManifestViewModel(
    private val fetchInfrastructureLocalDataUseCase: LocalConfigReader,
    private val manifestUseCase: ConsignmentCreator,
    fetchUserMainInfoUseCase: LocalUserMainInfoReader,
    private val userInfoUseCase: LocalUserMainInfoReader,
    @JvmField val errorMessageMapper: ErrorMessageMapper,
    @JvmField val fetchStringResource: FetchStringResource,
) : BaseViewModel2<ConsScreenState, ManifestBase, ManifestLayer>() {

    /**
     * Read once at construction; its userNo goes out as the acting user with every check and every
     * save.
     */
    val userMainInfo: UserMainInfo = fetchUserMainInfoUseCase.getUserMainInfo()
    /**
     * Set only by OnInitScreen; loadExpected passes it to fetchExpectedData along with the agent
     * and status.
     */
    var senderCode: String = ""
    /**
     * True while a checkCn call is in flight; onConsignmentEntered starts a new check only when it
     * is false, so a scan that arrives during a check is dropped, not queued.
     */
    @JvmField
    var isFetching: Boolean = false

    init {
        // Runs during construction, so the lists start loading as soon as the view model exists.
        initObserveLocationLocalData()
    }

    private fun initObserveLocationLocalData() {
        // The manifest statuses, the agents and the drivers, one after another.
        viewModelScope.launch {
            val api = fetchInfrastructureLocalDataUseCase.provider
            val statuses = api.fetchStatuses()
            val agents = api.fetchAgents()
            val drivers = api.fetchDrivers()
            // The three fetches are awaited one by one; if any of them is not Success, none of the
            // lists is stored and no error is shown, so the pickers keep what they had.
            if (statuses is Success && agents is Success && drivers is Success) {
                reduceState {
                    copy(statusesList = statuses.data.list, agentsList = agents.data.list, driverList = drivers.data.list)
                }
            }
        }
    }

    /**
     * Built by position, so these sixteen arguments must follow the order of ConsScreenState's
     * constructor; swapping two fields of the same type would still compile.
     */
    override fun createInitialState(): ConsScreenState =
        ConsScreenState(
            false, emptyList(), "", true, emptyList(), null, emptyList(), null, emptyList(), null,
            ConsTableState(), false, BarcodeMessageModel(), false, false, true,
        )

    /**
     * Each event leads to a state change, a server call or both; events that carry data go through
     * ConsStateUpdate with a case index instead of an inline copy.
     */
    override fun handleEvent(event: ManifestBase) {
        when (event) {
            ConsCancelClicked -> reduceState { copy(showStatusDialog = false) }
            ConsSaveClicked -> reduceState { copy(showStatusDialog = true) }
            CellInfoComparator -> reduceState { copy(inputConsignmentNumber = "") }
            is TruthIntegrity -> reduceState { copy(showEditBasicInfoDialog = true) }
            is OnConsignmentValueChange -> reduceState(ConsStateUpdate(event, 0) as ConsScreenState.() -> ConsScreenState)
            is OnSearchConsignment -> onConsignmentEntered(state.value.inputConsignmentNumber)
            is OnBarcodeCaptured -> {
                // State is updated with the event first, then the scanned barcode itself, not the
                // state field, goes through the same checks as a typed search.
                reduceState(ConsStateUpdate(event, 1) as ConsScreenState.() -> ConsScreenState)
                onConsignmentEntered(event.barcode)
            }
            is OnInitScreen -> {
                senderCode = event.senderCode
                reduceState { copy(showBarcodeScanner = event.isNavigatedFromScanner) }
            }
            is LocationTracker -> reduceState(ConsStateUpdate(event, 2) as ConsScreenState.() -> ConsScreenState)
            is AgentSelected -> reduceState(ConsStateUpdate(event, 3) as ConsScreenState.() -> ConsScreenState)
            is DriverSelected -> reduceState(ConsStateUpdate(event, 4) as ConsScreenState.() -> ConsScreenState)
            is OnConsHeaderSelect -> reduceState(ConsStateUpdate(event, 5) as ConsScreenState.() -> ConsScreenState)
            // Shows the page loader before saving; saveManifest clears it on every outcome,
            // including its own early return when a pick is missing.
            GnssStatusCallback -> {
                reduceState { copy(isLoading = true) }
                saveManifest()
            }
            // Closes the scanner and the status dialog, then loads the expected consignments for
            // the current agent and status.
            LocationSource -> {
                reduceState { copy(showBarcodeScanner = false, showStatusDialog = false) }
                fetchExpectedConsignments()
            }
            // With nothing approved yet the scanner opens again; once at least one number is
            // approved, the basic info form comes up instead.
            LocationDiagnostics -> {
                if (state.value.consTableState.approvedCons.isEmpty()) {
                    reduceState { copy(showBarcodeScanner = true, showStatusDialog = false) }
                } else {
                    reduceState { copy(showStatusDialog = false, showBasicInfoForm = true) }
                }
            }
            is SampleOrigin -> when (event) {
                is EmptyResponse -> sendEffect { ManifestFlowDone }
                // Forbidden and FallbackReason both only close the edit dialog; the flow carries
                // on.
                Forbidden -> reduceState { copy(showEditBasicInfoDialog = false) }
                FallbackReason -> reduceState { copy(showEditBasicInfoDialog = false) }
            }
            SelectionBasis ->
                reduceState { copy(showBasicInfoForm = false) }
            ScreenResumed ->
                reduceState { copy(showBasicInfoForm = false) }
            // Back to the scanner: the picked status, agent and driver stay, as every check sends them.
            WitnessLiveness ->
                reduceState { copy(showBarcodeScanner = true, showBasicInfoForm = false) }
            is OnBarcodeMessageIntervalFinish ->
                reduceState { copy(barcodeMessageState = barcodeMessageState.copy(showMessage = false)) }
        }
    }

    /**
     * Checks run in a fixed order: format, then duplicate, then the in-flight guard. A number
     * already approved never reaches the server and is reported through BarcodeErrorUpdate case 1.
     */
    private fun onConsignmentEntered(num: String) {
        if (!isValidBarcode(num)) {
            reduceState(BarcodeErrorUpdate(this, num, 0) as ConsScreenState.() -> ConsScreenState)
            isFetching = false
            return
        }

        // Only the approved set is searched, so a number that failed before can be entered and
        // checked again.
        if (state.value.consTableState.approvedCons.contains(num)) {
            reduceState(BarcodeErrorUpdate(this, num, 1) as ConsScreenState.() -> ConsScreenState)
            isFetching = false
            return
        }

        // The flag is set before the launch, so a second call made before the first result arrives
        // is ignored.
        if (!isFetching) {
            isFetching = true
            checkConsignment(num)
        }
    }

    /**
     * Needs the agent and the status, but not the driver. If either is missing, it logs which one,
     * clears the page loader and shows the generic unknownError snackbar, and no request is sent.
     */
    fun fetchExpectedConsignments() {
        val agent = state.value.selectedAgent
        val status = state.value.selectedStatus
        if (agent != null && status != null) {
            loadExpected(agent, status)
        } else {
            // A missing pick prints as null in the log, for example agent=null.
            Log.w("ManifestVm", "fetchExpectedCons skipped: agent=${agent?.userNo} status=${status?.id}")
            reduceState { copy(isLoading = false) }
            sendEffect { ShowSnackBarMessage(fetchStringResource.fetch(R.string.unknownError), SnackBarType.Error, null, null) }
        }
    }

    /**
     * Error snackbar whose message comes from errorMessageMapper for the failure; its action,
     * labelled with the retry string, runs the given lambda.
     */
    private fun retrySnackBar(failure: FailureReason, retry: () -> Unit) = ShowSnackBarMessage(
        errorMessageMapper.map(failure), SnackBarType.Error, fetchStringResource.fetch(R.string.retry), retry
    )

    /** /check_cn for an entered number: approved ones go to the submitted table, others to failed. */
    private fun checkConsignment(num: String) {
        // The selections are taken once, before the launch, so changing agent, driver or status
        // while a check runs does not change that request; missing picks are sent as empty strings
        // through orEmpty.
        val form = state.value
        viewModelScope.launch {
            manifestUseCase.checkCn(
                num, form.selectedAgent?.userNo.orEmpty(), form.selectedDriver?.userNo.orEmpty(),
                form.selectedStatus?.id.orEmpty(), userMainInfo.userNo,
            ).collect { result ->
                if (result is ResourceLoading) isFetching = true
                if (result is Success) {
                    val check = result.data
                    isFetching = false
                    // The server's word on the number shows under it, in its colour.
                    if (check.message.isNotEmpty()) {
                        reduceState {
                            copy(barcodeMessageState = BarcodeMessageModel(check.consignmentNo, check.message, true, check.messageColor))
                        }
                    }
                    // The table is read after the message update; ConsSubmitUpdate gets case 0 for
                    // an approved number and case 1 for any other.
                    val table = state.value.consTableState
                    reduceState(ConsSubmitUpdate(table, check, if (check.consignmentApproved) 0 else 1) as ConsScreenState.() -> ConsScreenState)
                }
                if (result is ErrorResult) {
                    isFetching = false
                    // The retry action goes back through onConsignmentEntered, so the format and
                    // duplicate checks run again before the new call.
                    sendEffect { retrySnackBar(result.error) { onConsignmentEntered(num) } }
                }
            }
        }
    }

    /** /load_expected_data for the picked agent and status: the consignments expected from them. */
    private fun loadExpected(agent: AgentModel, status: StatusModel) {
        viewModelScope.launch {
            manifestUseCase.fetchExpectedData(agent.userNo, status.id, senderCode).collect { result ->
                if (result is ResourceLoading) reduceState(ReducerLambda(0) as ConsScreenState.() -> ConsScreenState)
                if (result is Success) {
                    val expected = result.data
                    // The received list replaces expectedCons as a whole, as a mutable copy, and
                    // the table loader is cleared in the same step.
                    reduceState {
                        copy(consTableState = consTableState.copy(isLoading = false, expectedCons = expected.cons.toMutableList()))
                    }
                    // Nothing expected from them: back to the form (first-commit ReducerLambda 1).
                    if (expected.cons.isEmpty()) reduceState { copy(showBasicInfoForm = true) }
                    // The server's message is shown only when the list is empty; when one or more
                    // consignments come back it is not shown.
                    if (expected.cons.isEmpty() && expected.message.isNotEmpty()) {
                        sendEffect { ShowSnackBarMessage(expected.message, SnackBarType.Error, null, null) }
                    }
                }
                if (result is ErrorResult) {
                    // Clears the table loader, as ReducerLambda case 2, before the retry effect is
                    // sent.
                    reduceState(ReducerLambda(2) as ConsScreenState.() -> ConsScreenState)
                    sendEffect(RetryStateFactory(this@ManifestViewModel, result.error, 1) as () -> ManifestLayer)
                }
            }
        }
    }

    /** /update_status_multi: the approved consignments take the picked status for the driver. */
    private fun saveManifest() {
        val form = state.value
        val agent = form.selectedAgent
        val status = form.selectedStatus
        val driver = form.selectedDriver
        // The agent, status and driver must all be set; if any is null, the call is skipped, the
        // page loader is cleared and unknownError is shown.
        if (agent == null || status == null || driver == null) {
            reduceState { copy(isLoading = false) }
            sendEffect { ShowSnackBarMessage(fetchStringResource.fetch(R.string.unknownError), SnackBarType.Error, null, null) }
            return
        }
        viewModelScope.launch {
            // toList sends a snapshot of the approved numbers, so later changes to the table do
            // not reach this request.
            manifestUseCase.saveManifest(form.consTableState.approvedCons.toList(), agent.userNo, driver.userNo, status.id, userMainInfo.userNo)
                .collect { result ->
                    if (result is ResourceLoading) reduceState(ReducerLambda(3) as ConsScreenState.() -> ConsScreenState)
                    if (result is Success) {
                        reduceState(ReducerLambda(4) as ConsScreenState.() -> ConsScreenState)
                        // A Success response can still carry result false: its message then shows
                        // as an error and the flow stays open. Only result true also sends
                        // ManifestFlowDone.
                        val type = if (result.data.result) SnackBarType.Success else SnackBarType.Error
                        sendEffect { ShowSnackBarMessage(result.data.message, type, null, null) }
                        if (result.data.result) sendEffect { ManifestFlowDone }
                    }
                    if (result is ErrorResult) {
                        // Clears the page loader, as ReducerLambda case 5, before the retry
                        // effect.
                        reduceState(ReducerLambda(5) as ConsScreenState.() -> ConsScreenState)
                        sendEffect(RetryStateFactory(this@ManifestViewModel, result.error, 2) as () -> ManifestLayer)
                    }
                }
        }
    }
}
