/*
 * Sends the app's version code and the user number to a version-check endpoint and wraps the reply
 * in a Result. A connectivity check through SafeApiCall guards the request, and the response is
 * mapped to CheckVersionModel. Exceptions from the call are translated into typed ErrorResult
 * values, with HTTP failures further split by status code. The only parts of SafeApiCall used are
 * its connectivity checker and its error-message parser.
 */
package veldetra.app.data.remote.repository_impl.util

import android.util.Log
import config.CheckAppVersionRepository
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
import veldetra.app.data.remote.api.util.UtilApis
import veldetra.app.data.remote.dto.request.util.checkVersion.CheckVersionRequestBody
import veldetra.app.data.remote.dto.response.util.checkVersion.toDomainModel
import veldetra.app.data.remote.repository_impl.util.network.SafeApiCall
import veldetra.app.domain.model.util.checkVersion.CheckVersionModel
import com.google.gson.Gson
import retrofit2.HttpException
import app.user.info.LocalUserMainInfoReader
import config.BuildConfig
import java.io.EOFException
import java.io.IOException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLException

class CheckVersionRepositoryImpl(

    private val utilApis: UtilApis,
    private val safeApiCall: SafeApiCall,
    private val buildConfigProvider: BuildConfig,
    private val fetchUserMainInfoUseCase: LocalUserMainInfoReader
): CheckAppVersionRepository {

    override suspend fun checkAppVersion(): Result<CheckVersionModel> {
        val version = buildConfigProvider.VERSION_CODE
        // This read is not wrapped in a try, so an exception from the local user reader propagates
        // out of checkAppVersion rather than becoming an ErrorResult.
        val userNo = fetchUserMainInfoUseCase.getUserMainInfo().userNo

        val body = CheckVersionRequestBody(
            version = version,
            userNo = userNo
        )

        // The request body is already built when this runs, but no request is made when the check
        // fails, and NoInternet is returned instead.
        if (!safeApiCall.networkConnectivityChecker.isInternetAvailable()) {
            Log.e("safeApiCall", "API call failed due to no internet connection.")
            return ErrorResult(NoInternet)
        }

        return try {
            val checkVersionResponse = utilApis.checkVersion(body)
            val success = Success(checkVersionResponse.toDomainModel())
            Log.d("cTest", "api call succ")
            success
        } catch (e: Exception) {
            Log.e("safeApiCall", "API call failed with exception: ${e.message}", e)
            Log.e("cTest", "api call error : $e")
            // SocketTimeoutException is tested before the general IOException group, which it also
            // belongs to, so a socket timeout resolves to TimeoutFailure in that earlier branch. A
            // ConnectException also maps to TimeoutFailure, and a CancellationException is
            // returned as Cancelled rather than rethrown.
            when (e) {
                is HttpException -> {
                    val errorBody = e.response()?.errorBody()?.string() ?: ""
                    when (val code = e.code()) {
                        // For a 403, the message that SafeApiCall extracts from the error body is
                        // carried inside ForbiddenFailure, and it may come from an empty string
                        // when no body was present.
                        403 -> ErrorResult(ForbiddenFailure(safeApiCall.parseErrorMessage(errorBody)))
                        408 -> ErrorResult(TimeoutFailure)
                        in 400..499 -> {
                            Log.e("safeApiCall", "HTTP Client Error: $code - $errorBody")
                            // An error body that cannot be parsed as the model counts as an invalid response
                            try {
                                // This parse acts only as a test of the body's shape. If it
                                // throws, the return leaves checkAppVersion with
                                // InvalidResponseFailure; if it succeeds, the 4xx result is
                                // UnknownErrorResult.
                                Gson().fromJson(errorBody, CheckVersionModel::class.java)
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
