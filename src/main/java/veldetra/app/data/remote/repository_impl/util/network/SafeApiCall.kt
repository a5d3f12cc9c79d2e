/*
 * Wraps a suspending network call so that callers get a Result instead of an exception.
 * performApiCall first asks NetworkConnectivityChecker whether a connection exists. It then runs
 * the block and turns any thrown Exception into an ErrorResult, choosing the failure kind from the
 * HTTP status code or the IOException subtype. parseErrorMessage pulls the server's message out of
 * a 403 body.
 */
package veldetra.app.data.remote.repository_impl.util.network

import android.util.Log
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import app.result.Cancelled
import app.result.ConnectionFailure
import app.result.ErrorResult
import app.result.ForbiddenFailure
import app.result.InvalidResponseFailure
import app.result.NoInternet
import app.result.Result
import app.result.ServerErrorFailure
import app.result.Success
import app.result.TimeoutFailure
import app.result.UnknownErrorResult
import retrofit2.HttpException
import java.io.EOFException
import java.io.IOException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLException

class SafeApiCall(
    val networkConnectivityChecker: NetworkConnectivityChecker
) {
    /**
     * Returns null for a null or blank body, for JSON that is not an object, for a missing
     * "message" key, or for a value asString cannot read (e.g. JSON null), because that exception
     * is caught; {"message":"Blocked"} gives "Blocked".
     */
    fun parseErrorMessage(json: String?): String? {
        if (json.isNullOrBlank()) return null
        return try {
            val parsed = Gson().fromJson(json, JsonObject::class.java)
            parsed?.get("message")?.asString
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Because this is a public inline function, its body is copied into callers. Every member it
     * touches (networkConnectivityChecker, parseErrorMessage) must therefore stay public. T must
     * be reified for the TypeToken used in the 4xx branch.
     */
    suspend inline fun <reified T> performApiCall(
        crossinline block: suspend () -> T
    ): Result<T> {
        // The check runs before the block, so with no connection the request is never started.
        if (!networkConnectivityChecker.isInternetAvailable()) {
            Log.e("safeApiCall", "API call failed due to no internet connection.")
            return ErrorResult(NoInternet)
        }

        // Every Exception is caught here, so callers only ever see a Result; throwables that are
        // not Exceptions still propagate.
        return try {
            val responseData = block()
            Log.d("cTest", "api call succ")

            Success(responseData)

        } catch (httpException: Exception) {

            Log.e("safeApiCall", "API call failed with exception: ${httpException.message}", httpException)
            Log.e("cTest", "api call error : $httpException")

            when (httpException) {
                is HttpException -> {

                    // string() consumes the body, so it is read once here and reused by the
                    // branches below; a missing response or body becomes "", which
                    // parseErrorMessage turns into null.
                    val errorBody = httpException.response()?.errorBody()?.string()
                        ?: ""

                    // 403 and 408 are matched before the 400..499 range, so they never reach the
                    // generic client-error branch; e.g. 404 gives InvalidResponseFailure, 503
                    // gives ServerErrorFailure and 302 gives UnknownErrorResult.
                    when (httpException.code()) {
                        403 -> {

                            val serverMessage = parseErrorMessage(errorBody)

                            ErrorResult(ForbiddenFailure(serverMessage))
                        }
                        408 -> ErrorResult(TimeoutFailure)
                        in 400..499 -> {

                            Log.e("safeApiCall", "HTTP Client Error: ${httpException.code()} - $errorBody")

                            try {
                                // Whether or not the body parses as T, this branch yields
                                // InvalidResponseFailure.
                                Gson().fromJson<T>(errorBody, object : TypeToken<T>() {}.type)

                                ErrorResult(InvalidResponseFailure)

                            } catch (parseException: Exception) {

                                ErrorResult(InvalidResponseFailure)
                            }
                        }
                        in 500..599 -> ErrorResult(ServerErrorFailure)
                        else -> ErrorResult(UnknownErrorResult)
                    }
                }
                is SocketTimeoutException -> ErrorResult(TimeoutFailure)
                is IOException -> {
                    // SocketTimeoutException was matched earlier, so only other IOExceptions
                    // arrive here; ConnectException is reported as TimeoutFailure, SSL problems as
                    // ConnectionFailure, and any unlisted IOException as UnknownErrorResult.
                    when (httpException) {
                        is UnknownHostException -> {
                            ErrorResult(ConnectionFailure)
                        }

                        is InterruptedIOException -> {
                            ErrorResult(TimeoutFailure)
                        }
                        is SSLException -> {
                            ErrorResult(ConnectionFailure)
                        }
                        is EOFException -> {
                            ErrorResult(InvalidResponseFailure)
                        }
                        is ConnectException -> {
                            ErrorResult(TimeoutFailure)
                        }
                        else -> {
                            ErrorResult(UnknownErrorResult)
                        }
                    }
                }

                is CancellationException -> {
                    // Kotlin coroutine cancellation throws this same exception type, so a
                    // cancelled call returns Cancelled rather than rethrowing.
                    ErrorResult(Cancelled)
                }
                else -> {
                    ErrorResult(UnknownErrorResult)
                }
            }
        }
    }
}
