/*
 * Drives the consignment detail screen: handleEvent receives each event and loads or refreshes the
 * consignment, opens the map or dialer, or routes a status change to a confirmation effect, to the
 * server's list of reasons, or straight to updateStatus. Pictures the driver picks are kept in
 * uploads, each with a background job that JPEG-encodes it to Base64. collectPodJson waits for
 * those jobs and packs the strings into a JSON array for the status request. Every use-case flow
 * is collected in viewModelScope, and its results become ConDetailState changes or one-shot
 * effects. Status requests use the consignment number of the consignment currently held in state.
 */
package app.consignment.status

import android.content.Context
import android.graphics.Bitmap
import android.util.Base64

import androidx.lifecycle.viewModelScope

import app.ui.base.BaseViewModel2
import app.ui.base.ViewModelEvent

import app.capture.CapturedFrame

import androidx.compose.runtime.MutableState as MutableViewState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf as mutableViewStateOf
import androidx.lifecycle.SavedStateHandle
import app.calendar.openDialer
import app.calendar.openMap
import app.errors.ErrorMessageMapper
import app.resources.FetchStringResource
import app.result.ErrorResult
import app.result.ResourceLoading
import app.result.Success
import app.snackbar.SnackBarType
import consignment.FetchCnDetailUseCase as StateHolder
import consignment.FetchCnUseCase as ConsignmentRequestFactory
import consignment.FetchStatusListUseCase as StatusRequestFactory
import consignment.ResendPodUseCase as EffectHolder
import consignment.UpdateStatusUseCase as ConsignmentUpdater
import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel
import veldetra.driver.sapost.R

import java.io.ByteArrayOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import org.json.JSONArray

/**
 * Each use case returns a flow of results that the methods below collect with onEach and launchIn;
 * context is kept so the map and dialer can be opened.
 */
class ConsignmentDetailViewModel(
    private val context: Context,
    private val fetchCnUseCase: ConsignmentRequestFactory,
    private val refreshCnUseCase : StateHolder,
    private val resendPodUseCase: EffectHolder,
    private val updateStatusUseCase: ConsignmentUpdater,
    private val fetchStatusListUseCase: StatusRequestFactory,

    savedStateHandle: SavedStateHandle,
    val errorMessageMapper: ErrorMessageMapper,
    val fetchStringResource: FetchStringResource
) : BaseViewModel2<ConDetailState, ViewModelEvent, ConsignmentBaseEvent>() {

    /**
     * Pictures picked for the proof of delivery, in pick order. Each entry's metadata is its
     * Base64 encoding job, and this class cancels that job whenever it drops the entry.
     */
    val uploads = mutableStateListOf<CapturedFrame>()
    /**
     * This is the same list object, not a copy, so a change made through either name shows in
     * both.
     */
    val uploadsLiveData: MutableList<CapturedFrame> = uploads
    /**
     * text refers to this same state object.
     */
    val textState = mutableViewStateOf("")
    val text: MutableViewState<String> = textState

    /**
     * The screen starts in loading with an empty ConModel, and stays there until loadConsignment's
     * first success or failure clears isLoading.
     */
    override fun createInitialState(): ConDetailState = ConDetailState(
        isLoading = true, con = ConModel(), networkErrorMessage = null, error = "",
        staticUpdateStatusState = StaticUpdateStatusState(), dynamicUpdateStatusState = DynamicUpdateStatusState(),
        fetchStatusStateListState = FetchStatusStateListState(),
    )

    /**
     * Every event is cast to ConsignmentEvent, so any other ViewModelEvent fails with
     * ClassCastException; each branch returns once it has handled its event.
     */
    override fun handleEvent(event: ViewModelEvent) {
        when (val d0 = event as ConsignmentEvent) {
            is ConsignmentDetailState -> {

                when (val d = d0 as ConsignmentDetailState) {

                    is InitWithCn -> { loadConsignment(d.cn) ; return}

                    is CloseButtonClick -> { sendEffect { ConsignmentBack } ; return}

                    is OnLocationIconClick -> { openMap(context, d.geo) ; return}
                    is OnPhoneIconClick -> { openDialer(context, d.phoneNumber) ; return }

                    is UpdateStaticStatusState -> {

                        val status = d.status
                        val ordinal = status.ordinal

                        // Only ordinals 0, 2 and 4 get a confirmation step. Any other status goes
                        // to handleStatusChange with no lines and no receiver name: ordinals 1 and
                        // 3 then fetch reasons, and the rest are sent at once.
                        if (ordinal != 0 && ordinal != 2 && ordinal != 4) {
                            handleStatusChange(status, "", "") ; return
                        }

                        // Delivery and ReturnOrigin are confirmed with the customer's code (or the
                        // national card) on their own screen.
                        if (status == ConsignmentType2.Delivery || status == ConsignmentType2.ReturnOrigin) {
                            sendEffect { ToSubmitCustomerOtp(status.id) } ; return
                        }
                        // Service type "4" needs a picture for every status that reaches this
                        // point except Pickup. On any other service type the submit dialog is
                        // shown directly.
                        val serviceType = state.value.con.serviceType
                        if (serviceType == "4" && status != ConsignmentType2.Pickup)
                            sendEffect { RequiresPictureForStatus(d) }
                        else
                            sendEffect { ShowSubmitDialog(d) }
                    }

                    is UpdateStaticStatusWithAttachment -> {
                        val status = d.status
                        // An empty list is sent as an empty string, not "[]". Otherwise it goes
                        // out as a JSON array, so lines a and b become ["a","b"].
                        val lines = d.lines.takeIf{it.isNotEmpty()}
                        val linesConcatenated = lines?.let { JSONArray(it).toString() } ?: ""
                        handleStatusChange(status,linesConcatenated,d.receiverName) ;  return}

                    is OnPictureDeleted -> { val attachment = d.deletedAttachment ; if (uploads.remove(attachment)) { attachment.metadata.cancel() } ; return}

                    is OnPictureSelected -> {
                        val bitmap = d.selectedPic
                        val sourceUri = d.sourceUri

                        // اگر عکس تکراریه، کاری نکن
                        if (sourceUri != null &&
                            uploads.isNotEmpty() &&
                            uploads.any { value2 -> value2.label == sourceUri }) {
                            return
                        }

                        // پردازش تصویر
                        val encodedDeferred = viewModelScope.async(Dispatchers.IO) {
                            val stream = ByteArrayOutputStream()
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                            Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP)
                        }
                        // The frame is listed at once with its unfinished job, so every submit
                        // path has to await metadata before building the JSON.
                        uploads.add(CapturedFrame(bitmap, sourceUri, encodedDeferred))
                        return}

                    // Re-reads the consignment without putting the screen into loading.
                    TruthIntegrity ->{ refreshConsignment() ; return}

            }
                return
            }

            is UpdateDynamicStatus -> {
                // The encodings are awaited inside the launched coroutine, so this returns before
                // the request starts. With no pictures, the lines are sent as an empty string.
                val statusCode = d0.statusCode
                // A status from the server's list (a reason) goes out with the pictures taken for it.
                viewModelScope.launch { updateStatus(statusCode, lines = if (uploads.isEmpty()) "" else collectPodJson()) }
                return
            }
            is ConsignmentUiState -> {

                when (d0) {
                    is DriverSelected -> {
                        // Each encoding job is cancelled before the list is cleared, because
                        // clearing first would lose the references to them.
                        val iterator = uploads.listIterator()
                        while (iterator.hasNext()) {
                            iterator.next().metadata.cancel()
                        }
                        uploads.clear()
                        sendEffect { CloseSubUpdateStatusPanels }
                        return
                    }

                    is OnSubmitBtnClick -> {
                        val dynamicUpdateStatusState = state.value.dynamicUpdateStatusState
                        // The OTP route sends no pictures. Without OTP, at least one picture (or the
                        // signature) is required.
                        if (dynamicUpdateStatusState.showOtpSection) {
                            // With the OTP section shown, only the code is sent: lines, pictures
                            // and receiver name are left out even if present.
                            updateStatus(d0.statusCode, d0.otp); return
                        } else if (uploads.isEmpty() && d0.lines.isEmpty()) {
                            // For example, no pictures and an empty lines list show
                            // PictureRequired, and nothing is sent.
                            sendEffect { PictureRequired }

                            return
                        } else {
                            // When pictures exist, d0.lines is ignored and only the pictures' JSON
                            // is sent.
                            viewModelScope.launch {
                                // Suspends until every picture is encoded; null results are left
                                // out of the array. Without pictures the signature's lines go.
                                val podJson = if (uploads.isEmpty()) JSONArray(d0.lines).toString() else collectPodJson()
                                updateStatus(d0.statusCode, d0.otp, podJson, d0.receiverName)
                            }
                        }
                        return
                    }

                    is AgentSelected -> {
                        val dynamicState = state.value.dynamicUpdateStatusState

                        // Choosing an agent hides the OTP section and clears the dynamic loading
                        // flag, so a later submit takes the picture path.
                        updateState { copy(dynamicUpdateStatusState = dynamicState.copy(showOtpSection = false, isLoading = false)) }

                        return
                    }

                    // The OTP section is shown right away, without waiting for the refresh to
                    // finish.
                    LocationTracker -> {

                        refreshConsignment()

                        val originalState = state.value.dynamicUpdateStatusState

                        updateState { copy(dynamicUpdateStatusState = originalState.copy(showOtpSection = true)) }

                        return
                    }

                    RetryClick -> {
                        // Retries with the number of the consignment currently held in state.
                        loadConsignment(state.value.con.consignmentNo)
                        return
                    }

                    // A scan failure changes nothing here.
                    ScanFailureButtonClick -> return

                    is ConsignmentNoAction -> {
                        sendEffect { ConsignmentNoOp }
                        return
                    }
                }
            }
        }

    }
    /**
     * Each call starts a new collection of the fetch flow. isLoading ends on either outcome, and a
     * success also clears any earlier network error. The snackbar's retry action calls this method
     * again with the same number, so each new failure offers another retry.
     */
    fun loadConsignment(cn: String) {
        val requestFactory =fetchCnUseCase.createConsignmentRequest(cn)

        requestFactory
            .onEach { result ->
                if (result is Success) updateState { copy(isLoading = false, con = result.data, networkErrorMessage = null) }
                // A failed load shows why with a retry button (the screen's ConnectionError) and offers to try again.
                if (result is ErrorResult) {
                    // The mapped message is stored for the error view and also shown in the
                    // snackbar.
                    updateState { copy(isLoading = false, networkErrorMessage = errorMessageMapper.map(result.error)) }
                    sendEffect {
                        ShowConDetailSnackBarMessage(
                            errorMessageMapper.map(result.error), SnackBarType.Error,
                            fetchStringResource.fetch(R.string.retry)
                        ) { loadConsignment(cn) }
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Sends a status for the consignment number held at call time. On failure, the retry action
     * reuses the same code, OTP, lines and receiver name.
     */
    private fun updateStatus(
        statusCode: String,
        otp: String = "",
        lines: String = "",
        receiverName: String = ""
    ) {
        val requestFactory = updateStatusUseCase.createStatusRequest(
            state.value.con.consignmentNo,
            statusCode,
            otp,
            lines,
            receiverName
        )
        requestFactory
            .onEach { result ->
                // The submit buttons (action bar and proof sheet: static; code and reasons screens: dynamic) turn while it is sent.
                val sending = result is ResourceLoading
                // Every emission rewrites both flags, so they are true only during ResourceLoading
                // and go back to false on success or error.
                updateState { copy(staticUpdateStatusState = staticUpdateStatusState.copy(isLoading = sending), dynamicUpdateStatusState = dynamicUpdateStatusState.copy(isLoading = sending)) }
                // A success the server accepted closes the update screen, shows the server's
                // message and reloads the consignment. A success with result false only shows that
                // message as an error.
                if (result is Success && result.data.result) {
                    sendEffect { CloseUpdateFragment }
                    // The server's word on the new status (the first commit's UpdateStatusMessageCallback 3).
                    sendEffect { ShowSnackBar(result.data.message, SnackBarType.Success) }

                    loadConsignment(state.value.con.consignmentNo)
                }
                if (result is Success && !result.data.result) sendEffect { ShowError(result.data.message) }
                // A failed send offers to send it again (the first commit's ConsignmentCallback 1).
                if (result is ErrorResult) sendEffect {
                    ShowConDetailSnackBarMessage(errorMessageMapper.map(result.error), SnackBarType.Error, fetchStringResource.fetch(R.string.retry)) { updateStatus(statusCode, otp, lines, receiverName) }
                }
            }
            .launchIn(viewModelScope)
    }

    /** Reads the consignment again (after a status or on request) without the loading state. */
    private fun refreshConsignment() {
        // Loading and error results are dropped, so a failed refresh leaves the shown consignment
        // unchanged.
        refreshCnUseCase(state.value.con.consignmentNo)
            .onEach { result -> if (result is Success) updateState { copy(con = result.data) } }
            .launchIn(viewModelScope)
    }

    /** Sends the consignment's proof of delivery to the receiver again (the customer's code). */
    fun resendPod() {
        // Each result is passed to a new ResendPodResultHandler built with this view model.
        resendPodUseCase(state.value.con.consignmentNo)
            .onEach { result -> ResendPodResultHandler(0, this).invoke(result) }
            .launchIn(viewModelScope)
    }

    suspend fun collectPodJson(): String {
        // The jobs are awaited in list order, so the array keeps pick order. For example, three
        // frames give a three-element array of Base64 strings, and no frames give "[]".
        val list = uploads.mapNotNull { it.metadata.await() }
        return JSONArray(list).toString()
    }

    /**
     * Ordinals 1 and 3 need a reason from the server's list. Any other status is sent at once,
     * with label as the lines and mountainYear as the receiver name.
     */
    fun handleStatusChange(category: ConsignmentType2, label: String, mountainYear: String) {

        val ordinal = category.ordinal
        if (ordinal != 1 && ordinal != 3) {
            viewModelScope.launch {
                updateStatus(category.id, lines = label, receiverName = mountainYear)
            }
            return
        }

        // NotPickup asks for the "0" list; the other status that needs a reason asks for "1".
        val isPickup = if (category == ConsignmentType2.NotPickup) "0" else "1"
        fetchStatusListUseCase.createStatusRequest(isPickup)
            .onEach { result ->

                if (result is Success) {
                    val statuses = result.data.statusList
                    // The server's result flag is stored along with the statuses.
                    // ShowAgentSelection is sent on every success, even when that flag is false.
                    updateState { copy(fetchStatusStateListState = fetchStatusStateListState.copy(statuses = statuses, result = result.data.result)) }
                    // The reasons' form starts without the pictures taken before (the first commit's StatusUpdateLambda 0).
                    if (result.data.result) { uploads.forEach { it.metadata.cancel() } ; uploads.clear() }
                    sendEffect { ShowAgentSelection }
                } else if (result is ErrorResult) {
                    // A failed load offers to load the reasons again (retry: handleStatusChange).
                    sendEffect(ConsignmentCallback(this, result.error, category, label, mountainYear, 0) as () -> ConsignmentBaseEvent)
                }
            }
            .launchIn(viewModelScope)
    }

}
