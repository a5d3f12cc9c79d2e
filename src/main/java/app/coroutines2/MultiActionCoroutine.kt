/*
 * Runs one of several suspending actions chosen by caseId, casting payload and argument to the
 * types that case expects. A caseId paired with the wrong types fails with a ClassCastException at
 * its first cast. Only cases 6 and 7 read the receiver. Case 3 and the fallback return the
 * delegated call's result, while the other cases return Unit.
 */
package app.coroutines2

import androidx.compose.foundation.text.input.internal.LegacyPlatformTextInputServiceAdapter.LegacyPlatformTextInputNode
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.withFrameMillis
import app.consignee.PickupViewModel
import app.login.phone.PhoneNumberEntryState
import app.result.ApiException
import app.result.ErrorResult
import app.result.ResourceLoading
import app.result.Result
import app.ui.base.BaseViewModel2
import app.ui.base.ViewModelCommand
import app.ui.base.ViewModelEvent
import app.version.CheckAppVersionUseCase
import app.coroutines.n_2
import app.coroutines.u6_2
import app.consignment.status.r0_2
import veldetra.app.domain.model.login.GetOtpModel
import veldetra.app.presentation.util.service.FcmService
import holders.ServiceHolderB
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import nd.g_2
import p6.s_2
import q3.j2_2
import app.coroutines2.d_2
import app.coroutines2.i_2
import app.coroutines2.m_2
import w3.c_2
import zc.q_2

/**
 * Suspend bodies launched from several call sites, selected by [caseId].
 * The token refresh and version check cases emit into the flow collector
 * passed as the receiver.
 */
class MultiActionCoroutine(
    private val payload: Any?,
    private val argument: Any?,
    private val caseId: Int,
) {

    /**
     * Leaves payload null, which only cases 1, 6 and 7 tolerate: case 1 casts it as a nullable
     * Job, and cases 6 and 7 never read it.
     */
    constructor(argument: Any?, caseId: Int) : this(null, argument, caseId)

    suspend operator fun invoke(receiver: Any?): Any? {
        when (caseId) {
            0 -> {
                // Waits for the next frame first. The number handler only converts the frame time
                // and then drops it.
                @Suppress("UNCHECKED_CAST")
                withFrameMillis(KindedFunction.NUMBER_HANDLER as (Long) -> Any)
                // If i() returns null, this case ends without collecting anything.
                val bus = (payload as d_2).i() ?: return Unit
                bus.collect(n_2(6, argument as m_2))
            }
            1 -> {
                // The earlier job passed as payload is cancelled and joined before any write, so
                // it has finished before this loop starts setting state.c.
                val state = argument as i_2
                (payload as Job?)?.cancelAndJoin()
                try {
                    state.c.i(1.0f)
                    // When state.a is false, the value stays at 1 until the coroutine is
                    // cancelled.
                    if (!state.a) {
                        awaitCancellation()
                    }
                    // Toggles between 1 and 0 every 500 ms until cancelled.
                    while (true) {
                        delay(500L)
                        state.c.i(0.0f)
                        delay(500L)
                        state.c.i(1.0f)
                    }
                } finally {
                    // Because this also runs on cancellation, the value always ends at 0 when this
                    // case stops.
                    state.c.i(0.0f)
                }
            }
            2 -> {
                j2_2.a(
                    payload as LegacyPlatformTextInputNode,
                    argument as r0_2,
                )
            }
            3 -> {
                val holder = payload as s_2
                // h() runs only when g() returns true. k() is then called with true and a wrapper
                // around the argument function, and its result goes back to the caller.
                if (holder.g()) {
                    holder.h()
                }
                @Suppress("UNCHECKED_CAST")
                return holder.k(true, t6.a_2(false, holder, null, argument as (Any?) -> Any?))
            }
            4 -> {
                val target = payload as BaseViewModel2
                target.events.send(argument as ViewModelCommand)
            }
            5 -> {
                val target = payload as BaseViewModel2
                target.effects.emit(argument as ViewModelEvent)
            }
            6 -> {
                @Suppress("UNCHECKED_CAST")
                val collector = receiver as FlowCollector<Any?>
                // Loading is emitted before the request. An ApiException becomes an ErrorResult,
                // and any other exception propagates out of the flow.
                collector.emit(ResourceLoading)
                try {
                    val result = (argument as ServiceHolderB).authRepository.refreshToken()
                    // A non-Result return value throws a ClassCastException, which the
                    // ApiException handler does not catch.
                    collector.emit(result as Result)
                } catch (e: ApiException) {
                    collector.emit(ErrorResult(e))
                }
            }
            7 -> {
                @Suppress("UNCHECKED_CAST")
                val collector = receiver as FlowCollector<Any?>
                // This follows the same loading, result and error sequence as case 6, but for the
                // version check.
                collector.emit(ResourceLoading)
                try {
                    val result = (argument as CheckAppVersionUseCase).versionRepository.checkAppVersion()
                    collector.emit(result as Result)
                } catch (e: ApiException) {
                    collector.emit(ErrorResult(e))
                }
            }
            8 -> {
                val sink = payload as u6_2
                // The state's value is read once, so later changes to it are not seen by this
                // call.
                val state = (argument as State<*>).value
                u6_2.b(sink, (state as PhoneNumberEntryState).error)
            }
            9 -> {
                val sink = payload as u6_2
                u6_2.b(sink, (argument as GetOtpModel).message)
            }
            10 -> {
                // Calling collect() on onEach suspends until the source flow completes, so this
                // case lasts as long as the flow unless it is cancelled.
                val flow = (payload as PickupViewModel).flowSource
                @Suppress("UNCHECKED_CAST")
                val action = argument as (Any?) -> Any?
                flow.onEach { action(it) }.collect()
            }
            11 -> {
                val container = payload as c_2
                val animator = container.f
                // Passes the negated current animator.b to b(); for example, 0.3 becomes -0.3.
                animator.b(0.0f - animator.b)
                // The flag is cleared before the runnable runs, so the callback already sees it as
                // false.
                @Suppress("UNCHECKED_CAST")
                (container.c.a as MutableState<Boolean>).value = false
                (argument as Runnable).run()
            }
            12 -> {
                // getUserMainInfo() completes before updateFcmToken is called, which then receives
                // that userNo together with the token string.
                val entity = payload as FcmService
                entity.updateFcmTokenUseCase.repository.updateFcmToken(
                    entity.fetchUserMainInfoUseCase.getUserMainInfo().userNo,
                    argument as String,
                )
            }
            else -> {
                // Any caseId not matched above, including negative ones, ends up here and returns
                // a(argument, 1).
                val target = payload as q_2
                return target.a(argument as g_2, 1)
            }
        }
        // Every case reaches this return except case 3 and the fallback, which return directly,
        // and case 0's early exit, which also returns Unit.
        return Unit
    }
}
