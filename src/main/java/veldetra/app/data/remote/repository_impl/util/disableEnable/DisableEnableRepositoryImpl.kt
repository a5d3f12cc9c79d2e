/*
 * Asks the server to enable or disable a user account and turns the outcome into a Result instead
 * of letting exceptions reach the caller. Connectivity is checked first, so an offline device gets
 * NoInternet without a network call. A successful response is mapped to the domain model. Any
 * thrown exception is sorted by type, and for HTTP errors by status code, into one failure kind.
 */
package veldetra.app.data.remote.repository_impl.util.disableEnable

import android.util.Log
import veldetra.app.data.remote.api.util.UtilApis
import veldetra.app.data.remote.dto.response.home.other.DisableEnableRequest
import veldetra.app.data.remote.dto.response.home.other.toDomainModel
import veldetra.app.data.remote.repository_impl.util.network.SafeApiCall
import veldetra.app.domain.model.home.other.DisableEnableResponseModel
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
import disableenable.DisableEnableRepository
import java.io.EOFException
import java.io.IOException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLException

/**
 * SafeApiCall is used here only for its connectivity checker and its error-message parser, not to
 * wrap the call itself.
 */
class DisableEnableRepositoryImpl(
    private val utilApis: UtilApis,
    private val safeApiCall: SafeApiCall,
) : DisableEnableRepository {

    override suspend fun disableEnableUser(
        isChecked: Boolean,
        uid: String?,
    ): Result<DisableEnableResponseModel> {

        // The checkbox state is inverted into the status code: checked sends 0 and unchecked sends
        // 1. A null uid is passed through unchanged.
        val request = DisableEnableRequest(
            userNo = uid,
            status = if (isChecked) 0 else 1
        )
        // The request object is already built, but returning here skips the API call entirely.
        if (!safeApiCall.networkConnectivityChecker.isInternetAvailable()) {
            Log.e("safeApiCall", "API call failed due to no internet connection.")
            return ErrorResult(NoInternet)
        }
        return try {
            val response = utilApis.disableEnableUser(
                request
            )
            val result = Success(
                response.toDomainModel()
            )
            Log.d("cTest", "api call succ")
            result
        } catch (e: Exception) {
            Log.e("safeApiCall", "API call failed with exception: ${e.message}", e)
            Log.e("cTest", "api call error : $e")
            // Branches are tested in order. SocketTimeoutException is itself an IOException, so
            // its own branch is what makes it a TimeoutFailure. Cancellation caught here becomes a
            // Cancelled result and is not rethrown.
            when (e) {
                is HttpException -> {
                    // A missing response or error body becomes an empty string, so the parsing
                    // below always gets a non-null input.
                    val errorBody = e.response()?.errorBody()?.string() ?: ""
                    // Specific codes come before the ranges because the first matching branch
                    // wins. For example, 403 gives ForbiddenFailure and 404 falls into the
                    // 400..499 branch.
                    when (val code = e.code()) {
                        403 -> ErrorResult(ForbiddenFailure(safeApiCall.parseErrorMessage(errorBody)))
                        408 -> ErrorResult(TimeoutFailure)
                        in 400..499 -> {
                            Log.e("safeApiCall", "HTTP Client Error: $code - $errorBody")
                            // An error body that cannot be parsed counts as an invalid response
                            try {
                                // The parsed object is thrown away. Parsing only decides between
                                // InvalidResponseFailure, when it throws, and UnknownErrorResult,
                                // when it succeeds.
                                com.google.gson.Gson().fromJson(errorBody, DisableEnableResponseModel::class.java)
                            } catch (parseError: Exception) {
                                // This return leaves the whole function, not just the when
                                // expression.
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
