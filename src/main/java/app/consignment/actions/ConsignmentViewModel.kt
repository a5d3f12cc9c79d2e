package app.consignment.actions

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.auth2.LocalUserMainInfoRepository
import app.calendar.dialPhone
import app.calendar.openMap
import app.capture.CapturedFrame
import app.consignment.create.ConsignmentCreator
import app.consignment.status.DeferredFetch
import app.consignment.status.DynamicUpdateStatusState
import app.flows.SourceFlowBlock
import app.manifest.SaveManifestTask
import app.request2.ConsignmentRequestFactory
import app.action.ModelSearchFunction
import app.coroutines.SuspendTaskRouter
import app.text.style.ConsTabEffect
import app.ui.base.BaseViewModel
import app.ui.base.UiState
import app.ui.base.ViewModelEvent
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
) : BaseViewModel() {

    /**
     * The source is collected in viewModelScope, so collection stops when the view model is
     * cleared.
     */
    init {
        val flowInit = SourceFlowBlock(source, null, 22)
        val sourceFlow = flow(flowInit)
        val handler = FreshnessTier(this, null, 0)
        sourceFlow.onEach(handler).launchIn(viewModelScope)
    }

    // Waits for every selected picture's job and returns the non-null results as a JSON array.
    suspend fun collectAttachmentIdsJson(): String {
        val list = ArrayList<String>()
        for (picture in (state.value as State).selectedPictures) {
            // Awaiting a cancelled job throws CancellationException, which ends the whole
            // collection.
            val id = picture.metadata.await()
            if (id != null) {
                list.add(id)
            }
        }
        // With no ids this returns "[]"; ids a and b give ["a","b"].
        return JSONArray(list).toString()
    }

    // Moves the given consignments to the front of the list, marking them as not successful.
    fun reorderConsignments(list: List<String>) {
        val current = ArrayList((state.value as State).consList)
        val matched = ArrayList<GroupConModel>()
        val others = ArrayList<GroupConModel>()
        // Both groups keep their relative order. For example, codes [B] on [A, B, C] give [B
        // (isSuccess false), A, C]. Codes that match no item are ignored.
        for (item in current) {
            if (list.contains(item.con.consignmentNo)) {
                matched.add(item)
            } else {
                others.add(item)
            }
        }
        val reset = ArrayList<GroupConModel>()
        for (item in matched) {
            reset.add(item.copy(isSuccess = false))
        }
        val reordered = reset + others
        val updated = reordered
        reduce(ConsListUpdate(0, updated))
    }

    override fun onEvent(event: ViewModelEvent) {
        val e = event as LocationHealth
        if (e is OnLocationIconClick) {
            openMap(context, e.geo)
            return
        }
        if (e == CellInfoComparator) {
            emit(ConsTabEffect(27))
            return
        }
        if (e is OnPhoneIconClick) {
            dialPhone(context, e.phoneNumber)
            return
        }
        if (e is OnRefresh) {
            viewModelScope.launch(Dispatchers.IO, block = SuspendTaskRouter(this, null, 5))
            return
        }
        if (e is OnSearchConQueryChange) {
            reduce(
                ModelSearchFunction(
                    e.query,
                    5,
                ),
            )
            return
        }
        if (e == OnDismiss) {
            TODO()
        }
        if (e == AgentSelected) {
            TODO()
        }
        if (e is DriverSelected) {
            return
        }
        if (e is ConsAction) {
            val consList = (state.value as State).consList
            val info = localUserMainInfoRepository.loadUserInfo()
            // all() is true on an empty list, so an empty list still reaches the save.
            if (!consList.all { it.isSuccess }) {
                emit(IncompleteConsignmentsEffect(this, 0))
                return
            }
            val list = ArrayList<String>()
            for (item in consList) {
                list.add(item.con.consignmentNo)
            }
            viewModelScope.launch(
                block = SaveManifestTask(this, info, list, null, 8),
            )
            return
        }
        if (e is OnItemRemove) {
            val list = ArrayList<GroupConModel>()
            for (item in (state.value as State).consList) {
                // This drops every item with that consignment number, not only the first.
                if (item.con.consignmentNo != e.consignmentNo) {
                    list.add(item)
                }
            }
            reduce(ConsListUpdate(1, list))
            return
        }
        if (e == TruthIntegrity) {
            emit(ConsTabEffect(28))
            return
        }
        if (e == OnConfirmed) {
            val t = ConsTabEffect(29)
            emit(t)
            return
        }
        if (e is OnPictureDeleted) {
            val attachment = e.deletedAttachment
            reduce(
                PictureListUpdate(
                    this,
                    attachment,
                    1,
                ),
            )
            // The frame leaves the list before its background metadata work is cancelled.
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
            // The metadata fetch starts at once on IO. Its Deferred stays in the frame and is
            // awaited when the manifest is saved.
            val job = viewModelScope.async(
                Dispatchers.IO,
                block = DeferredFetch(picture, null, 1),
            )
            val frame = CapturedFrame(picture, sourceUri, job)
            reduce(
                PictureListUpdate(
                    this,
                    frame,
                    0,
                ),
            )
            return
        }
        if (e is UpdateStaticStatusWithAttachment) {
            var lines: List<String>? = e.lines
            // An empty list becomes "". Otherwise items are joined with ", ", so [a, b] gives "a,
            // b".
            if (lines!!.isEmpty()) {
                lines = null
            }
            var joined: String? = if (lines != null) lines.joinToString() else null
            if (joined == null) {
                joined = ""
            }
            val consList = (state.value as State).consList
            val info = localUserMainInfoRepository.loadUserInfo()
            // As with ConsAction, the save only runs when every item is successful. The effect's
            // second argument tells the two paths apart.
            if (!consList.all { it.isSuccess }) {
                emit(
                    IncompleteConsignmentsEffect(
                        this,
                        1,
                    ),
                )
                return
            }
            val list = ArrayList<String>()
            for (item in consList) {
                list.add(item.con.consignmentNo)
            }
            viewModelScope.launch {
                saveManifest(info, list, joined)
            }
            return
        }
        // Any event type not handled above throws.
        if (e !is UpdateNegativeStatusAction) {
            throw NoWhenBranchMatchedException()
        }
        // The two effects are always emitted in this order, 0 then 1.
        emit(StatusActionFactory(e, 0))
        emit(StatusActionFactory(e, 1))
    }

    override fun initialState(): UiState {
        val dyn = DynamicUpdateStatusState(15, null, false, false)
        val witness = WitnessSample()
        val fetch = FetchStatusStateListState(15, null, false)
        // One empty list serves both list fields of the initial state.
        val empty = emptyList<Nothing>()
        return State(false, false, empty, "", dyn, witness, fetch, empty, "")
    }
}
