package veldetra.app.data.remote.repository_impl.home.manifest

import android.util.Log

import app.api.ApiService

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

import veldetra.app.data.remote.api.home.manifest.ManifestApis
import veldetra.app.data.remote.dto.request.home.manifest.CheckCnRequestDto
import veldetra.app.data.remote.dto.request.home.manifest.FetchExpectedDataRequest
import veldetra.app.data.remote.dto.request.home.manifest.saveManifest.Order
import veldetra.app.data.remote.dto.request.home.manifest.saveManifest.SaveManifestRequestDto
import veldetra.app.data.remote.dto.response.home.manifest.checkCn.toDomainModel
import veldetra.app.data.remote.dto.response.home.manifest.expectedData.toDomainModel
import veldetra.app.data.remote.dto.response.home.manifest.saveManifest.toDomainModel
import veldetra.app.data.remote.repository_impl.util.network.SafeApiCall
import veldetra.app.domain.model.home.manifest.CheckCnModel
import veldetra.app.domain.model.home.manifest.ExpectedConsListModel
import veldetra.app.domain.model.home.manifest.SaveManifestModel

import com.google.gson.Gson

import retrofit2.HttpException

import java.io.EOFException
import java.io.IOException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

import javax.net.ssl.SSLException

/**
 * safeApiCall is used here only for its networkConnectivityChecker and parseErrorMessage, not to
 * wrap the calls themselves.
 */
class FetchManifestRepoImpl(
    private val manifestApis: ManifestApis,
    private val safeApiCall: SafeApiCall
) : ApiService {

    /**
     * The error mapping in this method is repeated line for line in the other two methods, so
     * changing how failures are classified means editing all three in step.
     */
    override suspend fun checkCn(
        cn: String,
        origin: String,
        destination: String,
        date: String,
        vendor: String
    ): Result<CheckCnModel> {
        // Parameters map onto DTO fields as vendor to currentUser, origin to agent, destination to
        // driver and date to status.
        val requestDto = CheckCnRequestDto(
            cn = cn,
            currentUser = vendor,
            agent = origin,
            driver = destination,
            status = date
        )

        // The check runs before any request is made, so an offline device gets NoInternet without
        // an exception being thrown or caught, and the DTO built above goes unused in that case.
        if (!safeApiCall.networkConnectivityChecker.isInternetAvailable()) {
            Log.e("safeApiCall", "API call failed due to no internet connection.")
            return ErrorResult(NoInternet)
        }

        return try {
            val modelApi = manifestApis.checkCn(requestDto).toDomainModel(consignmentNo = cn)
            val success = Success(modelApi)
            Log.d("cTest", "api call succ")
            success
        } catch (e: Exception) {
            Log.e("safeApiCall", "API call failed with exception: ${e.message}", e)
            Log.e("cTest", "api call error : $e")
            // SocketTimeoutException is itself an InterruptedIOException, so it gives
            // TimeoutFailure on either path. ConnectException also maps to TimeoutFailure, while
            // UnknownHostException and SSLException map to ConnectionFailure. Kotlin's coroutine
            // CancellationException is an alias of the java.util.concurrent class matched here, so
            // a cancelled caller receives ErrorResult(Cancelled) as a return value.
            when (e) {
                is HttpException -> {
                    // A missing response or error body becomes an empty string, which then feeds
                    // parseErrorMessage for 403 and the Gson attempt for the other 4xx codes.
                    val errorBody = e.response()?.errorBody()?.string() ?: ""
                    val code = e.code()
                    if (code == 403) {
                        ErrorResult(ForbiddenFailure(safeApiCall.parseErrorMessage(errorBody)))
                    } else if (code == 408) {
                        ErrorResult(TimeoutFailure)
                    } else if (code in 400..499) {
                        Log.e("safeApiCall", "HTTP Client Error: $code - $errorBody")
                        // An error body that cannot be parsed counts as an invalid response
                        try {
                            // Example: for a 404 whose body Gson cannot read as CheckCnModel, this
                            // throws, and the return in the catch leaves checkCn at once with
                            // InvalidResponseFailure. A 404 with a readable body falls through to
                            // UnknownErrorResult, and the parsed value is discarded. Gson returns
                            // null for an empty string instead of throwing, so an absent body also
                            // ends in UnknownErrorResult.
                            Gson().fromJson(errorBody, CheckCnModel::class.java)
                        } catch (parseError: Exception) {
                            return ErrorResult(InvalidResponseFailure)
                        }
                        ErrorResult(UnknownErrorResult)
                    } else if (code in 500..599) {
                        ErrorResult(ServerErrorFailure)
                    } else {
                        // Any status outside 400..599 ends here.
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

    /**
     * Requests the expected consignments for a number and origin; note is optional and is sent
     * only when it has non-whitespace content.
     */
    override suspend fun fetchExpectedData(
        cn: String,
        origin: String,
        note: String?
    ): Result<ExpectedConsListModel> {
        // Example: note = "  " becomes null, note = "x" is sent unchanged, and null stays null.
        val requestNote = note?.takeIf { it.isNotBlank() } // ارسال null یا شامل note

        // Here cn goes into agent, origin into status and the filtered note into senderCode.
        val requestDto = FetchExpectedDataRequest(
            agent = cn,
            status = origin,
            senderCode = requestNote
        )

        // An offline device gets NoInternet here before the request DTO is sent anywhere.
        if (!safeApiCall.networkConnectivityChecker.isInternetAvailable()) {
            Log.e("safeApiCall", "API call failed due to no internet connection.")
            return ErrorResult(NoInternet)
        }

        return try {
            val modelApi = manifestApis.fetchExpectedData(requestDto).toDomainModel()
            val success = Success(modelApi)
            Log.d("cTest", "api call succ")
            success
        } catch (e: Exception) {
            Log.e("safeApiCall", "API call failed with exception: ${e.message}", e)
            Log.e("cTest", "api call error : $e")
            when (e) {
                is HttpException -> {
                    val errorBody = e.response()?.errorBody()?.string() ?: ""
                    val code = e.code()
                    if (code == 403) {
                        ErrorResult(ForbiddenFailure(safeApiCall.parseErrorMessage(errorBody)))
                    } else if (code == 408) {
                        ErrorResult(TimeoutFailure)
                    } else if (code in 400..499) {
                        Log.e("safeApiCall", "HTTP Client Error: $code - $errorBody")
                        // An error body that cannot be parsed counts as an invalid response
                        try {
                            // The body is tried against ExpectedConsListModel, so a remaining 4xx
                            // code becomes InvalidResponseFailure only when Gson cannot read it as
                            // that type.
                            Gson().fromJson(errorBody, ExpectedConsListModel::class.java)
                        } catch (parseError: Exception) {
                            return ErrorResult(InvalidResponseFailure)
                        }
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

    /**
     * Saves one manifest covering every consignment number in cns. An empty list is not checked
     * and is sent as is. user and token travel as separate arguments to ManifestApis.saveManifest,
     * not inside the request DTO.
     */
    override suspend fun saveManifest(
        cns: List<String>,
        origin: String,
        destination: String,
        date: String,
        vendor: String,
        user: String,
        token: String
    ): Result<SaveManifestModel> {
        // ۱. ساخت آبجکت Order با تمام فیلدهای مورد نیاز
        val order = Order(
            consignmentNo = cns,
            currentUser = vendor,
            agent = origin,
            status = date,
            driver = destination
        )

        // ۲. ساخت آبجکت نهایی Request DTO
        val requestDto = SaveManifestRequestDto(order = order)

        // An offline device returns NoInternet before user or token are used.
        if (!safeApiCall.networkConnectivityChecker.isInternetAvailable()) {
            Log.e("safeApiCall", "API call failed due to no internet connection.")
            return ErrorResult(NoInternet)
        }

        return try {
            // An exception from the request or from the conversion to SaveManifestModel lands in
            // the catch below.
            val modelApi = manifestApis.saveManifest(requestDto, user, token).toDomainModel()
            val success = Success(modelApi)
            Log.d("cTest", "api call succ")
            success
        } catch (e: Exception) {
            Log.e("safeApiCall", "API call failed with exception: ${e.message}", e)
            Log.e("cTest", "api call error : $e")
            when (e) {
                is HttpException -> {
                    val errorBody = e.response()?.errorBody()?.string() ?: ""
                    val code = e.code()
                    if (code == 403) {
                        ErrorResult(ForbiddenFailure(safeApiCall.parseErrorMessage(errorBody)))
                    } else if (code == 408) {
                        ErrorResult(TimeoutFailure)
                    } else if (code in 400..499) {
                        Log.e("safeApiCall", "HTTP Client Error: $code - $errorBody")
                        // An error body that cannot be parsed counts as an invalid response
                        try {
                            // The body is tried against SaveManifestModel, so a remaining 4xx code
                            // becomes InvalidResponseFailure only when Gson cannot read it as that
                            // type.
                            Gson().fromJson(errorBody, SaveManifestModel::class.java)
                        } catch (parseError: Exception) {
                            return ErrorResult(InvalidResponseFailure)
                        }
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
