package app.network.interceptors

import android.content.Context
import android.util.Log
import kotlinx.coroutines.CoroutineDispatcher
import app.user.info.LocalUserMainInfoReader
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer

class CurlLoggingInterceptor constructor(
    private val context: Context, // We need context to get the app language
    private val tokenProvider: LocalUserMainInfoReader,
    private val dispatcher: CoroutineDispatcher
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()  //original incoming request
        val requestBuilder = originalRequest.newBuilder()       //copy from original request
        val appLanguage = (
            context.getResources().getConfiguration().getLocales()
        ).get(0).language
        // header() replaces any existing value with that name, so these override headers set by
        // the caller.
        requestBuilder.header("Content-Type", "application/json")
        // Sent on every request, including login and OTP.
        requestBuilder.header("newVeldetraVersion" , "34")
        requestBuilder
            .header("lang", appLanguage)
        // Only add authentication if it's not a login/otp request
        val url = originalRequest.url
        val path = url.toString()
        // Substring match on the whole URL, so any URL containing "login" anywhere also goes
        // without a token. Unlike the authenticator, refresh_token requests do get one.
        if (!path.contains("send_otp") && !path.contains("verify_otp") && !path.contains("login")) {
            // Directly call the synchronous method from the provider
            val accessToken = this.tokenProvider.getUserMainInfo().accessToken
            // A blank token adds neither header, so the request goes out without credentials.
            if (!accessToken.isBlank()) {
                requestBuilder.header("auth", accessToken)  //building on builder copies from the original request
                // The same token doubles as the session cookie and replaces any Cookie header
                // already present.
                val newCookieHeader = "PHPSESSID=" + accessToken
                requestBuilder.header("Cookie", newCookieHeader)
            }
        }
        val finalRequest = requestBuilder.build()
        // Log the request as a curl command, must generate from final request
        val method = finalRequest.method
        val builder = StringBuilder("curl")
        val headers = finalRequest.headers
        // curl defaults to GET, so -X is only needed for other methods.
        if (method != "GET") {
            builder.append(" -X $method")
        }
        for (i in 0 until headers.size) {
            val name = headers.name(i)
            // Token headers are masked so the access token doesn't reach the log
            val value = if (name.equals("auth", ignoreCase = true) || name.equals("Cookie", ignoreCase = true)) {
                "***"
            } else {
                headers.value(i)
            }
            builder.append(" -H \"$name: $value\"")
        }
        val body = finalRequest.body
        // Login and OTP bodies carry credentials and codes, so they are left out of the log.
        if (body != null && !path.contains("send_otp") && !path.contains("verify_otp") && !path.contains("login")) {
            val buffer = Buffer()
            // The body is written into a separate buffer just for the log. The charset comes from
            // the content type and falls back to UTF-8.
            body.writeTo(buffer)
            if (buffer.size != 0L) {
                val charset = body.contentType()?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
                // Quotes are escaped so the body stays a single shell argument.
                builder.append(" --data \"" + buffer.readString(charset).replace("\"", "\\\"") + "\"")
            }
        }
        val curlCommand = builder.append(" \"" + finalRequest.url + "\"").toString()
        Log.d("LogCurl", curlCommand)
        try {
            //try to execute the final request
            val finalResponse = chain.proceed(requestBuilder.build())
            return finalResponse
        } catch (e: IOException) {
            // CATCH BLOCK for network-level errors
            if (e.message == "Canceled") {
                Log.d("NetworkInterceptor", "Request was canceled, likely by the Authenticator. Proceeding as normal.")
                throw e
            } else {
                Log.e("NetworkInterceptor", "Network error caught in interceptor: $url: ${e.message}", e)
                // Other IO errors become a synthetic 408 with an empty JSON body, so callers get a
                // response instead of an exception. It is tied to the request without the added
                // headers.
                return Response.Builder()
                    .request(originalRequest)
                    .protocol(Protocol.HTTP_1_1)
                    .message("Service Unavailable due to network error: ${e.message}")
                    .code(408)
                    .body("{}".toResponseBody(null)) // Empty JSON body
                    .build()
            }
        }
    }
}
