/*
 * Loads the pickup notification list from the consignments API and returns it as a Result holding
 * a ConsignmentsListModel. The single method first checks connectivity through SafeApiCall, then
 * maps the whole response with toConsignmentModel. It turns any exception into an ErrorResult
 * using the same type and status-code rules as the consignment fetch, including the Gson probe of
 * 4xx error bodies, here against ConsignmentsListModel.
 */
package veldetra.app.data.remote.repository_impl.home.consignments

import android.util.Log
import veldetra.app.data.remote.api.home.consignments.ConsignmentsApis
import veldetra.app.data.remote.dto.response.home.consignments.getConsignmentsList.toConsignmentModel
import veldetra.app.data.remote.repository_impl.util.network.SafeApiCall
import veldetra.app.domain.model.home.consignments.consignmentsList.ConsignmentsListModel
import com.google.gson.Gson
import pickup.PickupAnnouncementProvider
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
import javax.inject.Inject
import javax.net.ssl.SSLException

class FetchPickupAnnouncementRepositoryImpl @Inject constructor(
    private val consignmentsApis: ConsignmentsApis,
    private val safeApiCall: SafeApiCall
) : PickupAnnouncementProvider {

    /**
     * Takes no arguments and reads no stored user info, so a missing connection is the only reason
     * it returns before calling the API.
     */
    override suspend fun fetchPickupAnnouncementRepository(): Result<ConsignmentsListModel> {
        if (!safeApiCall.networkConnectivityChecker.isInternetAvailable()) {
            Log.e("safeApiCall", "API call failed due to no internet connection.")
            return ErrorResult(NoInternet)
        }

        return try {
            // Unlike the single-consignment fetch, the whole response is mapped rather than one
            // element, so the list is whatever toConsignmentModel builds from it.
            val model = consignmentsApis.pickupNotification()
                .toConsignmentModel()
            val success = Success(model)
            Log.d("cTest", "api call succ")
            success
        } catch (e: Exception) {
            Log.e("safeApiCall", "API call failed with exception: ${e.message}", e)
            Log.e("cTest", "api call error : $e")
            // Exception types are tested in order, so SocketTimeoutException stops at its own
            // branch before the broader IOException group, and a cancelled call is reported as
            // Cancelled.
            when (e) {
                is HttpException -> {
                    val errorBody = e.response()?.errorBody()?.string() ?: ""
                    when (val code = e.code()) {
                        // A 403 carries the message that parseErrorMessage extracts from the error
                        // body text, which is empty when no body arrived. 408 maps to
                        // TimeoutFailure even though it lies inside the 4xx range below.
                        403 -> ErrorResult(ForbiddenFailure(safeApiCall.parseErrorMessage(errorBody)))
                        408 -> ErrorResult(TimeoutFailure)
                        in 400..499 -> {
                            Log.e("safeApiCall", "HTTP Client Error: $code - $errorBody")
                            // An error body that can't be parsed as the expected model is an invalid response
                            try {
                                // Only whether this parse throws decides the outcome: a body Gson
                                // cannot read as ConsignmentsListModel gives
                                // InvalidResponseFailure, while a readable or empty body gives
                                // UnknownErrorResult.
                                Gson().fromJson(errorBody, ConsignmentsListModel::class.java)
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
