/*
 * Runs one of twenty-nine coroutine bodies from a single suspend-lambda class, with the body
 * picked by the integer caseIndex and the object it works on held in captured. invoke builds a
 * fresh instance through create and then drives it with invokeSuspend. invokeSuspend is a
 * label-driven state machine: a label of 0 starts the body, and each suspension point stores the
 * label to resume at before it calls the suspending function. On resume, a label that does not
 * match any stored step is rejected with IllegalStateException. Most bodies collect one flow or
 * await one call on the captured object and then finish with Unit. Case 11, case 25 and the
 * default location loop only ever finish by suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutines

import android.content.Intent
import android.util.Log
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import animation.AnimatedValue
import animation.DeferredFetch
import barcode.BarcodeMessage
import app.ui.base.BaseViewModel2
import veldetra.app.presentation.util.service.SyncLocationService
import channels.OverflowPolicy
import collectors.CollectorAdapter
import app.coroutines.SuspendActionLambda
import consignment.ConsignmentState
import app.consignment.actions.ConsignmentViewModel
import app.consignment.actions.StatusFetchCoroutine
import coroutinecore.CoroutineLauncher
import coroutinecore.DeferredResult
import coroutinecore.JobCore
import app.sideeffects.ActionDispatcher
import app.sideeffects.ResultDispatchLambda
import errors.UnreachableResumeException
import flowcore.FilteredFlow
import flowcore.MergeDefaults
import flowcore.NetworkFlowKt
import flowcore.ObservedFlow
import flowcore.SharedEventFlow
import flowinternal.DiscardingCollector
import flowinternal.FlowBuilder
import app.consignments.map.SuspendBlock
import frames.Collector
import gestures.FrameCallbacks
import gestures.GestureSession
import gestures.InteractionTracker
import gestures.MapScreen
import gestures.MutationPriority
import gestures.ScreenCollector
import gestures.TrackedHandle
import gesturesupport.MapScreenKt
import input.BufferedInput
import app.manifest.flow.ConsScreenState
import app.manifest.flow.ManifestResultCollector
import app.manifest.flow.ManifestViewModel
import mapping.OwnerInfo
import messages.MessagesViewModel
import messageusecases.MessagesLoadLambda
import messaging.ManifestViewModel2
import messagingui.ResultState
import app.changepassword.ChangePasswordViewModel
import app.passwordchange.PasswordChangeState
import pointer.PointerInputHandlerNode
import preferences.StoredList
import refresh.Refresher
import runtime.EffectKt
import scrollactions.ScrollBlock
import scrolling.ScrollController
import settings.PreferencesRepository
import storage.StoreAccessor
import sync.SendFlow
import sync.SyncFilter
import sync.SyncSession
import tasks.PendingWork
import textfield.TextSession
import usecases.ReceiverCall
import app.consignment.status.SuspendDispatchLambda
import view.ViewStateHolder
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

// Mixed dispatcher for suspend-lambda invocation sites.
// caseIndex picks the body; captured holds the object that body works on.
class SuspendTaskRouter : SuspendLambda, Function2<Any?, Any?, Any?> {

    /**
     * Fixed per instance. 13 and 16 are set by their own constructors, and every other value comes
     * through the three-argument constructor. Indices 0 to 27 have their own branch in
     * invokeSuspend, and any other value falls to the location-sending loop.
     */
    val caseIndex: Int

    // Coroutine state; in case 16 it also carries the constructor's int argument.
    var label: Int = 0

    /**
     * The receiver of the chosen body. Case 13 keeps its CoroutineScope here and writes it back
     * before each suspension, so the resumed call can read it again.
     */
    var captured: Any? = null

    /**
     * Used only for case 13. The arity is passed through to SuspendLambda, and captured stays null
     * until create fills it with the scope value.
     */
    constructor(arity: Int, completion: Continuation<Any?>?) : super(arity, completion) {
        caseIndex = 13
    }

    /**
     * Case 16 reuses label for the caller's int. With 0 the body refreshes the holder, and with
     * any other value, for example 3, the body returns Unit without refreshing.
     */
    constructor(label: Int, holder: ViewStateHolder, completion: Continuation<Any?>?) : super(2, completion) {
        caseIndex = 16
        this.label = label
        captured = holder
    }

    /**
     * General constructor. Its arity is fixed at 2, matching the two-argument invoke.
     */
    constructor(captured: Any?, completion: Continuation<Any?>?, caseIndex: Int) : super(2, completion) {
        this.caseIndex = caseIndex
        this.captured = captured
    }

    /**
     * Returns a new instance each time, so every launch starts at label 0, except case 16, which
     * carries its int. Only case 13 uses value (the scope) as its captured object. The other cases
     * copy their own captured object and ignore value.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val cont = completion as Continuation<Any?>
        return when (caseIndex) {
            13 -> {
                val router = SuspendTaskRouter(2, cont)
                router.captured = value
                router
            }
            16 -> SuspendTaskRouter(label, captured as ViewStateHolder, cont)
            else -> SuspendTaskRouter(captured, cont, caseIndex)
        } as Continuation<Unit>
    }

    /**
     * p1 must be a CoroutineScope and p2 a Continuation, or the casts throw ClassCastException.
     * Each call creates a fresh instance and runs it at once with a successful Unit result.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope
        val cont = p2 as Continuation<Any?>
        return when (caseIndex) {
            16 -> {
                (create(scope, cont) as SuspendTaskRouter).invokeSuspend(Result.success(Unit))
                // Case 16 reports Unit even if its body has not run.
                Unit
            }
            in 0..10, in 12..24, 26, 27 -> (create(scope, cont) as SuspendTaskRouter).invokeSuspend(Result.success(Unit))
            else -> {
                (create(scope, cont) as SuspendTaskRouter).invokeSuspend(Result.success(Unit))
                // Cases 11, 25 and any index above 27 have bodies whose every return path gives
                // COROUTINE_SUSPENDED. Their immediate result is dropped, and the caller is always
                // told the lambda suspended.
                COROUTINE_SUSPENDED
            }
        }
    }

    /**
     * Drives the body chosen by caseIndex. On the first call label is 0 and the body starts. When
     * a suspending call returns COROUTINE_SUSPENDED, that marker is passed straight back, and the
     * later resume re-enters here with the stored label and the call's result.
     * result.throwOnFailure rethrows an exception delivered on resume, so a failed suspending call
     * ends the body with that exception.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Kept in locals so each branch can compare suspension results against the marker by
        // identity.
        val unit = Unit
        val suspended = COROUTINE_SUSPENDED
        when (caseIndex) {
            0 -> {
                if (label != 0) {
                    // Label 1 is the only resume point in this body. Any other nonzero label means
                    // resume arrived without a matching suspension.
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    // Animates the host's animation toward 0.0f and finishes with Unit once the
                    // animation call completes, whether it completes at once or after a resume.
                    val _it = (captured as AnimationHost).animation
                    label = 1
                    if (AnimatedValue.animateToDefault(_it, 0.0f, null, null, this, 14) == suspended) return suspended
                }
                return unit
            }
            1 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    // Same as case 0, but the captured object is the AnimatedValue itself rather
                    // than a host that holds one.
                    val _it = captured as AnimatedValue
                    label = 1
                    if (AnimatedValue.animateToDefault(_it, 0.0f, null, null, this, 14) == suspended) return suspended
                }
                return unit
            }
            2 -> {
                val _wrap = captured as FrameSuspendLambda
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    // A fresh reference from y_2 is shared with the collector adapter, so the
                    // adapter can keep state across emissions of the interaction flow.
                    val collectRef = kotlin.jvm.internal.y_2()
                    val flow = _wrap.interactionSource.interactions()
                    val collector = CollectorAdapter(1, collectRef, _wrap)
                    label = 1
                    // Suspends for as long as the interaction flow keeps emitting. The body
                    // returns Unit only after collection ends.
                    if (flow.collect(collector, this) == suspended) return suspended
                }
                return unit
            }
            3 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val _it = captured as PendingAction
                    label = 1
                    // Runs the captured action. On resume the result is not inspected, only
                    // checked for failure.
                    if (_it.invoke(this) == suspended) return suspended
                }
                return unit
            }
            4 -> {
                val _wrap = captured as ActionDispatcher
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    // Builds a one-shot source from the repository action and collects it.
                    // DiscardingCollector is the downstream, and the handler receives results to
                    // dispatch back into the ActionDispatcher.
                    val repository = _wrap.repository
                    val action = SuspendActionLambda(repository, null, 17)
                    val source = SuspendBlock(action)
                    val handler = ResultDispatchLambda(_wrap, null, 0)
                    label = 1
                    if (source.collect(CollectorAdapter(DiscardingCollector.INSTANCE, handler), this) == suspended) return suspended
                }
                return unit
            }
            5 -> {
                val _wrap = captured as ConsignmentViewModel
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    // The request is read from the state once, at launch. Later state changes do
                    // not alter the request this collection sends.
                    val sourceFlow = _wrap.statusUseCase.execute((_wrap.state.value as ConsignmentState).request)
                    val collectRef = StatusFetchCoroutine(_wrap, null, 1)
                    label = 1
                    // label is set before the collect call, so a suspension inside collect resumes
                    // into the label-1 branch.
                    val collector = CollectorAdapter(DiscardingCollector.INSTANCE, collectRef)
                    if (sourceFlow.collect(collector, this) == suspended) return suspended
                }
                return unit
            }
            6 -> {
                val _wrap = captured as ManifestViewModel2
                val _state = _wrap.state
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val repository = _wrap.repository
                    // Title and body are read from the same state value at start. Both are
                    // snapshots, so edits made while the call runs are not sent.
                    val title = (_state.value as ResultState).title
                    val body = (_state.value as ResultState).body
                    val call = ReceiverCall(repository, title, body, null, 22)
                    val source = SuspendBlock(call)
                    val handler = ResultDispatchLambda(_wrap, null, 1)
                    label = 1
                    if (source.collect(CollectorAdapter(DiscardingCollector.INSTANCE, handler), this) == suspended) return suspended
                }
                return unit
            }
            7 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val _it = captured as DeferredFetch
                    label = 1
                    // DeferredFetch.execute receives the captured fetch as an explicit argument,
                    // not as a receiver.
                    if (DeferredFetch.execute(_it, this) == suspended) return suspended
                }
                return unit
            }
            8 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val _it = captured as PendingWork
                    label = 1
                    // The body ends with Unit once perform completes. Its return value is ignored
                    // apart from the suspension check.
                    if (_it.perform(this) == suspended) return suspended
                }
                return unit
            }
            9 -> {
                val _wrap = captured as InteractionTracker
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    // Three separate references are handed to ScreenCollector so it can keep
                    // distinct pieces of state while the interaction flow emits.
                    val firstRef = kotlin.jvm.internal.y_2()
                    val secondRef = kotlin.jvm.internal.y_2()
                    val thirdRef = kotlin.jvm.internal.y_2()
                    val flow = _wrap.interactionSource.interactions()
                    val collector = ScreenCollector(firstRef, secondRef, thirdRef, _wrap, 0)
                    label = 1
                    if (flow.collect(collector, this) == suspended) return suspended
                }
                return unit
            }
            10 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val _it = captured as MapScreen
                    label = 1
                    // Passes null as the second argument. The body ends only when detect returns.
                    if (MapScreenKt.detect(_it, null, this) == suspended) return suspended
                }
                return unit
            }
            11 -> {
                val _wrap = captured as GestureSession
                // Set only when the body resumes after events.receive. In that case the first
                // receive is skipped and the body goes straight into the loop.
                var resumedFromReceive = false
                if (label != 0) {
                    if (label == 1) {
                        result.throwOnFailure()
                        resumedFromReceive = true
                    } else {
                        if (label != 2) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        result.throwOnFailure()
                        // Label 2 means a frame wait just completed, so the current handle, if
                        // any, is disposed before the next event is awaited.
                        val handle = _wrap.currentHandle
                        if (handle != null) (handle as TrackedHandle).dispose()
                    }
                } else {
                    result.throwOnFailure()
                }
                // On a fresh start, or after a frame resume, the body waits for one event before
                // entering the loop. A null events channel skips the wait.
                if (!resumedFromReceive) {
                    val events = _wrap.events
                    if (events != null) {
                        label = 1
                        if (events.receive(this) == suspended) return suspended
                    }
                }
                // Each pass waits for one frame while a handle exists and disposes it afterwards,
                // then waits for the next event. Every exit from the loop is a suspension, so the
                // body never returns Unit.
                while (true) {
                    if (_wrap.currentHandle != null) {
                        val noop = FrameCallbacks.noop
                        label = 2
                        // label 2 is stored first, so the dispose that follows this wait runs on
                        // the label-2 resume path when the frame wait suspends.
                        if (EffectKt.frameClock(context).withFrame(BarcodeMessage(noop), this) == suspended) break
                        val handle = _wrap.currentHandle
                        if (handle != null) (handle as TrackedHandle).dispose()
                    }
                    val events = _wrap.events
                    if (events != null) {
                        label = 1
                        if (events.receive(this) == suspended) break
                    }
                }
                return suspended
            }
            12 -> {
                val _wrap = captured as ManifestViewModel
                val _state = _wrap.state
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val useCase = _wrap.submitUseCase
                    // Items, agent, status and driver all come from the state value read at this
                    // moment.
                    val items = (_state.value as ConsScreenState).selection.items
                    val userNo = _wrap.userSession.currentUser().userNo
                    val agent = (_state.value as ConsScreenState).agent
                    // Agent, status and driver must be non-null. A null in any of them throws
                    // NullPointerException before the use case is called.
                    val agentUserNo = agent!!.userNo
                    val status = (_state.value as ConsScreenState).status
                    val statusId = status!!.id
                    val driver = (_state.value as ConsScreenState).driver
                    // The two trailing empty strings are passed as is. The results go to
                    // ManifestResultCollector, which is built with the view model.
                    val flow = useCase.execute(items, agentUserNo, driver!!.userNo, statusId, userNo, "", "")
                    val collector = ManifestResultCollector(_wrap, 2)
                    label = 1
                    if (flow.collect(collector, this) == suspended) return suspended
                }
                return unit
            }
            13 -> {
                val _it: CoroutineScope
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    // Both paths read the scope back from captured. Before suspending, the loop
                    // stores the scope there again so the resume can recover it.
                    _it = captured as CoroutineScope
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    _it = captured as CoroutineScope
                }
                // Runs one frame callback per frame for as long as the scope's context is active.
                // After cancellation the loop ends and the body returns Unit.
                while (CoroutineLauncher.isActive(_it.coroutineContext)) {
                    val _next = Collector.onFrame
                    captured = _it
                    label = 1
                    if (EffectKt.frameClock(context).withFrame(_next, this) == suspended) return suspended
                }
                return unit
            }
            14 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.throwOnFailure()
                    // The resumed value is returned as the body's result, and a failure is
                    // rethrown instead.
                    return result.getOrNull()
                }
                result.throwOnFailure()
                val channel = (captured as BufferedInput).channel
                label = 1
                // The scoped call's return value is returned directly. It is either the final
                // result or the suspension marker, and in the second case the result arrives
                // through the label-1 branch.
                return CoroutineLauncher.scoped(SuspendActionLambda(channel, null, 13), this)
            }
            15 -> {
                val _wrap = captured as PointerInputHandlerNode
                if (label != 0) {
                    // Both label 1 and label 2 are accepted on resume, although this body stores
                    // only label 2 before it suspends.
                    if (label != 1 && label != 2) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val handler: PointerInputEventHandler = _wrap.handler
                    label = 2
                    // The node is passed to its own handler as the first argument. The body ends
                    // when the handler completes.
                    if (handler.invoke(_wrap, this) == suspended) return suspended
                }
                return unit
            }
            16 -> {
                result.throwOnFailure()
                // There is no suspension here. The label check only decides whether the refresh
                // runs, as described for the case-16 constructor.
                if (label == 0) ViewStateHolder.refresh(captured as ViewStateHolder)
                return unit
            }
            17 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val _it = captured as ScrollController
                    // The scroll block is built fresh for each run. Default mutation priority is
                    // used for the scroll.
                    val block = ScrollBlock(2, null, 1)
                    label = 1
                    if (_it.scroll(MutationPriority.Default, block, this) == suspended) return suspended
                }
                return unit
            }
            18 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.throwOnFailure()
                    return result.getOrNull()
                }
                result.throwOnFailure()
                val store = (captured as StoreAccessor).store
                label = 1
                // Returns the store read as the body's result. If the read suspends, the value is
                // returned later through the label-1 branch.
                return store.read(this)
            }
            19 -> {
                // Holds the first item of the preferences data flow, or null if the flow is empty.
                // It is filled either directly or from the resumed result.
                val first: Any?
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.throwOnFailure()
                    first = result.getOrNull()
                } else {
                    result.throwOnFailure()
                    val source = (captured as PreferencesRepository).dataSource.data()
                    label = 1
                    first = NetworkFlowKt.firstOrNull(source, this)
                    if (first == suspended) return suspended
                }
                // A missing stored value gives an empty list instead of null, so callers always
                // receive a list.
                val stored = first as StoredList?
                return if (stored != null) stored.items() else emptyList<Any?>()
            }
            20 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val _it = captured as ObservedFlow
                    label = 1
                    // Collects the observed flow to completion and drops its values. The body
                    // returns Unit only after the flow ends.
                    if (NetworkFlowKt.collectAll(_it, this) == suspended) return suspended
                }
                return unit
            }
            21 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val _it = captured as Refresher
                    label = 1
                    // Ends with Unit after the refresh completes. The refresh's own return value
                    // is not used.
                    if (_it.refresh(this) == suspended) return suspended
                }
                return unit
            }
            22 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val _it = captured as TextSession
                    label = 1
                    // Runs the text-session dispatch inside a new scope. The body finishes only
                    // after that scope and its children complete.
                    if (CoroutineLauncher.scoped(ResultDispatchLambda(_it, null, 15), this) == suspended) return suspended
                }
                return unit
            }
            23 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.throwOnFailure()
                    return result.getOrNull()
                }
                result.throwOnFailure()
                // The deferred is used through its JobCore type, and the body returns the awaited
                // value, delivered either directly or through the resume branch.
                val _it: JobCore = captured as DeferredResult
                label = 1
                return _it.awaitResult(this)
            }
            24 -> {
                val _it = captured as SyncSession
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    // The snapshot flow of SendFlow becomes the inner flow of a FlowBuilder that
                    // uses an empty context and the SUSPEND overflow policy.
                    val _inner = EffectKt.snapshotFlow(SendFlow(_it, 2))
                    val owner = OwnerInfo(null, _it)
                    val concurrency = MergeDefaults.concurrency
                    val overflow = OverflowPolicy.SUSPEND
                    val emptyContext = EmptyCoroutineContext
                    val builder = FlowBuilder(owner, _inner, emptyContext, -2, overflow)
                    val transformed = SuspendBlock(3, builder)
                    val filter = SyncFilter(_it, 1)
                    // Only values accepted by SyncFilter reach the SuspendCollector. Collection
                    // ends, and the body returns Unit, only when the filtered flow completes.
                    val filtered = FilteredFlow(transformed, filter)
                    val collector = SuspendCollector(5, _it)
                    label = 1
                    if (filtered.collect(collector, this) == suspended) return suspended
                }
                return unit
            }
            25 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.throwOnFailure()
                    // the collection below never completes normally
                    throw UnreachableResumeException()
                }
                // Starts collecting the view model's event stream with a collector built on that
                // same view model.
                result.throwOnFailure()
                val _it = captured as BaseViewModel2
                val events = _it.events
                val collector = SuspendCollector(7, _it)
                label = 1
                // The call's return value is not checked, and the body reports suspension without
                // condition.
                SharedEventFlow.collectForever(events, collector, this)
                return suspended
            }
            26 -> {
                val _wrap = captured as ChangePasswordViewModel
                val _state = _wrap.state
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val repository = _wrap.repository
                    // All three password fields are read from a single state value at launch, and
                    // the values go to the repository call together.
                    val oldPassword = (_state.value as PasswordChangeState).oldPassword
                    val newPassword = (_state.value as PasswordChangeState).newPassword
                    val confirmPassword = (_state.value as PasswordChangeState).confirmPassword
                    val call = SuspendDispatchLambda(repository, oldPassword, newPassword, confirmPassword, null, 10)
                    val source = SuspendBlock(call)
                    // The handler dispatches the call's outcome back into the same view model.
                    val handler = ResultDispatchLambda(_wrap, null, 16)
                    label = 1
                    if (source.collect(CollectorAdapter(DiscardingCollector.INSTANCE, handler), this) == suspended) return suspended
                }
                return unit
            }
            27 -> {
                val _wrap = captured as MessagesViewModel
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val repository = _wrap.repository
                    // Loads messages through the repository once per launch. Each result goes
                    // through the handler back to the MessagesViewModel.
                    val load = MessagesLoadLambda(repository, null, 23)
                    val source = SuspendBlock(load)
                    val handler = ResultDispatchLambda(_wrap, null, 18)
                    label = 1
                    if (source.collect(CollectorAdapter(DiscardingCollector.INSTANCE, handler), this) == suspended) return suspended
                }
                return unit
            }
            else -> {
                // Reached for any caseIndex outside 0 to 27. The captured object must be a
                // SyncLocationService, or the cast throws.
                val _it = captured as SyncLocationService
                if (label != 0) {
                    if (label == 1) {
                        result.throwOnFailure()
                        // After a send suspends and resumes, the body waits ten seconds (10000 ms)
                        // and then re-enters the loop. If that wait suspends too, its resume
                        // arrives through the label-2 branch.
                        label = 2
                        if (CoroutineLauncher.delay(10000L, this) == suspended) return suspended
                    } else {
                        if (label != 2) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        result.throwOnFailure()
                    }
                } else {
                    result.throwOnFailure()
                }
                // Send the current location every 10 seconds
                do {
                    // Each pass fetches the location and checks it with the provider. When the
                    // provider reports a fake location, a broadcast is sent to this service's own
                    // package.
                    Log.d("coroutineTest", "coroutine running")
                    val _geoInfo = _it.locationComponent().provider.fetchLocation()
                    if (_it.locationComponent().provider.isLocationFake()) {
                        Log.d("mockLocTest", "isLocationFake is true ")
                        val _pkgIntent = Intent()
                        _pkgIntent.setAction("com.veldetra.app.DetectFakeLocation")
                        _pkgIntent.setPackage(_it.packageName)
                        _it.sendBroadcast(_pkgIntent)
                    }
                    Log.d("fetchLocationTest", " " + _geoInfo + " sent ")
                    val sendUseCase = _it.sendLocationUseCase
                    val send = SuspendBlock(SendLocationBlock(_geoInfo, sendUseCase, null))
                    label = 1
                    // If the send suspends, the loop exits and the resume continues at label 1. If
                    // it completes at once, label becomes 2 and the ten-second delay decides
                    // whether to loop again.
                    if (NetworkFlowKt.collectAll(send, this) == suspended) break
                    label = 2
                } while (CoroutineLauncher.delay(10000L, this) != suspended)
                // Every exit from the loop is a suspension, so this body never completes normally.
                return suspended
            }
        }
    }
}
