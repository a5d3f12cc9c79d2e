/*
 * An OkHttp interceptor that times each exchange and logs its status code, method, URL and
 * duration under the NetworkInterceptor tag.
 */
package interceptors

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

/** Network-level log line for each exchange (status and time), beside the request's curl line. */
class NetworkInterceptor(private val kind: Int) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val started = System.nanoTime()
        val response = chain.proceed(request)
        // Nanoseconds are divided by 1,000,000 into whole milliseconds, so 2,500,000 ns logs as 2
        // ms.
        Log.d("NetworkInterceptor", "${response.code} ${request.method} ${request.url} ${(System.nanoTime() - started) / 1_000_000} ms")
        return response
    }
}
