/*
 * Requests a POD resend from the consignments API and returns the outcome as a Result. resendPod
 * wraps the given string in a ResendPodRequest and returns NoInternet early when the injected
 * checker reports no connection. Otherwise it calls the API and maps the response to a
 * ResendPodModel inside Success. Any exception is logged and mapped to one ErrorResult failure
 * kind, by exception type and, for HttpException, by status code.
 */
package veldetra.app.data.remote.repository_impl.home.consignments

import android.util.Log

import veldetra.app.data.remote.api.home.consignments.ConsignmentsApis
import veldetra.app.data.remote.dto.request.home.consignments.resendPod.ResendPodRequest
import veldetra.app.data.remote.dto.response.home.consignments.resendPodResponse.toDomainModel
import veldetra.app.data.remote.repository_impl.util.network.SafeApiCall
import veldetra.app.domain.model.home.consignments.resendPod.ResendPodModel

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

import consignments.ResendPodRepository

import retrofit2.HttpException

import java.io.EOFException
import java.io.IOException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

import javax.net.ssl.SSLException

class ResendPodRepoImpl(
    private val consignmentsApis: ConsignmentsApis,
    private val safeApiCall: SafeApiCall
    ): ResendPodRepository {
    /**
     * The string is wrapped unchanged with no validation, and the request is built even when the
     * call then returns NoInternet.
     */
    override suspend fun resendPod(resendPodRequestModel: String): Result<ResendPodModel> {
        val request = ResendPodRequest(resendPodRequestModel)
        if (!safeApiCall.networkConnectivityChecker.isInternetAvailable()) {
            Log.e("safeApiCall", "API call failed due to no internet connection.")
            return ErrorResult(NoInternet)
        }
        return try {
            val resendPod = consignmentsApis.resendPod(request)
            val response = resendPod.toDomainModel()
            Log.d("cTest" , "api call succ")
            Success(response)
        } catch (e: Exception) {
            Log.e("safeApiCall", "API call failed with exception: ${e.message}", e)
            Log.e("cTest", "api call error : $e")
            // SocketTimeoutException is matched before the general IOException group. Within that
            // group, host and SSL errors give ConnectionFailure, EOF gives InvalidResponseFailure,
            // and interrupted or refused connections give TimeoutFailure.
            when (e) {
                is HttpException -> {
                    // The body is read into a string once and shared by the 403 message, the log
                    // and the parse probe; no response or no body yields an empty string.
                    val errorBody = e.response()?.errorBody()?.string() ?: ""
                    // 403 and 408 match before the 400..499 range, so for example 404 goes to the
                    // parse probe, 500 to ServerErrorFailure and any code outside 400..599 to
                    // UnknownErrorResult.
                    when (val code = e.code()) {
                        403 -> ErrorResult(ForbiddenFailure(safeApiCall.parseErrorMessage(errorBody)))
                        408 -> ErrorResult(TimeoutFailure)
                        in 400..499 -> {
                            Log.e("safeApiCall", "HTTP Client Error: $code - $errorBody")
                            // An error body that does not parse as the expected model is an invalid response
                            try {
                                // Only whether this throws matters: a throw returns
                                // InvalidResponseFailure straight from resendPod; otherwise the
                                // result is UnknownErrorResult.
                                Gson().fromJson(errorBody, ResendPodModel::class.java)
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
