/*
 * Fetches one consignment by its code from the consignments API and returns it as a Result: either
 * Success with a ConModel, or ErrorResult with a failure kind. fetchCn and refreshCn run the same
 * steps and differ only in the endpoint they call. Each builds the request from the code and the
 * stored user number, returns NoInternet when SafeApiCall's connectivity checker reports no
 * connection, and maps the first returned consignment. Exceptions from the call are logged and
 * sorted by type, and HTTP errors also by status code, instead of being rethrown.
 */
package veldetra.app.data.remote.repository_impl.home.consignments

import android.util.Log
import veldetra.app.data.remote.api.home.consignments.ConsignmentsApis
import veldetra.app.data.remote.dto.request.home.consignments.FetchCnRequestBody
import veldetra.app.data.remote.dto.response.home.consignments.getConsignmentsList.toConObjectsModel
import veldetra.app.data.remote.repository_impl.util.network.SafeApiCall
import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel
import consignments.FetchCnRepository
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
import app.user.info.LocalUserMainInfoReader
import java.io.EOFException
import java.io.IOException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.net.ssl.SSLException

class FetchCnRepositoryImpl @Inject constructor(
    private val consignmentsApis: ConsignmentsApis,
    private val fetchUserMainInfoUseCase: LocalUserMainInfoReader,
    private val safeApiCall: SafeApiCall,
) : FetchCnRepository {

    /**
     * Looks up the consignment whose code is cn through the fetchCn endpoint, sending the stored
     * user number as deliveryMan.
     */
    override suspend fun fetchCn(cn: String): Result<ConModel> {
        // override is always sent as 1.
        val finalBody = FetchCnRequestBody(
            code = cn,
            deliveryMan = try {
                fetchUserMainInfoUseCase.getUserMainInfo().userNo
            } catch (e: Exception) {
                // This return leaves fetchCn itself, not just the try expression. A failure to
                // read stored user info therefore ends with UnknownErrorResult before the
                // connectivity check runs, even when the device is offline.
                return ErrorResult(UnknownErrorResult)
            },
            override = 1
        )

        // Runs after the body is built and before the request, so without a connection the API is
        // never called.
        if (!safeApiCall.networkConnectivityChecker.isInternetAvailable()) {
            Log.e("safeApiCall", "API call failed due to no internet connection.")
            return ErrorResult(NoInternet)
        }

        return try {
            // A null and an empty cons list both give an empty ConModel() wrapped in Success, so a
            // missing consignment is not treated as an error. When several come back, only index 0
            // is mapped.
            val model = consignmentsApis.fetchCn(finalBody).objects.cons?.let {
                if (it.isNotEmpty())
                    it[0].toConObjectsModel()
                else ConModel()
            } ?: ConModel()
            val success = Success(model)
            Log.d("cTest", "api call succ")
            success
        } catch (e: Exception) {
            Log.e("safeApiCall", "API call failed with exception: ${e.message}", e)
            Log.e("cTest", "api call error : $e")
            // Branches are tried in order. SocketTimeoutException, itself an
            // InterruptedIOException and IOException, stops at its own branch as TimeoutFailure.
            // In the IOException group, ConnectException also becomes TimeoutFailure,
            // UnknownHostException and SSLException become ConnectionFailure, and EOFException
            // becomes InvalidResponseFailure.
            when (e) {
                is HttpException -> {
                    // With no response or no error body this falls back to an empty string, which
                    // parseErrorMessage and the Gson check then receive.
                    val errorBody = e.response()?.errorBody()?.string() ?: ""
                    // when stops at the first match, so 403 and 408 are taken before the general
                    // 400..499 range. For example, 404 reaches the range branch, 503 gives
                    // ServerErrorFailure and 302 gives UnknownErrorResult.
                    when (val code = e.code()) {
                        403 -> ErrorResult(ForbiddenFailure(safeApiCall.parseErrorMessage(errorBody)))
                        408 -> ErrorResult(TimeoutFailure)
                        in 400..499 -> {
                            Log.e("safeApiCall", "HTTP Client Error: $code - $errorBody")
                            // An error body that can't be parsed as the expected model is an invalid response
                            try {
                                // The parsed value is discarded; only whether Gson throws matters.
                                // Gson returns null instead of throwing for an empty body, so a
                                // 4xx with no body ends as UnknownErrorResult, while malformed
                                // JSON ends as InvalidResponseFailure.
                                Gson().fromJson(errorBody, ConModel::class.java)
                            } catch (parseException: Exception) {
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

    /**
     * Same steps and error mapping as fetchCn, but the body is posted to updateFromVendor, so a
     * failed refresh is classified exactly like a failed fetch.
     */
    override suspend fun refreshCn(cn: String): Result<ConModel> {
        val finalBody = FetchCnRequestBody(
            code = cn,
            deliveryMan = try {
                fetchUserMainInfoUseCase.getUserMainInfo().userNo
            } catch (e: Exception) {
                return ErrorResult(UnknownErrorResult)
            },
            override = 1,
        )

        if (!safeApiCall.networkConnectivityChecker.isInternetAvailable()) {
            Log.e("safeApiCall", "API call failed due to no internet connection.")
            return ErrorResult(NoInternet)
        }

        return try {
            // As in fetchCn, only cons[0] is mapped, and a null or empty list gives an empty
            // ConModel.
            val model = consignmentsApis.updateFromVendor(finalBody).objects.cons?.let {
                if (it.isNotEmpty())
                    it[0].toConObjectsModel()
                else ConModel()
            } ?: ConModel()
            val success = Success(model)
            Log.d("cTest", "api call succ")
            success
        } catch (e: Exception) {
            Log.e("safeApiCall", "API call failed with exception: ${e.message}", e)
            Log.e("cTest", "api call error : $e")
            when (e) {
                is HttpException -> {
                    val errorBody = e.response()?.errorBody()?.string() ?: ""
                    when (val code = e.code()) {
                        403 -> ErrorResult(ForbiddenFailure(safeApiCall.parseErrorMessage(errorBody)))
                        408 -> ErrorResult(TimeoutFailure)
                        in 400..499 -> {
                            Log.e("safeApiCall", "HTTP Client Error: $code - $errorBody")
                            // An error body that can't be parsed as the expected model is an invalid response
                            try {
                                // As in fetchCn, an empty body is not treated as a parse failure
                                // here, so it leads to UnknownErrorResult.
                                Gson().fromJson(errorBody, ConModel::class.java)
                            } catch (parseException: Exception) {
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
