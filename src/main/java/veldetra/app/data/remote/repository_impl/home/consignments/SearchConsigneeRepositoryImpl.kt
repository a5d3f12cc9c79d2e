/*
 * Searches consignees through the consignments API for a query and page number and returns the
 * result as a Result. searchConsignee builds a SearchConsigneeRequest and returns NoInternet early
 * when the injected checker reports no connection. Otherwise it calls the API and wraps the mapped
 * SearchConsigneeResponse in Success. Exceptions are logged and sorted into one ErrorResult
 * failure kind, by exception type and, for HttpException, by status code.
 */
package veldetra.app.data.remote.repository_impl.home.consignments

import android.util.Log

import veldetra.app.data.remote.api.home.consignments.ConsignmentsApis
import veldetra.app.data.remote.dto.request.home.consignments.consignee.SearchConsigneeRequest
import veldetra.app.data.remote.dto.response.home.consignments.searchConsignee.toDomainModel
import veldetra.app.data.remote.repository_impl.util.network.SafeApiCall
import veldetra.app.domain.model.home.consignments.consignee.SearchConsigneeResponse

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

import consignments.SearchConsigneeRepository

import retrofit2.HttpException

import java.io.EOFException
import java.io.IOException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

import javax.net.ssl.SSLException

class SearchConsigneeRepositoryImpl(
    private val consignmentsApis: ConsignmentsApis,
    private val safeApiCall: SafeApiCall
) : SearchConsigneeRepository {
    /**
     * query and page are forwarded as given; no trimming or page bounds check happens here.
     */
    override suspend fun searchConsignee(query: String, page: Int): Result<SearchConsigneeResponse> {
        val request = SearchConsigneeRequest(query, page)
        if (!safeApiCall.networkConnectivityChecker.isInternetAvailable()) {
            Log.e("safeApiCall", "API call failed due to no internet connection.")
            return ErrorResult(NoInternet)
        }
        return try {
            val searchRes = consignmentsApis.searchConsignee(request)
            val response = searchRes.toDomainModel()
            Log.d("cTest" , "api call succ")
            Success(response)
        } catch (e: Exception) {
            Log.e("safeApiCall", "API call failed with exception: ${e.message}", e)
            Log.e("cTest", "api call error : $e")
            // SocketTimeoutException is tested before the IOException group, where
            // UnknownHostException and SSLException give ConnectionFailure, EOFException gives
            // InvalidResponseFailure, and other InterruptedIOException and ConnectException give
            // TimeoutFailure.
            when (e) {
                is HttpException -> {
                    // The error body is consumed once into a string used by the 403 message, the
                    // log and the parse probe, defaulting to empty when no response or body is
                    // present.
                    val errorBody = e.response()?.errorBody()?.string() ?: ""
                    // First match wins, so 403 and 408 never reach the range branch; a 422 is
                    // probed below, a 502 gives ServerErrorFailure, and anything outside 400..599
                    // gives UnknownErrorResult.
                    when (val code = e.code()) {
                        403 -> ErrorResult(ForbiddenFailure(safeApiCall.parseErrorMessage(errorBody)))
                        408 -> ErrorResult(TimeoutFailure)
                        in 400..499 -> {
                            Log.e("safeApiCall", "HTTP Client Error: $code - $errorBody")
                            // An error body that does not parse as the expected model is an invalid response
                            try {
                                // The parsed object is thrown away; a parse exception returns
                                // InvalidResponseFailure directly from searchConsignee, and a
                                // successful parse leads to UnknownErrorResult.
                                Gson().fromJson(errorBody, SearchConsigneeResponse::class.java)
                            } catch (parseError: Exception) {
                                return ErrorResult(InvalidResponseFailure)
                            }
                            ErrorResult(UnknownErrorResult)
                        }
                        in 500..599 -> ErrorResult(ServerErrorFailure)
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
