/*
 * Runs one of many parameterless actions, chosen by index, on the captured action and param. Most
 * branches cast both values and then send an event to a view model, build a message, destination
 * or selection value, or call a captured callback. A few branches carry their own logic:
 * collecting alternative names per element with a duplicate check, removing accessibility
 * listeners, walking a packed metadata array, and trimming a back stack under a lock. The two
 * secondary constructors fix the index to 15 or 4 and place their arguments in the order those
 * branches cast them. Each cast throws ClassCastException if the captured values do not match the
 * branch.
 */
package b2

import android.os.Build
import android.view.accessibility.AccessibilityManager

import app.ui.kg_2

import veldetra.app.domain.model.home.consignments.consignmentDetail.statusList.StatusModel
import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel
import veldetra.app.domain.model.home.consignments.consignmentsList.SelectableTimeWindows
import veldetra.app.domain.model.home.consignments.groupModel.GroupConModel
import veldetra.app.domain.model.home.consignments.resendPod.ResendPodModel
import veldetra.app.domain.model.profile.supportMessgae.SupportMessageModel
import veldetra.app.domain.model.profile.wallet.withdraw.WithdrawModel
import veldetra.app.domain.model.util.conType.ConsignmentType
import veldetra.driver.sapost.R

import app.ui.base.BaseViewModel
import consignmentlist.ConsignmentListViewModel
import consignments.ConsignmentClicked
import consignments.ConsignmentDestination
import consignments.ConsignmentDetailDestination
import consignments.ConsignmentEvent
import app.consignments.presentation.ConsignmentsState
import consignments.ConsignmentsViewModel
import consignments.PickupSheetDestination
import consignments.TimeWindowSelection
import failure.Failure
import liststate.ConsignmentListState
import liststate.ScrollToConsignment
import message.MessageHost
import message.MessageType
import option.Option
import range.RangeSelection
import resendpod.ResendPodActions
import resendpod.ResendPodMessage
import resendpod.ResendPodViewModel
import retry.RetryActions
import retry.RetryMessage
import retry.RetryViewModel
import selection.ItemSelected
import selection.SelectionItem
import selection.SelectionViewModel
import strings.StringResolver
import app.state.SupportViewModel
import supportmessage.SupportMessage
import verification.CodeChanged
import verification.VerificationViewModel
import verification.VerifyCode
import withdraw.WithdrawMessage

/**
 * Parameterless actions selected by [index], each working on the captured [action] and [param].
 */
class y3_2(val index: Int, val action: Any?, val param: Any?) : () -> Any? {

    /**
     * The flag argument is ignored. The result is the same as y3_2(15, navigatorState, popUpTo).
     */
    constructor(navigatorState: g6.m_2, popUpTo: g6.j, flag: Boolean) : this(15, navigatorState, popUpTo)

    /**
     * The arguments are swapped: tooltipState becomes action and scope becomes param, which
     * matches what branch 4 casts.
     */
    constructor(scope: kl.w_2, tooltipState: i8_2) : this(4, tooltipState, scope)

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(): Any? {
        // Side-effect branches return Unit, branches 0 and 4 return true, and the rest return a
        // built value. Any index outside 0 to 28 falls to the else branch.
        return when (index) {
            0 -> {
                val sheetState = action as k6_2
                val scope = param as kl.w_2
                // kl.z_2.x is called only when sheetState.d.d returns true for
                // l6.PartiallyExpanded, but the branch returns true either way.
                if (sheetState.d.d.invoke(l6.PartiallyExpanded) as Boolean) {
                    kl.z_2.x(scope, null, r3(sheetState, null, 7), 3)
                }
                true
            }
            1 -> {
                val data = action as r6_2
                val holder = param as a2_2
                // Nothing happens when data equals holder.a. Otherwise lk.q_2.q gets holder.b and
                // a v3_2 for data, and composition.r runs only if both holder.c and its a are
                // non-null.
                if (data != holder.a) {
                    lk.q_2.q(holder.b, v3_2(3, data))
                    val scope = holder.c
                    if (scope != null) {
                        val composition = scope.a
                        if (composition != null) {
                            composition.r(scope, null)
                        }
                    }
                }
                Unit
            }
            2 -> {
                // Maps every alternative element name to its index, rejecting duplicates
                val descriptor = action as xl.g_2
                val json = param as am.b_2
                // A LinkedHashMap keeps names in the order in which elements and their names are
                // visited. Each value is the index of the element that declared the name.
                val map: MutableMap<String, Int> = LinkedHashMap()
                bm.l_2.j(json, descriptor)
                val count = descriptor.f()
                for (i in 0 until count) {
                    val annotations = descriptor.h(i)
                    val jsonNames = ArrayList<Any?>()
                    for (annotation in annotations) {
                        if (annotation is am.q_2) {
                            jsonNames.add(annotation)
                        }
                    }
                    // An element counts only when exactly one of its annotations is an am.q_2.
                    // With none, or with two or more, its names are skipped.
                    val names = (if (jsonNames.size == 1) jsonNames[0] else null) as am.q_2?
                    if (names != null) {
                        val values = names.names
                        if (values != null) {
                            for (name in values) {
                                // The error wording uses "enum value" when descriptor.e() equals
                                // xl.i_2.c, and "property" for anything else.
                                val entity: String = if (descriptor.e() == xl.i_2.c) "enum value" else "property"
                                // A name already in the map throws bm.k_2, even when the same
                                // element lists it twice. For example, element 0 with names a and
                                // b, followed by element 1 with b, throws while visiting element
                                // 1. The message names element 1 and the element whose index
                                // lk.x_2.a returns for b.
                                if (map.containsKey(name)) {
                                    val message = "The suggested name '" + name + "' for " + entity + " " + descriptor.g(i) +
                                        " is already one of the names for " + entity + " " +
                                        descriptor.g((lk.x_2.a(name, map) as Number).toInt()) + " in " + descriptor
                                    throw bm.k_2(message)
                                }
                                map[name] = i
                            }
                        }
                    }
                }
                // When there are no alternative names at all, lk.t_2.a is returned in place of the
                // empty map.
                if (map.isEmpty()) lk.t_2.a else map
            }
            3 -> {
                val listener = action as c2.m0_2
                val manager = param as AccessibilityManager
                // The state change listener is always removed. The touch exploration listener is
                // removed only when listener.d is non-null.
                manager.removeAccessibilityStateChangeListener(listener)
                val touchListener = listener.d
                if (touchListener != null) {
                    manager.removeTouchExplorationStateChangeListener(touchListener)
                }
                // The services listener is removed only on API 33 or higher, and only when
                // listener.e is non-null.
                if (Build.VERSION.SDK_INT >= 33) {
                    val servicesListener = listener.e
                    if (servicesListener != null) {
                        c2.j0_2.b(manager, ah.e_2.i(servicesListener))
                    }
                }
                Unit
            }
            4 -> {
                val scope = param as kl.w_2
                val tooltipState = action as i8_2
                // Unlike branch 0 there is no condition: kl.z_2.x always gets the scope and a
                // c2.u_2 for tooltipState, and true is returned.
                kl.z_2.x(scope, null, c2.u_2(tooltipState, null, 0), 3)
                true
            }
            5 -> {
                // Branches 5, 7 and 18 copy the model's message with the given type and add no
                // action.
                val model = action as ResendPodModel
                val type = param as MessageType
                val message = model.message
                ResendPodMessage(message, type)
            }
            6 -> {
                val viewModel = action as ResendPodViewModel
                val error = param as Failure
                // The view model's errorMapper turns the failure into text. The message gets the
                // Error type, a retry label resolved from R.string.retry, and
                // ResendPodActions(viewModel, 2) as its action.
                val text = viewModel.errorMapper.map(error)
                val type = MessageType.Error
                val actionLabel = StringResolver.resolve(viewModel.strings, R.string.retry)
                val retry = ResendPodActions(viewModel, 2)
                ResendPodMessage(text, type, actionLabel, retry)
            }
            7 -> {
                val model = action as SupportMessageModel
                val type = param as MessageType
                val message = model.message
                SupportMessage(message, type)
            }
            8 -> {
                val viewModel = action as SupportViewModel
                val error = param as Failure
                // Unlike branches 6 and 22, this error message carries no label or action.
                val text = viewModel.errorMapper.map(error)
                val type = MessageType.Error
                SupportMessage(text, type)
            }
            9 -> {
                val list = action as o2.p_2
                val onClick = param as () -> Any?
                list.clear()
                // The list has already been cleared when onClick runs.
                onClick()
                Unit
            }
            10 -> {
                val code = action as String
                val viewModel: BaseViewModel = param as VerificationViewModel
                // Only codes of four characters or more send VerifyCode: "123" does nothing, while
                // "1234" sends it.
                if (code.length >= 4) {
                    viewModel.onEvent(VerifyCode)
                }
                Unit
            }
            11 -> {
                val viewModel: BaseViewModel = action as VerificationViewModel
                val focusManager = param as v2.i_2
                // The code is reset to an empty string before p3.o1_2.e is called with
                // focusManager.
                viewModel.onEvent(CodeChanged(""))
                p3.o1_2.e(focusManager)
                Unit
            }
            12 -> {
                // Visits every occupied slot of the set, reading its metadata eight slots at a time
                val set = action as b1.k0_2
                val composition = param as e2.w_2
                val elements = set.b
                val metadata = set.a
                // lastIndex is size minus 2, so the last metadata word is never read. Arrays
                // shorter than two words visit nothing.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var i = 0
                    while (true) {
                        var slot = metadata[i]
                        // A word is skipped when the mask test equals the constant. Otherwise its
                        // bytes are examined one by one, starting from the lowest.
                        if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                            // count is 8 while i is below lastIndex and 7 at lastIndex. For i <
                            // lastIndex, i - lastIndex is negative, its inverse is non-negative
                            // and the shift gives 0. At i == lastIndex the inverse is -1 and the
                            // shift gives 1.
                            val count = 8 - ((i - lastIndex).inv() ushr 31)
                            for (j in 0 until count) {
                                // A byte below 128 marks an occupied slot, and its element index
                                // is i * 8 + j. For example, word 1, byte 2 gives element 10.
                                if ((slot and 0xffL) < 128L) {
                                    composition.z(elements[(i shl 3) + j])
                                }
                                slot = slot shr 8
                            }
                            // A count below 8 occurs only at lastIndex, so this ends the scan
                            // there.
                            if (count != 8) {
                                break
                            }
                        }
                        if (i == lastIndex) {
                            break
                        }
                        i++
                    }
                }
                Unit
            }
            // Only the consignment number of the group's con is passed to the callback.
            13 -> {
                (action as (Any?) -> Any?).invoke((param as GroupConModel).con.consignmentNo)
                Unit
            }
            14 -> {
                (action as (Any?) -> Any?).invoke(param as Option)
                Unit
            }
            15 -> {
                // Drops the back stack entries from popUpTo onwards
                val navigatorState = action as g6.m_2
                val popUpTo = param as g6.j
                // The back stack is read and replaced while holding navigatorState.a, so the read
                // and the write happen under one lock.
                synchronized(navigatorState.a) {
                    val backStack = navigatorState.b
                    val entries = backStack.value as Iterable<*>
                    val kept = ArrayList<Any?>()
                    for (entry in entries) {
                        // Entries are kept up to, but not including, the first one equal to
                        // popUpTo. For example, [A, B, C] with popUpTo B keeps [A]. If popUpTo is
                        // absent, every entry is kept.
                        if ((entry as g6.j) == popUpTo) {
                            break
                        }
                        kept.add(entry)
                    }
                    backStack.j(null, kept)
                }
                Unit
            }
            16 -> {
                val viewModel: BaseViewModel = action as SelectionViewModel
                val item = param as SelectionItem
                viewModel.onEvent(ItemSelected(item))
                Unit
            }
            // The entry is passed to h6.n_2.e with false.
            17 -> {
                (action as h6.n_2).e(param as g6.j, false)
                Unit
            }
            18 -> {
                val model = action as WithdrawModel
                val type = param as MessageType
                val message = model.message
                WithdrawMessage(message, type)
            }
            19 -> {
                val regex = action as hl.m_2
                val input = param as CharSequence
                // The matcher is built from the regex's a field and passed to kg_2.a with start 0
                // and the input. Its result is returned.
                val matcher = regex.a.matcher(input)
                kg_2.a(matcher, 0, input)
            }
            // Returns true only when the value held in the e2.z0_2 equals the status id.
            20 -> {
                (action as e2.z0_2).value == (param as StatusModel).id
            }
            21 -> {
                val status = action as StatusModel?
                val onSelect = param as (Any?) -> Any?
                if (status != null) {
                    onSelect(status)
                }
                Unit
            }
            22 -> {
                val viewModel = action as RetryViewModel
                val error = param as Failure
                val text = viewModel.errorMapper.map(error)
                val type = MessageType.Error
                val actionLabel = StringResolver.resolve(viewModel.strings, R.string.retry)
                val retry = RetryActions(viewModel, 0)
                RetryMessage(text, type, actionLabel, retry)
            }
            23 -> {
                val viewModel = action as ConsignmentsViewModel
                val window = param as SelectableTimeWindows
                val timeWindows = viewModel.timeWindows
                // The type id comes from the state at the time of the call, not from when this
                // action was created.
                val typeId = (viewModel.state.value as ConsignmentsState).type.id
                TimeWindowSelection(timeWindows, typeId, window)
            }
            24 -> {
                val viewModel: BaseViewModel = action as ConsignmentsViewModel
                val event = param as ConsignmentEvent
                val destination: ConsignmentDestination
                // Only PICKUP_SHEET leads to PickupSheetDestination with true and the sender code.
                // Every other type opens the detail destination by consignment number. In either
                // case the event must be a ConsignmentClicked, otherwise the cast throws.
                if ((viewModel.state.value as ConsignmentsState).type == ConsignmentType.PICKUP_SHEET) {
                    val senderCode = (event as ConsignmentClicked).senderCode
                    destination = PickupSheetDestination(true, senderCode)
                } else {
                    val consignmentNo = (event as ConsignmentClicked).consignmentNo
                    destination = ConsignmentDetailDestination(consignmentNo)
                }
                destination
            }
            25 -> {
                // selected is invoked at call time, and its result, possibly null, is passed to
                // the callback.
                val rangeSelection = action as RangeSelection
                (param as (Any?) -> Any?).invoke(rangeSelection.selected.invoke() as kk.k_2?)
                Unit
            }
            26 -> {
                val onDismiss = action as () -> Any?
                val host = param as MessageHost
                // onDismiss runs before the host state is read. data.a() is called only when
                // host.hostState.b holds a non-null value.
                onDismiss()
                val data = host.hostState.b.value as r6_2?
                if (data != null) {
                    data.a()
                }
                Unit
            }
            27 -> {
                val viewModel: BaseViewModel = action as ConsignmentsViewModel
                val model = param as ConModel
                val consignmentNo = model.consignmentNo
                val code = model.sender.code
                // The event carries both the consignment number and the sender's code.
                viewModel.onEvent(ConsignmentClicked(consignmentNo, code))
                Unit
            }
            28 -> {
                val viewModel: BaseViewModel = action as ConsignmentListViewModel
                val model = param as ConModel
                val consignments = (viewModel.state.value as ConsignmentListState).consignments
                // indexOf uses equals and returns -1 when the model is not in the current list.
                // That -1 is passed on as ScrollToConsignment(-1).
                val index = consignments.indexOf(model)
                ScrollToConsignment(index)
            }
            else -> {
                (action as ConsignmentListViewModel).onTypeSelected(param as ConsignmentType)
                Unit
            }
        }
    }
}
