/*
 * Requests the current user's reports for a date range and returns the outcome as a Result. The
 * stored user number and the two dates form the request body, and a connectivity check on the
 * injected SafeApiCall runs before the request. A successful response is mapped to
 * ReportsListModel. Any exception from the call is sorted by exception type, and for HTTP errors
 * by status code, into a specific ErrorResult. Only the connectivity checker and the error-message
 * parser come from SafeApiCall; the request itself goes directly through ReportsApis.
 */
package veldetra.app.data.remote.repository_impl.home.reports

import android.util.Log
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
import veldetra.app.data.remote.api.home.reports.ReportsApis
import veldetra.app.data.remote.dto.request.home.reports.FetchReportRequestBody
import veldetra.app.data.remote.dto.response.home.reports.toDomainModel
import veldetra.app.data.remote.repository_impl.util.network.SafeApiCall
import veldetra.app.domain.model.home.reports.ReportsListModel
import com.google.gson.Gson
import reports.FetchReportsRepository
import retrofit2.HttpException
import app.user.info.LocalUserMainInfoReader
import java.io.EOFException
import java.io.IOException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLException

class FetchReportsRepositoryImpl(
        private val fetchReportsApis: ReportsApis,
        private val fetchUserMainInfoUseCase: LocalUserMainInfoReader,
        private val safeApiCall: SafeApiCall
): FetchReportsRepository {

    override suspend fun fetchReports(startDate: Long, endDate: Long): Result<ReportsListModel> {
        // If the local user info cannot be read, the call ends early with UnknownErrorResult, so
        // no request is ever sent without a user number.
        val userNo = try {
            fetchUserMainInfoUseCase.getUserMainInfo().userNo
        } catch (e: Exception) {
            Log.e("FetchReportsRepo", "Could not fetch userNo for reports: ${e.message}", e)
            return ErrorResult(UnknownErrorResult)
        }

        val body = FetchReportRequestBody(
            userNo = userNo,
            dateFrom = startDate,
            dateTo = endDate
        )

        // This check runs after the body is built but before any network attempt, so an offline
        // device gets NoInternet straight away.
        if (!safeApiCall.networkConnectivityChecker.isInternetAvailable()) {
            Log.e("safeApiCall", "API call failed due to no internet connection.")
            return ErrorResult(NoInternet)
        }

        return try {
            val fetchReportsResponse = fetchReportsApis.fetchReports(body)
            val success = Success(fetchReportsResponse.toDomainModel())
            Log.d("cTest", "api call succ")
            success
        } catch (e: Exception) {
            Log.e("safeApiCall", "API call failed with exception: ${e.message}", e)
            Log.e("cTest", "api call error : $e")
            when (e) {
                is HttpException -> {
                    // The error body is read once into a string, and a missing response or body
                    // becomes an empty string, so the branches below always have text to log and
                    // parse.
                    val errorBody = e.response()?.errorBody()?.string() ?: ""
                    // Branches match top to bottom, so 403 and 408 are handled before the 400..499
                    // range. For example, a 404 skips both of those and falls into the
                    // client-error branch, while 408 never reaches it.
                    when (val code = e.code()) {
                        403 -> ErrorResult(ForbiddenFailure(safeApiCall.parseErrorMessage(errorBody)))
                        408 -> ErrorResult(TimeoutFailure)
                        in 400..499 -> {
                            Log.e("safeApiCall", "HTTP Client Error: $code - $errorBody")
                            // An error body that cannot be parsed as the model counts as an invalid response
                            try {
                                // The parsed value is discarded. A body Gson cannot read as
                                // ReportsListModel exits the whole function through the non-local
                                // return with InvalidResponseFailure, and a body that parses falls
                                // through to UnknownErrorResult.
                                Gson().fromJson(errorBody, ReportsListModel::class.java)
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
