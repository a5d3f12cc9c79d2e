/*
 * Dispatches many small callbacks through one Function1: caseId picks the branch in invoke, and
 * payload holds the captured value that the branch casts back to its own type. Each branch also
 * casts p1 to the type it expects, so a mismatch between caseId, payload and argument fails with
 * ClassCastException at call time. Many branches either act on the payload or argument and return
 * Unit, or return a new immutable screen state copied from the old state plus a response model. No
 * branch keeps state between calls; any change lands on the payload or the argument.
 */
package app.coroutines

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log

import app.ui.of_2

import veldetra.app.domain.model.home.consignments.consignmentDetail.statusList.FetchStatusListResponseModel
import veldetra.app.domain.model.home.consignments.consignmentsList.ConsignmentsListModel
import veldetra.app.domain.model.home.manifest.CheckCnModel
import veldetra.app.domain.model.home.manifest.ExpectedConsListModel
import veldetra.app.domain.model.profile.wallet.credit.FetchAvailableBalanceModel
import veldetra.app.domain.model.profile.wallet.credit.FetchCreditModel
import veldetra.app.domain.model.profile.wallet.withdraw.WithdrawModel

import consignmentdetail.ConsignmentDetailState
import consignmentdetail.StatusHistoryState
import consignments.ConsignmentsListState
import manifest.BarcodeCheckState
import manifest.ExpectedConsignmentsState
import manifest.ManifestState
import statuslist.StatusListMessage
import statuslist.StatusListReload
import statuslist.StatusListScreenState
import wallet.WalletState
import walletaccount.WalletAccount

import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

/** Merged lambdas, selected by [caseId]. */
class StateUpdateLambda(
    val caseId: Int,
    val payload: Any?
) : Function1<Any?, Any?> {

    /**
     * Accepts and ignores a third argument, so a caller passing three values gets the same object
     * as the two-argument form.
     */
    constructor(caseId: Int, payload: Any?, @Suppress("UNUSED_PARAMETER") unused: Any?) : this(caseId, payload)

    override fun invoke(p1: Any?): Any? {
        // Every branch returns directly, so nothing falls through; the else branch serves any
        // caseId not listed, negative ones included.
        when (caseId) {
            0 -> {
                val animatable = payload as e1.e_2
                val layer = p1 as x2.i0_2
                val floatValue = ((animatable.d() as Number).toFloat())
                val numerator = b2.a4_2.d(layer, floatValue)
                val denominator = b2.a4_2.e(layer, floatValue)
                // Guards the division: when the denominator is 0.0f the ratio becomes 1.0f instead
                // of Infinity or NaN. For example, numerator 3 and denominator 2 give 1.5f, while
                // numerator 3 and denominator 0 give 1.0f.
                layer.g(if (denominator == 0.0f) 1.0f else numerator / denominator)
                layer.l(b2.a4_2.c)
                return Unit
            }
            1 -> {
                val dialog: Dialog = payload as b2.h3_2
                dialog.show()
                // Shows the dialog first, then returns an object built from tag 1 and the same
                // dialog.
                return b2.x1(1, dialog)
            }
            2 -> {
                val intState = payload as e2.e1_2
                val size = p1 as m4.l_2
                // Takes the upper 32 bits of the packed long; for example, a packed value of (120L
                // shl 32) or 45L yields 120.
                intState.i((size.a shr 32).toInt())
                return Unit
            }
            3 -> {
                val target = payload as b2.r6_2?
                val item = p1 as b2.z1_2
                // Compares with equals, so a null target matches items whose field is null.
                return (item.a as Any?) == target
            }
            4 -> {
                val consignments = payload as ConsignmentsListModel
                // Replaces the consignment list with the one from the response and copies the rest
                // of the old state.
                return ConsignmentsListState.copy(p1 as ConsignmentsListState, false, null, consignments.objects.cons, 7)
            }
            5 -> {
                val target = payload as b2.i8_2
                return b2.x1(2, target)
            }
            6 -> {
                val target = payload as x3.k_2
                val node = p1 as c2.u0_2
                // The flag is set before the callback runs, so both the callback and the following
                // call see it set. This branch always returns false.
                node.p = true
                node.o.invoke(target)
                p3.f_2.n(node)
                return false
            }
            7 -> {
                val response = payload as FetchStatusListResponseModel
                val state = p1 as ConsignmentDetailState
                val result = response.result
                val message = response.message
                val statusList = response.statusList
                // Wraps the response's result, message and status list into a fresh
                // StatusHistoryState; the other state fields come from the old state.
                return ConsignmentDetailState.copy(state, false, null, null, null, null, StatusHistoryState(statusList, false, message, result), 63)
            }
            8 -> {
                val error: Throwable? = payload as r7.k_2?
                val state = p1 as StatusListScreenState
                // Falls back to fixed text when the error is null or carries no message.
                val message = error?.message ?: "Failed to fetch statuses."
                return StatusListScreenState.copy(state, false, false, null, StatusListMessage(8, message, false), null, null, 447)
            }
            9 -> {
                val cache = payload as dd.e_2
                cache.l = true
                return Unit
            }
            10 -> {
                val target = payload as e2.w_2
                target.y(p1)
                return Unit
            }
            11 -> {
                val recomposer = payload as e2.y1
                val cause = p1 as Throwable?
                val cancellation = CancellationException("Recomposer effect job completed")
                cancellation.initCause(cause)
                // Reads and writes of the job and state flow happen under the lock on
                // recomposer.b, so they cannot interleave with other code holding that lock.
                synchronized(recomposer.b) {
                    val job = recomposer.c
                    // With a live job, the state becomes ShuttingDown, the job is cancelled, q is
                    // cleared and a completion handler carrying the cause is registered. With no
                    // job, the cancellation is stored in d and the state goes straight to
                    // ShutDown.
                    if (job != null) {
                        val stateFlow = recomposer.t
                        val newState = e2.u1_2.ShuttingDown
                        stateFlow.j(null, newState)
                        job.i(cancellation)
                        recomposer.q = null
                        job.c0(b2.l1_2(17, recomposer, cause))
                    } else {
                        recomposer.d = cancellation
                        val stateFlow = recomposer.t
                        val newState = e2.u1_2.ShutDown
                        stateFlow.j(null, newState)
                    }
                }
                return Unit
            }
            12 -> {
                val consumer = payload as b1.k0_2
                if (p1 is o2.w_2) {
                    // Only arguments of this one type are adjusted with g(4), and that happens
                    // before the consumer sees them; every argument is still forwarded.
                    p1.g(4)
                }
                consumer.a(p1)
                return Unit
            }
            13 -> {
                val resolver = payload as e4.k_2
                val request = p1 as e4.a0_2
                val fontWeight = request.b
                val fontStyle = request.c
                val fontSynthesis = request.d
                val cacheKey = request.e
                // Resolves a copy of the request with its first field set to null, keeping weight,
                // style, synthesis and cache key, and returns the resolved value.
                return resolver.a(e4.a0_2(null, fontWeight, fontStyle, fontSynthesis, cacheKey)).value
            }
            14 -> {
                val effect = payload as x2.h_2
                val scope = p1 as z2.d_2
                // Both offsets pack two floats into one Long, with the first float's bits in the
                // high 32 and the second's in the low 32. The first offset is (0f, 0f). The second
                // keeps the high float of scope.f() and zeroes the low half, so if f() packs
                // (200f, 50f) it becomes (200f, 0f).
                p3.o1_2.j(
                    scope, s9.b_2.l,
                    (java.lang.Float.floatToRawIntBits(0f).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(0f).toLong() and 0xffffffffL),
                    (java.lang.Float.floatToRawIntBits(java.lang.Float.intBitsToFloat((scope.f() shr 32).toInt())).toLong() shl 32) or (0xffffffffL and java.lang.Float.floatToRawIntBits(0f).toLong()),
                    0f, effect,
                    472
                )
                return Unit
            }
            15 -> {
                val current = payload as f4.g_2?
                val command = p1 as f4.g_2
                // An identity comparison marks the current command with " > "; other lines get
                // three spaces so the descriptions stay aligned.
                val prefix = if (current === command) " > " else "   "
                // Commit and SetComposing commands print the text length and cursor position
                // rather than the text itself. The four types passed to toString use their own
                // string form.
                val description = if (command is f4.a_2) {
                    val builder = StringBuilder("CommitTextCommand(text.length=")
                    builder.append(command.a.b.length)
                    builder.append(", newCursorPosition=")
                    com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2.o(builder, command.b, ')')
                } else if (command !is f4.w_2) {
                    if (command is f4.v_2) {
                        command.toString()
                    } else if (command is f4.e_2) {
                        command.toString()
                    } else if (command is f4.f_2) {
                        command.toString()
                    } else if (command is f4.x_2) {
                        command.toString()
                    } else if (command is f4.i_2) {
                        "FinishComposingTextCommand()"
                    } else if (command is f4.d_2) {
                        "DeleteAllCommand()"
                    } else {
                        // Unrecognised commands fall back to their class's simple name, or to a
                        // fixed placeholder when the class has none, as with anonymous classes.
                        val name = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(command.javaClass).simpleName
                        "Unknown EditCommand: " + (name ?: "{anonymous EditCommand}")
                    }
                } else {
                    val builder = StringBuilder("SetComposingTextCommand(text.length=")
                    builder.append(command.a.b.length)
                    builder.append(", newCursorPosition=")
                    com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2.o(builder, command.b, ')')
                }
                return "$prefix$description"
            }
            16 -> {
                val barcodeState = payload as BarcodeCheckState
                val state = p1 as ManifestState
                // Keeps the barcode check but passes null, null and false to its copy, while the
                // other listed fields are reset to the given values.
                return ManifestState.copy(
                    state,
                    false,
                    null,
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    false,
                    BarcodeCheckState.copy(barcodeState, null, null, false, 11),
                    false,
                    false,
                    61439
                )
            }
            17 -> {
                val check = payload as CheckCnModel
                val state = p1 as ManifestState
                val consignmentNo = check.consignmentNo
                val message = check.message
                val messageColor = check.messageColor
                // Builds a new barcode check from the response's consignment number, message and
                // colour with its flag set to true, where case 16 sets it to false.
                return ManifestState.copy(
                    state,
                    false,
                    null,
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    false,
                    BarcodeCheckState(consignmentNo, message, messageColor, true),
                    false,
                    false,
                    61439
                )
            }
            18 -> {
                val expected = payload as ExpectedConsListModel
                val state = p1 as ManifestState
                // Replaces only the expected-consignments part, copying the old one with the
                // response's consignments passed through a conversion.
                return ManifestState.copy(
                    state,
                    false,
                    null,
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    ExpectedConsignmentsState.copy(state.expectedConsignments, false, lk.l_2.S(expected.cons), null, null, null, 28),
                    false,
                    null,
                    false,
                    false,
                    64511
                )
            }
            19 -> {
                val savedState = payload as Ref.ObjectRef<*>
                val key = p1 as String
                val value = savedState.element
                // Returns true when nothing was saved or the saved Bundle lacks the key, so an
                // absent bundle counts as missing every key.
                return value == null || !(value as Bundle).containsKey(key)
            }
            20 -> {
                val navigator = payload as g6.l0_2
                val entry = p1 as g6.j
                val entryState = entry.h
                // An entry with no destination yields null. A resolved destination equal to the
                // original reuses the entry, a different one gets a new entry built from it and
                // the entry's state, and an unresolved one yields null.
                val destination = entry.b ?: return null
                entryState.a()
                val resolved = navigator.c(destination)
                return if (resolved != null) if (resolved == destination) entry else navigator.b().b(resolved, resolved.b(entryState.a())) else null
            }
            21 -> {
                val reload = payload as StatusListReload
                return reload.invoke()
            }
            22 -> {
                val context = payload as Context
                val bundle = p1 as Bundle?
                val navController = of_2.a(context)
                // The class loader is set before any parcelable values are read, so they
                // deserialize with the controller's loader.
                if (bundle != null) bundle.classLoader = navController.a.classLoader
                val impl = navController.b
                val backStackMap = impl.m
                if (bundle != null) {
                    impl.d = if (bundle.containsKey("android-support-nav:controller:navigatorState")) {
                        cg.v1_2.f("android-support-nav:controller:navigatorState", bundle)
                    } else null
                    impl.e = if (bundle.containsKey("android-support-nav:controller:backStack")) {
                        cg.v1_2.g("android-support-nav:controller:backStack", bundle).toTypedArray<Bundle>()
                    } else null
                    // The back-stack map is cleared before refilling, but only when a bundle
                    // exists.
                    backStackMap.clear()
                    // Destination ids and string ids are paired by position, and an empty string
                    // id is stored as null. The string list must be at least as long as the int
                    // array, or indexing throws.
                    if (bundle.containsKey("android-support-nav:controller:backStackDestIds") && bundle.containsKey("android-support-nav:controller:backStackIds")) {
                        val intArray = bundle.getIntArray("android-support-nav:controller:backStackDestIds") ?: run {
                            // When the key is present but its value reads back as null, the helper
                            // is called and a NullPointerException is thrown.
                            cg.w1_2.b("android-support-nav:controller:backStackDestIds")
                            throw NullPointerException()
                        }
                        val stringArrayList = bundle.getStringArrayList("android-support-nav:controller:backStackIds") ?: run {
                            cg.w1_2.b("android-support-nav:controller:backStackIds")
                            throw NullPointerException()
                        }
                        var index = 0
                        for (destinationId in intArray) {
                            val next = index + 1
                            impl.l.put(destinationId, if (stringArrayList[index] != "") stringArrayList[index] else null)
                            index = next
                        }
                    }
                    if (bundle.containsKey("android-support-nav:controller:backStackStates")) {
                        val stringArrayList = bundle.getStringArrayList("android-support-nav:controller:backStackStates") ?: run {
                            cg.w1_2.b("android-support-nav:controller:backStackStates")
                            throw NullPointerException()
                        }
                        // Each saved id names its own bundle key. Ids whose key is missing are
                        // skipped, and each list found becomes a deque of entries in the same
                        // order.
                        for (stateId in stringArrayList) {
                            val key = "android-support-nav:controller:backStackStates:$stateId"
                            if (bundle.containsKey(key)) {
                                val list = cg.v1_2.g("android-support-nav:controller:backStackStates:$stateId", bundle)
                                val states = ArrayDeque<g6.k_2>(list.size)
                                for (item in list) {
                                    states.addLast(g6.k_2(item as Bundle))
                                }
                                backStackMap.put(stateId, states)
                            }
                        }
                    }
                }
                if (bundle != null) {
                    val handled = bundle.getBoolean("android-support-nav:controller:deepLinkHandled", false)
                    // A missing key reads back as either default, so null marks it as absent
                    val deepLinkHandled: Boolean? =
                        if (!handled && bundle.getBoolean("android-support-nav:controller:deepLinkHandled", true)) null
                        else handled
                    // An absent key leaves the flag false.
                    navController.e = deepLinkHandled ?: false
                }
                return navController
            }
            23 -> {
                val account = payload as WalletAccount
                val state = p1 as WalletState
                // Stores the selected account and sets the other listed fields to the given
                // values.
                return WalletState.copy(state, false, null, account, false, lk.s_2.a, null, false, false, null, 0L, 0, 1, 491451)
            }
            24 -> {
                val balance = payload as FetchAvailableBalanceModel
                val state = p1 as WalletState
                val amount = balance.amount
                // Keeps the balance both as its string form and as the raw amount.
                return WalletState.copy(state, false, null, null, false, null, null, false, false, balance.amount.toString(), amount, 0, 0, 511999)
            }
            25 -> {
                val credit = payload as FetchCreditModel
                // Stores the credit response in the wallet state.
                return WalletState.copy(p1 as WalletState, false, null, null, false, null, credit, false, false, null, 0L, 0, 0, 524031)
            }
            26 -> {
                val withdraw = payload as WithdrawModel
                val state = p1 as WalletState
                // A successful withdrawal stores an empty message; a failed one stores the
                // response's message.
                return WalletState.copy(state, false, if (withdraw.result) "" else withdraw.message, null, false, null, null, false, false, null, 0L, 0, 0, 524284)
            }
            27 -> {
                val serializer = payload as hi.j0_2
                val exception = p1 as m5.c_2
                // Logs the corruption and returns a fresh object built from the serializer instead
                // of rethrowing, so the read goes on with new data rather than failing.
                Log.w("FirebaseSessions", "CorruptionException in session data DataStore", exception)
                return hi.i0_2(serializer.a.a(null), null, null)
            }
            // Forwards the Int argument to the payload's c method and returns its result.
            28 -> return (payload as hl.j).c(p1 as Int)
            else -> {
                val consumer = payload as i0.o_2
                // Fallback for any other caseId: hands the argument to the consumer and returns
                // Unit.
                consumer.h(p1)
                return Unit
            }
        }
    }
}
