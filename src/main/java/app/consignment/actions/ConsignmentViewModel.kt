/*
 * Holds the state of a group status screen: consignments added one by one by number, pictures
 * picked as proof, and the reasons loaded from the source flow. UI actions arrive in handleEvent,
 * which either reduces state, sends a one-shot effect or starts a request. addConsignment grows
 * the list, while both submit paths end in deliver, which empties the list on success or moves
 * refused numbers to the top. Encoding starts as soon as a picture is picked, and the negative
 * submit waits for all of it through collectAttachmentIdsJson. Every flow is launched in
 * viewModelScope.
 */
package app.consignment.actions

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.auth2.LocalUserMainInfoRepository
import android.graphics.Bitmap
import android.util.Base64
import app.calendar.openDialer as dialPhone
import app.calendar.openMap
import app.capture.CapturedFrame
import app.consignment.sheet.ConActionKind
import app.consignment.status.DynamicUpdateStatusState
import app.consignment.status.FetchStatusStateListState
import app.result.ErrorResult
import app.result.ResourceLoading
import app.result.Success
import app.text.style.ConsTabEffect
import app.ui.base.BaseViewModel2
import app.ui.base.ViewModelEvent
import consignment.FetchCnUseCase as ConsignmentRequestFactory
import expected.ExpectedDataUseCase as ConsignmentCreator
import java.io.ByteArrayOutputStream
import veldetra.app.domain.model.home.consignments.consignmentDetail.statusList.StatusModel
import veldetra.app.domain.model.home.manifest.SaveManifestModel
import veldetra.app.domain.model.login.NegativeStatusesDomain
import veldetra.app.domain.model.home.consignments.groupModel.GroupConModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.json.JSONArray

class ConsignmentViewModel(
    val context: Context,
    val fetchCnUseCase: ConsignmentRequestFactory,
    source: Flow<Any>,
    val manifestUseCase: ConsignmentCreator,
    val localUserMainInfoRepository: LocalUserMainInfoRepository
) : BaseViewModel2<State, StatusAction, StatusUiEvent>() {

    /**
     * Each Success replaces the status list and sets result true; an ErrorResult only sets result
     * false and keeps any earlier list. Other results, such as loading, are ignored.
     */
    init {
        // The reasons for a failed delivery, from the negative-statuses table.
        source.onEach { result ->
            if (result is Success<*>) {
                // The casts throw if the data is not a list of NegativeStatusesDomain; each entry
                // is copied field by field into a StatusModel.
                val statuses = (result.data as List<*>).map {
                    val status = it as NegativeStatusesDomain
                    StatusModel(status.is_final, status.requireAttachment, status.persianShort, status.persianNote,
                        status.englishNote, status.code, status.id)
                }
                reduceState { copy(fetchStatusStateListState = fetchStatusStateListState.copy(statuses = statuses, result = true)) }
            }
            if (result is ErrorResult) reduceState { copy(fetchStatusStateListState = fetchStatusStateListState.copy(result = false)) }
        }.launchIn(viewModelScope)
    }

    // Waits for every selected picture's job and returns the non-null results as a JSON array.
    suspend fun collectAttachmentIdsJson(): String {
        // Awaiting in the order of selectedPictures keeps the JSON in that order; each await
        // suspends until that picture's job is done, so this must run in a coroutine, as
        // saveManifest does.
        val list = ArrayList<String>()
        for (picture in state.value.selectedPictures) {
            val id = picture.metadata.await()
            if (id != null) {
                list.add(id)
            }
        }
        return JSONArray(list).toString()
    }

    // Moves the given consignments to the front of the list, marking them as not successful.
    fun reorderConsignments(list: List<String>) {
        // Splits the group into matched and others, keeping each part's relative order. For
        // example, with A, B, C in the group and list = [C], the result is C (isSuccess false), A,
        // B. Numbers in list that are not in the group are ignored.
        val current = ArrayList((state.value as State).consList)
        val matched = ArrayList<GroupConModel>()
        val others = ArrayList<GroupConModel>()
        for (item in current) {
            if (list.contains(item.con.consignmentNo)) {
                matched.add(item)
            } else {
                others.add(item)
            }
        }
        val reset = ArrayList<GroupConModel>()
        // Marking them failed makes the all-isSuccess check in handleEvent refuse the next submit
        // until they are removed.
        for (item in matched) {
            reset.add(item.copy(isSuccess = false))
        }
        val reordered = reset + others
        val updated = reordered
        reduceState { copy(consList = updated) }
    }

    /** The group's two buttons: the first asks to deliver the whole group, the second opens the reasons. */
    fun onGroupStatusClick(buttonStatus: ConActionKind, index: Int) {
        // Index 0 sends OnConfirmed and any other index sends CellInfoComparator, the same objects
        // handleEvent turns into tab effects 29 and 27; buttonStatus does not change the choice.
        sendEvent(if (index == 0) OnConfirmed else CellInfoComparator)
    }

    /** A group whose first consignment cannot take a status: its buttons only say so. */
    fun onUnavailableStatusClick(enabled: Boolean, buttonStatus: ConActionKind, index: Int) {
        // Nothing is sent when enabled is false; otherwise the button index picks the message.
        if (enabled) sendEffect(StatusMessageProvider(this, index) as () -> StatusUiEvent)
    }

    override fun handleEvent(event: StatusAction) {
        // Every action is cast to LocationHealth and checked in turn; each matched branch returns,
        // so only one runs.
        val e = event as LocationHealth
        if (e is OnLocationIconClick) {
            openMap(context, e.geo)
            return
        }
        if (e == CellInfoComparator) {
            sendEffect { ConsTabEffect(27) }
            return
        }
        if (e is OnPhoneIconClick) {
            dialPhone(context, e.phoneNumber)
            return
        }
        if (e is OnRefresh) {
            // A refresh fetches whatever number is currently in the search bar.
            addConsignment(state.value.searchbarText)
            return
        }
        if (e is OnSearchConQueryChange) {
            reduceState { copy(searchbarText = e.query) }
            return
        }
        if (e == OnDismiss) {
            // The picked pictures are dropped, their encoding stopped.
            state.value.selectedPictures.forEach { it.metadata.cancel() }
            reduceState { copy(selectedPictures = emptyList()) }
            return
        }
        if (e == AgentSelected) {
            // The next submit sends pictures instead of the customer's code.
            reduceState { copy(dynamicUpdateStatusState = dynamicUpdateStatusState.copy(showOtpSection = false, isLoading = false)) }
            return
        }
        if (e is DriverSelected) {
            return
        }
        if (e is ConsAction) {
            val consList = (state.value as State).consList
            val info = localUserMainInfoRepository.loadUserInfo()
            // A group submit goes out only when every item isSuccess; one item marked failed by
            // reorderConsignments blocks it with message 0. An empty list passes, since all is
            // true on an empty list.
            if (!consList.all { it.isSuccess }) {
                sendEffect(StatusMessageProvider(this, 0) as () -> StatusUiEvent)
                return
            }
            val list = ArrayList<String>()
            for (item in consList) {
                list.add(item.con.consignmentNo)
            }
            // Status code OK, with userNo passed twice; message 7 is shown if the server accepts.
            deliver(manifestUseCase.saveManifest(list, info.agentNo, info.userNo, "OK", info.userNo), 7)
            return
        }
        if (e is OnItemRemove) {
            // Rebuilds the list without every item whose number equals the removed one, so
            // duplicates would all go.
            val list = ArrayList<GroupConModel>()
            for (item in (state.value as State).consList) {
                if (item.con.consignmentNo != e.consignmentNo) {
                    list.add(item)
                }
            }
            reduceState { copy(consList = list) }
            return
        }
        if (e == TruthIntegrity) {
            sendEffect { ConsTabEffect(28) }
            return
        }
        if (e == OnConfirmed) {
            sendEffect { ConsTabEffect(29) }
            return
        }
        if (e is OnPictureDeleted) {
            val attachment = e.deletedAttachment
            // The frame is taken out of the state with reducer argument 1, then its job is
            // cancelled, so an unfinished encode stops.
            reduceState(PictureSelectionReducer(this, attachment, 1) as State.() -> State)
            attachment.metadata.cancel()
            return
        }
        if (e is OnPictureSelected) {
            val picture = e.selectedPic
            val sourceUri = e.sourceUri
            // The same source is not added twice.
            if (sourceUri != null) {
                val selected = (state.value as State).selectedPictures
                if (selected.isNotEmpty()) {
                    if (selected.any { it.label == sourceUri }) {
                        return
                    }
                }
            }
            // Encodes on the IO dispatcher as JPEG at quality 100, then Base64 with NO_WRAP so the
            // string has no line breaks. The job is handed to the frame at once without waiting,
            // and the reducer gets argument 0.
            val job = viewModelScope.async(Dispatchers.IO) {
                val stream = ByteArrayOutputStream()
                picture.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP)
            }
            val frame = CapturedFrame(picture, sourceUri, job)
            reduceState(PictureSelectionReducer(this, frame, 0) as State.() -> State)
            return
        }
        if (e is UpdateStaticStatusWithAttachment) {
            var lines: List<String>? = e.lines
            // An empty list of lines becomes an empty string, and a non-empty one is joined with
            // the default separator: ["a", "b"] gives "a, b".
            if (lines!!.isEmpty()) {
                lines = null
            }
            var joined: String? = if (lines != null) lines.joinToString() else null
            if (joined == null) {
                joined = ""
            }
            val consList = (state.value as State).consList
            val info = localUserMainInfoRepository.loadUserInfo()
            // The same all-isSuccess rule as the group submit applies, but the refusal uses
            // message 1.
            if (!consList.all { it.isSuccess }) {
                sendEffect(StatusMessageProvider(this, 1) as () -> StatusUiEvent)
                return
            }
            val list = ArrayList<String>()
            for (item in consList) {
                list.add(item.con.consignmentNo)
            }
            // saveManifest suspends while pictures finish encoding, so it runs in a new coroutine
            // instead of inside handleEvent.
            viewModelScope.launch {
                saveManifest(info, list, joined)
            }
            return
        }
        // Any action not matched above throws NoWhenBranchMatchedException.
        if (e !is UpdateNegativeStatusAction) {
            throw NoWhenBranchMatchedException()
        }
        // A negative status sends two effects built from the same action, with arguments 0 and 1,
        // in that order.
        sendEffect(StatusActionFactory(e, 0) as () -> StatusUiEvent)
        sendEffect(StatusActionFactory(e, 1) as () -> StatusUiEvent)
    }

    override fun createInitialState(): State {
        // Both flags start false, both lists empty and both strings empty, with fresh default
        // sub-states.
        val dyn = DynamicUpdateStatusState()
        val witness = GroupStaticUpdateStatusState()
        val fetch = FetchStatusStateListState()
        val empty = emptyList<Nothing>()
        return State(false, false, empty, "", dyn, witness, fetch, empty, "")
    }

    /**
     * /fetch_cn for a typed or scanned number: a run-sheet consignment not yet in the group is
     * added; otherwise a message says why not.
     */
    private fun addConsignment(cn: String) {
        fetchCnUseCase.createConsignmentRequest(cn).onEach { result ->
            if (result is ResourceLoading) reduceState { copy(searchConLoading = true) }
            if (result is Success) {
                val con = result.data
                reduceState { copy(searchConLoading = false) }
                val item = GroupConModel(con)
                // Checks run in order and the first match wins: an empty number gives message 4, a
                // state other than 2 gives 3, an item equal to one already in the list gives 2.
                // For example, a number with state 5 gives 3 even if it is already in the group.
                val message = when {
                    con.consignmentNo.isEmpty() -> 4
                    con.state != 2 -> 3
                    state.value.consList.contains(item) -> 2
                    else -> null
                }
                // A consignment that joins the group clears the number field (the first commit's StateReducer 3).
                if (message == null) reduceState { copy(consList = consList + item, searchbarText = "") }
                else sendEffect(StatusMessageProvider(this, message) as () -> StatusUiEvent)
            }
            // A failed fetch clears the loading flag and shows message 5; the list and search text
            // stay unchanged.
            if (result is ErrorResult) {
                reduceState { copy(searchConLoading = false) }
                sendEffect(StatusMessageProvider(this, 5) as () -> StatusUiEvent)
            }
        }.launchIn(viewModelScope)
    }

    /**
     * /update_status_multi for the whole group: on success the group is emptied; refused ones move
     * to the top, marked failed, with the server's message; a failed request says the delivery failed.
     */
    fun deliver(request: Flow<app.result.Result<SaveManifestModel>>, successMessage: Int) {
        // Handles both submit paths; successMessage is 7 from the OK path and 6 from the NotOK
        // path.
        request.onEach { result ->
            if (result is ResourceLoading) reduceState { copy(isLoading = true) }
            if (result is Success) {
                val answer = result.data
                reduceState { copy(isLoading = false) }
                // A false result moves the numbers in errors to the top, marked failed, and shows
                // the server message only when it is non-empty.
                if (!answer.result) {
                    reorderConsignments(answer.errors)
                    if (answer.message.isNotEmpty()) sendEffect { ShowSnackBar(answer.message, app.snackbar.SnackBarType.Error) }
                } else {
                    reduceState { copy(consList = emptyList()) }
                    sendEffect(StatusMessageProvider(this, successMessage) as () -> StatusUiEvent)
                }
            }
            // A failed request keeps the list as it was and shows message 0, whatever
            // successMessage was.
            if (result is ErrorResult) {
                reduceState { copy(isLoading = false) }
                sendEffect(StatusMessageProvider(this, 0) as () -> StatusUiEvent)
            }
        }.launchIn(viewModelScope)
    }
}
