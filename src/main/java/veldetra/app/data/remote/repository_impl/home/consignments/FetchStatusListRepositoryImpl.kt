/*
 * Fetches the status list for a shipment code and wraps the outcome in a Result. The single method
 * builds a request body and asks the SafeApiCall's connectivity checker whether a connection
 * exists. Only then does it call the consignments API and map the response DTO to the domain
 * model. Any exception from that call or mapping is logged and turned into an ErrorResult: HTTP
 * failures are sorted by status code, I/O failures by exception type, and cancellation becomes
 * Cancelled.
 */
package veldetra.app.data.remote.repository_impl.home.consignments

import android.util.Log
import consignments.FetchStatusListRepository
import veldetra.app.data.remote.api.home.consignments.ConsignmentsApis
import veldetra.app.data.remote.dto.request.home.consignments.fetchStatusList.FetchStatusListRequestBody
import veldetra.app.data.remote.dto.response.home.consignments.fetchStatusList.toDomainModel
import veldetra.app.data.remote.repository_impl.util.network.SafeApiCall
import veldetra.app.domain.model.home.consignments.consignmentDetail.statusList.FetchStatusListResponseModel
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

class FetchStatusListRepositoryImpl(
    private val consignmentsApis: ConsignmentsApis,
    private val safeApiCall: SafeApiCall
) : FetchStatusListRepository {

    override suspend fun fetchStatusList(shipmentCode: String): Result<FetchStatusListResponseModel> {

        //this body will be used for calling the api
        val body = FetchStatusListRequestBody(
            type = shipmentCode,
            1
        )

        // The check runs before the try block, so with no connection the API is never called and
        // NoInternet is returned without going through the exception mapping.
        if (!safeApiCall.networkConnectivityChecker.isInternetAvailable()) {
            Log.e("safeApiCall", "API call failed due to no internet connection.")
            return ErrorResult(NoInternet)
        }

        return try {
            val model = consignmentsApis.fetchStatusList(body).toDomainModel()
            val success = Success(model)
            Log.d("cTest", "api call succ")
            success
        } catch (e: Exception) {
            Log.e("safeApiCall", "API call failed with exception: ${e.message}", e)
            Log.e("cTest", "api call error : $e")
            // Branches are tried in order and the first match wins. For example,
            // SocketTimeoutException gives TimeoutFailure, UnknownHostException gives
            // ConnectionFailure, EOFException gives InvalidResponseFailure, and
            // CancellationException, which is not an IOException, gives Cancelled.
            when (e) {
                is HttpException -> {
                    val errorBody = e.response()?.errorBody()?.string() ?: ""
                    val code = e.code()
                    when {
                        // 403 and 408 are tested before the 400..499 range so that they get their
                        // own failures; only 403 passes the error body text to parseErrorMessage.
                        code == 403 -> ErrorResult(ForbiddenFailure(safeApiCall.parseErrorMessage(errorBody)))
                        code == 408 -> ErrorResult(TimeoutFailure)
                        code in 400..499 -> {
                            Log.e("safeApiCall", "HTTP Client Error: $code - $errorBody")
                            // an error body that does not parse as the response model is reported as invalid
                            try {
                                // The parsed value is discarded, and only whether fromJson throws
                                // decides the result. A 404 whose body fails to parse gives
                                // InvalidResponseFailure; otherwise it gives UnknownErrorResult.
                                Gson().fromJson(errorBody, FetchStatusListResponseModel::class.java)
                            } catch (parseException: Exception) {
                                // This return exits fetchStatusList itself rather than yielding a
                                // value to the enclosing when.
                                return ErrorResult(InvalidResponseFailure)
                            }
                            ErrorResult(UnknownErrorResult)
                        }
                        // Codes outside 400..599, such as a 3xx, fall through to
                        // UnknownErrorResult.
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
