package app.manifest.flow

import app.consignment.actions.ConsignmentStateReducer
import app.consignment.actions.ServiceProvider
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.ui.base.BaseViewModel2
import veldetra.app.domain.model.login.userFetchData.UserMainInfo
import common.ViewModelTask
import common.ZxcvbnMatchThree
import app.consignment.create.ConsignmentCreator
import errors.ErrorMessageMapper
import infrastructure.LocalConfigReader
import jobs.ArgumentTask
import kotlinx.coroutines.launch
import resources.FetchStringResource
import tasks.FirebaseVisionBCodeDetector
import app.user.info.LocalUserMainInfoReader
import validation.isValidBarcode

class ManifestViewModel(
    private val fetchInfrastructureLocalDataUseCase: LocalConfigReader,
    private val manifestUseCase: ConsignmentCreator,
    fetchUserMainInfoUseCase: LocalUserMainInfoReader,
    private val userInfoUseCase: LocalUserMainInfoReader,
    private val errorMessageMapper: ErrorMessageMapper,
    private val fetchStringResource: FetchStringResource,
) : BaseViewModel2<ManifestBase, ManifestUiState, ScreenEffect>() {

    /**
     * Read once at construction and never refreshed afterwards.
     */
    val userMainInfo: UserMainInfo = fetchUserMainInfoUseCase.getUserMainInfo()
    var senderCode: String = ""
    /**
     * Set before a lookup starts. This class clears it only when an entry is rejected.
     */
    private var isFetching: Boolean = false

    init {
        initObserveLocationLocalData()
    }

    private fun initObserveLocationLocalData() {
        viewModelScope.launch(block = FirebaseVisionBCodeDetector(this, null, 14))
    }

    override fun createInitialState(): ManifestUiState =
        ManifestUiState(
            false, emptyList(), "", true, emptyList(), null, emptyList(), null, emptyList(), null,
            ConsTableState(), false, BarcodeMessageState(), false, false, true,
        )

    override fun handleEvent(event: ManifestBase) {
        when (event) {
            ConsCancelClicked -> reduceState(ConsignmentStateReducer(16))
            ConsSaveClicked -> reduceState(ConsignmentStateReducer(15))
            CellInfoComparator -> reduceState(ConsignmentStateReducer(14))
            is TruthIntegrity -> reduceState(ConsignmentStateReducer(13))
            is OnConsignmentValueChange -> reduceState(BarcodeMessageLambda(event, 0))
            is OnSearchConsignment -> onConsignmentEntered(state.value.inputConsignmentNumber)
            is OnBarcodeCaptured -> {
                // State records the scanned barcode first. The lookup then uses the event's
                // barcode directly.
                reduceState(BarcodeMessageLambda(event, 1))
                onConsignmentEntered(event.barcode)
            }
            is OnInitScreen -> {
                // Stored before the init task is launched, so that task can read it.
                senderCode = event.senderCode
                viewModelScope.launch(block = ArgumentTask(this, event, null, 12))
            }
            is LocationTracker -> reduceState(BarcodeMessageLambda(event, 2))
            is AgentSelected -> reduceState(BarcodeMessageLambda(event, 3))
            is DriverSelected -> reduceState(BarcodeMessageLambda(event, 4))
            is OnConsHeaderSelect -> reduceState(BarcodeMessageLambda(event, 5))
            GnssStatusCallback -> {
                reduceState(ConsignmentStateReducer(18))
                viewModelScope.launch(block = ViewModelTask(this, null, 12))
            }
            LocationSource -> {
                reduceState(ConsignmentStateReducer(17))
                fetchExpectedConsignments()
            }
            LocationDiagnostics -> {
                // The reducer depends on whether any consignment has been approved yet.
                if (state.value.consTableState.approvedCons.isEmpty()) {
                    reduceState(ConsignmentStateReducer(20))
                } else {
                    reduceState(ConsignmentStateReducer(21))
                }
            }
            is SampleOrigin -> when (event) {
                is EmptyResponse -> sendEffect(ServiceProvider(11))
                Forbidden -> reduceState(ConsignmentStateReducer(22))
                FallbackReason -> reduceState(ConsignmentStateReducer(23))
            }
            SelectionBasis ->
                reduceState(ConsignmentStateReducer(24))
            ScreenResumed ->
                reduceState(ConsignmentStateReducer(25))
            WitnessLiveness ->
                reduceState(ConsignmentStateReducer(26))
            is OnBarcodeMessageIntervalFinish ->
                reduceState(ZxcvbnMatchThree(16, state.value.barcodeMessageState))
        }
    }

    /**
     * Checks run in this order: barcode format, then duplicate in approvedCons, then remote
     * lookup.
     */
    private fun onConsignmentEntered(num: String) {
        if (!isValidBarcode(num)) {
            reduceState(ConsignmentEntryReducer(this, num, 0))
            isFetching = false
            return
        }

        if (state.value.consTableState.approvedCons.contains(num)) {
            reduceState(ConsignmentEntryReducer(this, num, 1))
            isFetching = false
            return
        }

        // While a lookup is running, further valid entries are dropped, not queued.
        if (!isFetching) {
            isFetching = true
            viewModelScope.launch(block = ArgumentTask(this, num, null, 11))
        }
    }

    private fun fetchExpectedConsignments() {
        val agent = state.value.selectedAgent
        val status = state.value.selectedStatus
        // Expected consignments need both an agent and a status. Otherwise the state is reset and
        // an effect is sent.
        if (agent != null && status != null) {
            viewModelScope.launch(block = FirebaseVisionBCodeDetector(this, agent, status, null, 15))
        } else {
            // Logs only identifiers; a missing value prints as "null".
            Log.w("ManifestVm", "fetchExpectedCons skipped: agent=${agent?.userNo} status=${status?.id}")
            reduceState(ConsignmentStateReducer(19))
            sendEffect(ManifestActionHandler(this, 0))
        }
    }
}
