/*
 * Runs a request as an asynchronous call on callFactory and suspends until the callback resumes
 * the continuation. It then converts the response and passes it to transform, and use closes the
 * response whether transform returns or throws.
 */
package app.network

import app.coroutines.r1_2

import app.calendar.q7
import app.calendar.z8_2

import net.jalvovia.b0_2
import net.jalvovia.d0_2
import net.jalvovia.i0_2

import hm.i_2

import jd.q_2
import jd.r_2

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Executes requests through [callFactory] and hands the response to a block,
 * closing the response afterwards.
 */
@JvmInline
value class CallFactoryNetworkClient(private val callFactory: b0_2) {

    suspend fun <T> execute(
        request: q_2,
        transform: suspend r_2.() -> T,
    ): T {
        val okRequest = q7.b(request) as d0_2
        val call = i_2(callFactory, okRequest)
        return suspendCoroutineUninterceptedOrReturn<i0_2> { uCont ->
            val continuation = kl.i_2(1, z8_2.b(uCont))
            continuation.s()
            val callback = r1_2(4, call, continuation)
            call.d(callback)
            continuation.u(callback)
            // This builder requires the block to return either the result or the suspension
            // marker, so r()'s value is what the block yields.
            continuation.r()
        }.use { response -> transform(q7.a(response)) }
    }
}
