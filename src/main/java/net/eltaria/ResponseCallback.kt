/*
 * Turns callback-style results into the resumption of a suspended coroutine through the given
 * continuation. As a Retrofit Callback, kind 1 resumes with the decoded body or fails, while any
 * other kind resumes with the raw Response whatever its status. As a Play services
 * OnCompleteListener, it maps a task's exception, cancellation or result onto the continuation.
 */
package net.eltaria

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ResponseCallback(
    val continuation: CancellableContinuation<Any?>,
    val kind: Int,
) :
    OnCompleteListener<Any?>, Callback<Any?> {
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        when (kind) {
            // Both kinds pass network and conversion failures to the coroutine as the thrown
            // exception.
            1 -> continuation.resumeWithException(t)
            else -> continuation.resumeWithException(t)
        }
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when (kind) {
            1 -> {
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body == null) {
                        // A successful response with no body fails with a
                        // KotlinNullPointerException naming the service interface and method, read
                        // from the request's Invocation tag. The !! throws if the request carries
                        // no such tag.
                        val invocation = call.request().tag(Invocation::class.java)!!
                        val service = invocation.service()
                        val method = invocation.method()
                        val cause = KotlinNullPointerException(
                            ("Response from " + service.name + "." + method.name +
                                    " was null but response body type was declared as non-null")
                        )
                        continuation.resumeWithException(cause)
                    } else {
                        continuation.resume(body)
                    }
                } else {
                    // A non-2xx response becomes an HttpException that carries the response.
                    continuation.resumeWithException(HttpException(response))
                }
            }

            else -> {
                continuation.resume(response)
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {
        val t = task.exception
        // An exception takes precedence over cancellation. A canceled task without an exception
        // cancels the continuation, and only a task that succeeded has its result resumed.
        if (t == null) {
            if (task.isCanceled) {
                continuation.cancel(null)
            } else {
                continuation.resume(task.result)
            }
        } else {
            continuation.resumeWithException(t)
        }
    }
}
