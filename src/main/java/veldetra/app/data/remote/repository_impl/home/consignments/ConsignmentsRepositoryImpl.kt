/*
 * Fetches the current user's consignment list for a given type and returns the outcome as a
 * Result. getConsList reads the user number from LocalUserMainInfoReader, builds a pickup-sheet or
 * runsheet request body around it, and checks connectivity through SafeApiCall's checker. It then
 * calls ConsignmentsApis and maps the response with toConsignmentModel. Any exception from the
 * call becomes an ErrorResult instead of being thrown: HTTP status codes, IO exception subtypes
 * and cancellation each map to a failure kind.
 */
package veldetra.app.data.remote.repository_impl.home.consignments

import android.util.Log
import consignments.GetConsignmentsListRepository
import veldetra.app.data.remote.api.home.consignments.ConsignmentsApis
import veldetra.app.data.remote.dto.request.home.consignments.AnyTypeConsignments
import veldetra.app.data.remote.dto.request.home.consignments.GetPickupSheetConsignmentsRequestBody
import veldetra.app.data.remote.dto.request.home.consignments.GetRunsheetConsignmentsRequestBody
import veldetra.app.data.remote.dto.response.home.consignments.getConsignmentsList.toConsignmentModel
import veldetra.app.data.remote.repository_impl.util.network.SafeApiCall
import veldetra.app.domain.model.home.consignments.consignmentsList.ConsignmentsListModel
import veldetra.app.domain.model.util.conType.ConsignmentType
import app.user.info.LocalUserMainInfoReader
import java.io.EOFException
import java.io.IOException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLException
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

class ConsignmentsRepositoryImpl(
    private val consignmentsApis: ConsignmentsApis,
    private val fetchUserMainInfoUseCase: LocalUserMainInfoReader,
    private val safeApiCall: SafeApiCall
) : GetConsignmentsListRepository {

    override suspend fun getConsList(
        pConsignmentsType: ConsignmentType
    ): Result<ConsignmentsListModel> {
        // Any failure reading the local user info returns UnknownErrorResult before a request is
        // built or connectivity is checked.
        val username: String = try {
            fetchUserMainInfoUseCase.getUserMainInfo().userNo
        } catch (e: Exception) {
            return ErrorResult(UnknownErrorResult)
        }

        var bodyRequestCons: AnyTypeConsignments? = null
        // Only PICKUP_SHEET gets a pickup-man body; every other ConsignmentType falls to the
        // runsheet delivery-man body, and both carry the user number.
        if (pConsignmentsType == ConsignmentType.PICKUP_SHEET) {
            bodyRequestCons = GetPickupSheetConsignmentsRequestBody(
                pickupMan = GetPickupSheetConsignmentsRequestBody.PickupMan(username)
            )
        } else {
            bodyRequestCons = GetRunsheetConsignmentsRequestBody(
                deliveryMan = GetRunsheetConsignmentsRequestBody.DeliveryMan(username)
            )
        }

        val type = pConsignmentsType.type

        // This check runs after the user lookup, so a missing user reports UnknownErrorResult even
        // when offline; with no internet it returns NoInternet without calling the API.
        if (!safeApiCall.networkConnectivityChecker.isInternetAvailable()) {
            Log.e("safeApiCall", "API call failed due to no internet connection.")
            return ErrorResult(NoInternet)
        }

        return try {
            val result =
                consignmentsApis.getConsignments(type, bodyRequestCons)
            val mappedModel = result.toConsignmentModel()
            Log.d("response", mappedModel.objects.cons.toString())
            val success = Success(mappedModel)
            Log.d("cTest", "api call succ")
            success
        } catch (e: Exception) {
            Log.e("safeApiCall", "API call failed with exception: ${e.message}", e)
            Log.e("cTest", "api call error : $e")
            // SocketTimeoutException is an IOException, so it must be matched before the
            // IOException branch. Inside that branch, UnknownHostException and SSLException map to
            // ConnectionFailure, while InterruptedIOException and ConnectException map to
            // TimeoutFailure.
            when (e) {
                is HttpException -> {
                    // A missing response or error body becomes an empty string.
                    val errorBody = e.response()?.errorBody()?.string() ?: ""
                    val code = e.code()
                    // For example, 403 gives ForbiddenFailure with the parsed message, 408 gives
                    // TimeoutFailure, 404 takes the client-error branch, 503 gives
                    // ServerErrorFailure, and 302 gives UnknownErrorResult.
                    if (code == 403) {
                        ErrorResult(ForbiddenFailure(safeApiCall.parseErrorMessage(errorBody)))
                    } else if (code == 408) {
                        ErrorResult(TimeoutFailure)
                    } else if (code in 400..499) {
                        Log.e("safeApiCall", "HTTP Client Error: $code - $errorBody")
                        // An error body that cannot be parsed as the expected model is an invalid response
                        try {
                            // The parsed value is discarded; only whether Gson throws decides the
                            // result.
                            Gson().fromJson(errorBody, ConsignmentsListModel::class.java)
                        } catch (parseException: Exception) {
                            // This returns from getConsList directly, so an error body that Gson
                            // cannot parse reports InvalidResponseFailure.
                            return ErrorResult(InvalidResponseFailure)
                        }
                        // This is reached when the error body parses, so a readable client error
                        // still reports UnknownErrorResult.
                        ErrorResult(UnknownErrorResult)
                    } else if (code in 500..599) {
                        ErrorResult(ServerErrorFailure)
                    } else {
                        ErrorResult(UnknownErrorResult)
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
