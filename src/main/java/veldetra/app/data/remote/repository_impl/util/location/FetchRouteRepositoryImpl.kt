/*
 * Requests a route between an origin and a destination from the remote API and returns a Result:
 * either a Success wrapping the response mapped to FetchRouteModel, or an ErrorResult naming the
 * kind of failure. RouteFetcher is implemented with the HTTP call from UtilApis, while SafeApiCall
 * supplies the connectivity check and the 403 message parser. A missing connection stops the
 * method before any request, and every exception from the call or the mapping is caught and turned
 * into an error by HTTP status or exception type.
 */
package veldetra.app.data.remote.repository_impl.util.location

import android.util.Log
import veldetra.app.data.remote.api.util.UtilApis
import veldetra.app.data.remote.dto.request.util.fetchRoute.FetchRouteRequestBody
import veldetra.app.data.remote.dto.response.util.location.fetchRouteResponseDto.toDomainModel
import veldetra.app.data.remote.repository_impl.util.network.SafeApiCall
import veldetra.app.domain.model.util.location.fetchRoute.FetchRouteModel
import location.RouteFetcher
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

class FetchRouteRepositoryImpl(
    private val utilApis: UtilApis,
    private val safeApiCall: SafeApiCall,
) : RouteFetcher {

    /**
     * Both strings go into the request body unchanged, and nothing here checks them for blank
     * values.
     */
    override suspend fun fetchRoute(
        origin: String,
        destination: String,
    ): Result<FetchRouteModel> {

        val requestBody = FetchRouteRequestBody(
            origin = origin,
            destination = destination
        )

        // This check runs before the try, so an offline call returns NoInternet without reaching
        // UtilApis or the exception mapping below.
        if (!safeApiCall.networkConnectivityChecker.isInternetAvailable()) {
            Log.e("safeApiCall", "API call failed due to no internet connection.")
            return ErrorResult(NoInternet)
        }

        return try {
            val result = Success(
                utilApis.fetchRoute(
                    requestBody
                ).toDomainModel()
            )
            Log.d("cTest", "api call succ")
            result
        } catch (e: Exception) {
            // Exceptions are matched in order: first HttpException by status, then
            // SocketTimeoutException ahead of the IOException group, then CancellationException to
            // Cancelled, and anything else becomes UnknownErrorResult.
            Log.e("safeApiCall", "API call failed with exception: ${e.message}", e)
            Log.e("cTest", "api call error : $e")
            // Map the failure to an error result by HTTP status or exception type
            when (e) {
                is HttpException -> {
                    // A missing response or error body becomes an empty string, so
                    // parseErrorMessage and Gson always receive a non-null string.
                    val errorBody = e.response()?.errorBody()?.string() ?: ""
                    val code = e.code()
                    // The 403 and 408 statuses are tested before the 400..499 range, which would
                    // otherwise catch them; for example, 404 lands in the range, 503 gives
                    // ServerErrorFailure and 302 falls through to UnknownErrorResult.
                    when {
                        code == 403 -> ErrorResult(ForbiddenFailure(safeApiCall.parseErrorMessage(errorBody)))
                        code == 408 -> ErrorResult(TimeoutFailure)
                        code in 400..499 -> {
                            Log.e("safeApiCall", "HTTP Client Error: $code - $errorBody")
                            try {
                                // The parsed value is not kept: a body that fails to parse returns
                                // InvalidResponseFailure straight from fetchRoute, and one that
                                // parses still ends in UnknownErrorResult.
                                Gson().fromJson(errorBody, FetchRouteModel::class.java)
                            } catch (parseError: Exception) {
                                return ErrorResult(InvalidResponseFailure)
                            }
                            ErrorResult(UnknownErrorResult)
                        }
                        code in 500..599 -> ErrorResult(ServerErrorFailure)
                        else -> ErrorResult(UnknownErrorResult)
                    }
                }
                is SocketTimeoutException -> ErrorResult(TimeoutFailure)
                is IOException -> when (e) {
                    is UnknownHostException -> ErrorResult(ConnectionFailure)
                    is InterruptedIOException -> ErrorResult(TimeoutFailure)
                    is SSLException -> ErrorResult(ConnectionFailure)
                    is EOFException -> ErrorResult(InvalidResponseFailure)
                    is ConnectException -> ErrorResult(TimeoutFailure)
                    else -> ErrorResult(UnknownErrorResult)
                }
                is CancellationException -> ErrorResult(Cancelled)
                else -> ErrorResult(UnknownErrorResult)
            }
        }
    }
}
