/*
 * Packs many small UI callbacks into one zero-argument function type. A kind number picks the
 * branch in invoke, and three untyped slots (owner, data and scope) carry that branch's inputs,
 * which invoke casts back to the types the branch needs. Most branches forward to a view model,
 * change Compose mutable state or launch a coroutine, then return Unit. Kinds 10, 11, 12 and the
 * fallback branch instead build a snackbar effect or event and return it. Kind 5 also needs the
 * reference field, which only its own constructor sets.
 */
package app.coroutines

import a5.NoWhenBranchMatchedException
import android.graphics.Bitmap
import android.util.Log
import app.compose.ui.PopupCoroutine
import app.consignment.status.ConsignmentDetailViewModel
import app.consignment.actions.ConfirmAction
import app.consignment.actions.ConsignmentViewModel
import app.consignment.actions.ConsignmentsState
import app.ui.ImageUploadKt
import veldetra.app.domain.model.util.conType.ConsignmentType
import veldetra.driver.sapost.R
import d.ResultLauncher
import app.calendar.ListUtils
import app.calendar.SlotWriterUtils
import e2.Anchor
import e2.Composer
import e2.MovableContentReference
import e2.MutableState
import e2.SlotReader
import e2.SlotWriter
import f2.ChangeList
import f2.MovableContentLookup
import app.consignment.search.ConsListViewModel
import app.consignment.search.FetchConsList
import app.consignment.search.HomeAction
import app.consignments.presentation.Effect
import app.snackbar.SnackBarType
import app.consignment.ui3.PagerCoroutine
import app.calendar2.IntervalSide
import app.frame.PagerController
import kl.CoroutineLauncher
import kl.CoroutineScope
import app.consignments.map.ConsignmentsMapViewModel
import lk.CollectionOps
import app.consignment.screen.DynamicStatusCallbacks
import app.consignee.EventDispatchAction
import app.consignee.PickupViewModel
import app.consignee.ScopeAction
import app.navigation.ui.ImageActionLambda
import app.dispatch2.FocusHandle
import p2.GroupEntry
import q3.DelegatingKeyboardController
import q3.KeyboardController
import app.consignments.presentation.ShowSnackBarMessage
import app.ui.event.InputSubmitted
import app.ui.event.ShowSnackBar
import auth.verifyotp.VerifyOtpViewModel
import xc.FetchStringResource
import app.ui.state.ShowSnackBarEvent
import zb.ImageMapViewModel

/**
 * The primary constructor is private, so callers use the secondary ones, which differ only in
 * argument order and in fixing the kind. A slot holding the wrong type for its kind fails with
 * ClassCastException when invoke runs, not when the object is built.
 */
class ActionLambda private constructor(
    val kind: Int,
    val owner: Any?,
    val data: Any?,
    val scope: Any?
) : () -> Any? {

    /** Kind 5's movable content, whose lambda it runs with the given change list and reader. */
    private var reference: MovableContentReference? = null

    /**
     * Builds kind 5. The composer, change list and reader are stored, and the reference is kept.
     */
    constructor(
        composer: Composer,
        changeList: ChangeList,
        reader: SlotReader,
        reference: MovableContentReference
    ) : this(5, composer, changeList, reader) {
        this.reference = reference
    }

    /**
     * Takes the slots in owner, data, scope order with the kind last, and reorders them for the
     * primary constructor.
     */
    constructor(owner: Any?, data: Any?, scope: Any?, kind: Int) : this(kind, owner, data, scope)

    /**
     * Same reordering, but with the scope typed as CoroutineScope; the second parameter goes to
     * the scope slot, not data.
     */
    constructor(owner: Any?, scope: CoroutineScope, data: Any?, kind: Int) : this(kind, owner, data, scope)

    /**
     * Fixes kind 8: the view model becomes owner, the pager controller data and the coroutine
     * scope scope.
     */
    constructor(scope: CoroutineScope, viewModel: ConsListViewModel, pager: PagerController) : this(8, viewModel, pager, scope)

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val state = owner as BottomSheetState
                val coroutineScope = scope as CoroutineScope

                val viewModel = data as BottomSheetState

                // CoroutineBlock is launched with the sheet from the data slot only when
                // confirmValueChange accepts Expanded; true is returned either way.
                if (state.draggableState.confirmValueChange.invoke(SheetStateValue.Expanded) as Boolean) {
                    // Every launch in this class passes the scope, a null second argument, the
                    // block and 3.
                    CoroutineLauncher.launch(coroutineScope, null, CoroutineBlock(viewModel, null, 6), 3)

                }
                return true
            }
            1 -> {
                val coroutine = owner as PopupState
                val coroutineScope = scope as CoroutineScope
                val mutableState = data as MutableState<Boolean>
                // Nothing happens while the popup is hidden; when it is visible, PopupCoroutine is
                // launched and the boolean state is then set to false.
                if (coroutine.isVisible()) {
                    CoroutineLauncher.launch(
                        coroutineScope,
                        null,
                        PopupCoroutine(coroutine, null, 0),
                        3
                    )
                    mutableState.value = false
                }
                return Unit
            }
            2 -> {
                val viewModel = owner as ConsignmentDetailViewModel
                val menu = data as String

                viewModel.openDetails(menu, scope as String)
                return Unit
            }
            3 -> {
                // If the state's consignment list has entries, ConfirmAction is sent; otherwise
                // the message lambda from the scope slot runs instead.
                val state = owner as ConsignmentsState
                val onAction = data as ConsignmentViewModel
                val message = scope as () -> Any?

                if (state.consList.isNotEmpty()) {
                    onAction.sendAction(ConfirmAction)
                } else {
                    message()
                }
                return Unit
            }
            4 -> {
                // Same choice as kind 3, but the list arrives directly in the owner slot rather
                // than inside a state.
                val size = owner as List<*>
                val onAction = data as ConsignmentViewModel
                val message = scope as () -> Any?

                if (size.isNotEmpty()) {
                    onAction.sendAction(ConfirmAction)

                } else {
                    message()
                }

                return Unit
            }
            5 -> {
                // Runs with the given change list and reader, restoring the composer's state afterwards
                val bool = owner as Composer
                val changeList = data as ChangeList
                val reader = scope as SlotReader
                // Each piece of composer state is saved before it is replaced and restored in its
                // own finally, innermost first. An exception from the movable content therefore
                // still restores the change list, reader, node count overrides and
                // implicitRootStart.
                val writer = bool.changeListWriter
                val previousChangeList = writer.changeList
                try {
                    writer.changeList = changeList
                    val previousReader = bool.reader
                    val nodeCountOverrides = bool.nodeCountOverrides
                    val nodeCountVirtualOverrides = bool.nodeCountVirtualOverrides
                    bool.nodeCountOverrides = null
                    bool.nodeCountVirtualOverrides = null
                    try {
                        bool.reader = reader
                        val implicitRootStart = writer.implicitRootStart
                        try {
                            writer.implicitRootStart = false
                            // The !! throws NullPointerException if a kind 5 object was built
                            // through any constructor except the composer one.
                            val content = reference!!
                            bool.invokeMovableContentLambda(content.content, content.locals, content.parameter, true)
                        } finally {
                            writer.implicitRootStart = implicitRootStart
                        }
                    } finally {
                        bool.reader = previousReader
                        bool.nodeCountOverrides = nodeCountOverrides
                        bool.nodeCountVirtualOverrides = nodeCountVirtualOverrides
                    }
                } finally {
                    writer.changeList = previousChangeList
                }
            }
            6 -> {
                val json = owner as Anchor?
                val builder = data as SlotWriter
                val lookup = scope as MovableContentLookup
                // A null anchor leaves the writer where it is. Otherwise advanceBy moves it by the
                // distance from the current group to the anchor's index; for example, current
                // group 4 and anchor index 10 gives advanceBy(6).
                if (json != null) {
                    builder.advanceBy(builder.anchorIndex(json) - builder.currentGroup)
                }
                val layout = SlotWriterUtils.collectGroups(builder, null, builder.currentGroup, null)
                val entry = CollectionOps.peekOrNull(layout) as GroupEntry?
                val index = entry?.index
                // The entry from peekOrNull supplies the index for the lookup; with no entry the
                // index is null and forGroup(null) is still called.
                var nested: List<*> = lookup.forGroup(index)
                // When the index exists and the lookup returned entries, the list is rebuilt as
                // GroupEntry(null, index) followed by CollectionOps.tail of that list. The result
                // is the collected groups followed by this nested list.
                if (index != null && nested.isNotEmpty()) {
                    val first = CollectionOps.head(nested) as GroupEntry
                    val rest = CollectionOps.tail(nested)
                    nested = CollectionOps.concat(ListUtils.singletonList(GroupEntry(null, index)), rest)
                }
                return CollectionOps.concat(layout, nested)
            }
            7 -> {
                val value = owner as DynamicStatusCallbacks
                val composer = data as List<*>
                val onUpdateStatus = scope as () -> Any?
                value.onUpdateDynamicStatus(composer)
                onUpdateStatus()
                return Unit
            }
            8 -> {
                val coroutineScope = scope as CoroutineScope
                val viewModel = owner as ConsListViewModel
                val pagerLaunchedEffect = data as PagerController
                // The pager coroutine is launched first, then HomeAction and FetchConsList(0) are
                // sent in that order.
                CoroutineLauncher.launch(
                    coroutineScope,
                    null,
                    PagerCoroutine(pagerLaunchedEffect, null, 0),
                    3
                )

                viewModel.sendAction(HomeAction)
                Log.d("FetchConsList", "FetchConsList called from DisposableEffect")
                viewModel.sendAction(FetchConsList(0))
                return Unit
            }
            9 -> {
                // Steps the month forward or back, rolling the year over at the ends
                val intervalSide = owner as IntervalSide
                val month = data as MutableState<Int>
                val year = scope as MutableState<Int>
                // Ordinal 0 steps forward and 1 steps back. For example, month 12 of year 7
                // forward becomes month 1 of year 8, and month 1 of year 7 back becomes month 12
                // of year 6. Months stay within 1 to 12 only if they start there.
                when (intervalSide.ordinal) {
                    0 -> {
                        if (month.value < 12) {
                            month.value = month.value + 1
                        } else {
                            month.value = 1
                            year.value = year.value + 1
                        }
                    }
                    1 -> {
                        if (month.value > 1) {
                            month.value = month.value - 1
                        } else {
                            month.value = 12
                            year.value = year.value - 1
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            10 -> {
                val viewModel = owner as ConsignmentsMapViewModel
                val world = data as ShowSnackBarMessage
                val consignmentMap = scope as ConsignmentType
                // Builds an error Effect from the mapped message, with a retry label from string
                // resources and CallbackLambda kind 29 (holding the view model and consignment
                // type) as its action.
                return Effect(
                    viewModel.sortedConsUseCase.toMessage(world),
                    SnackBarType.Error,
                    FetchStringResource.fetch(
                        viewModel.stringResourceProvider,
                        R.string.retry
                    ),
                    CallbackLambda(29, viewModel, consignmentMap)
                )
            }
            11 -> {
                val pickupViewModel = owner as PickupViewModel
                val error = data as ShowSnackBarMessage
                val onAction = scope as ScopeAction

                // The message comes from errorMessageMapper, and the retry action is
                // EventDispatchAction kind 0 over the view model and scope action.
                return ShowSnackBar(
                    pickupViewModel.errorMessageMapper.toMessage(error),
                    SnackBarType.Error,
                    FetchStringResource.fetch(
                        pickupViewModel.fetchStringResource,
                        R.string.retry
                    ),
                    EventDispatchAction(
                        pickupViewModel,
                        onAction,
                        0
                    )

                )
            }
            12 -> {
                val message = owner as String
                val viewModel = data as PickupViewModel
                val onAction = scope as ScopeAction

                // Uses the message string as given with EventDispatchAction kind 1, so it differs
                // from kind 11 only in the text's source and the dispatch kind.
                return ShowSnackBar(
                    message,
                    SnackBarType.Error,
                    FetchStringResource.fetch(viewModel.fetchStringResource, R.string.retry),
                    EventDispatchAction(
                        viewModel,
                        onAction,
                        1
                    )
                )
            }
            13 -> {
                val prev = owner as MutableState<String>
                // The keyboard is hidden only when the text has at least 9 characters and a
                // controller exists; 8 characters keeps it open. onScan receives the text in every
                // case.
                val job = data as KeyboardController?
                val onScan = scope as (String) -> Any?
                if (prev.value.length >= 9 && job != null) {
                    (job as DelegatingKeyboardController).hide()
                }
                onScan(prev.value)
                return Unit
            }
            14 -> {
                val state = owner as MutableState<Boolean>
                val activityResultLauncher = data as ResultLauncher
                val lastOperationFinished = scope as MutableState<Boolean>

                // The first flag is cleared before the image request is launched, and
                // lastOperationFinished is set only after launch returns.
                state.value = false
                activityResultLauncher.launch(ImageUploadKt.buildRequest())
                lastOperationFinished.value = true
                return Unit
            }
            15 -> {
                val viewModel = owner as PickupViewModel
                val focus = data as FocusHandle
                // The text is read from the state when the lambda runs, so the action carries the
                // latest input along with the focus handle.
                val input = (scope as MutableState<String>).value

                viewModel.sendAction(InputSubmitted(focus, input))
                return Unit
            }
            16 -> {
                val onSearch = owner as (String, String) -> Any?
                val query = data as MutableState<String>
                val paramName = scope as MutableState<String>

                onSearch(query.value, paramName.value)
                return Unit
            }
            17 -> {
                val type = owner as PickupViewModel
                val activeParcelId = data as MutableState<String>
                val showHistoryIcon = scope as MutableState<Boolean>
                val value = activeParcelId.value

                // Drop the entry from the input history
                type.physicalParcelInputHistory.remove(value)

                // The history icon is hidden after the removal, whatever the removal did.
                showHistoryIcon.value = false
                return Unit

            }
            18 -> {
                val otp = owner as VerifyOtpViewModel
                val phone = data as String
                val name = scope as String
                otp.verifyOtp(phone, name)
                return Unit
            }
            else -> {
                // Any kind not matched above, including negatives and 19 or more, is treated as
                // the image map case. The event's retry action is ImageActionLambda kind 15,
                // holding the view model and bitmap.
                val imageMapViewModel = owner as ImageMapViewModel
                val event = data as ShowSnackBarMessage
                val bitmap = scope as Bitmap
                return ShowSnackBarEvent(
                    imageMapViewModel.errorMapper.toMessage(event),
                    SnackBarType.Error,
                    FetchStringResource.fetch(imageMapViewModel.stringResources, R.string.retry),
                    ImageActionLambda(15, imageMapViewModel, bitmap)
                )
            }
        }

    }
}
