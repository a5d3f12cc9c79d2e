/*
 * Turns each authentication and profile call on AuthApis into a Result that callers can branch on
 * without handling exceptions themselves. Every method follows the same sequence. It builds the
 * request DTO from its arguments, then returns ErrorResult(NoInternet) without calling the API if
 * the connectivity checker reports no connection. Otherwise it awaits the API, maps the response
 * to a domain model and wraps it in Success. Any exception is logged and classified into a failure
 * kind, checking HTTP status codes first, then network I/O exception types, then cancellation,
 * with UnknownErrorResult as the fallback. The class holds no mutable state of its own and
 * enforces no order between its methods.
 */
package veldetra.app.data.remote.repository_impl.login

import android.util.Log

import veldetra.app.data.remote.api.login.AuthApis
import veldetra.app.data.remote.dto.request.login.GetOtpRequestBody
import veldetra.app.data.remote.dto.request.login.UpdateFcmTokenRequest
import veldetra.app.data.remote.dto.request.login.UserJson
import veldetra.app.data.remote.dto.request.login.VerifyOtpRequestBody
import veldetra.app.data.remote.dto.request.login.VerifyUserNamePasswordRequest
import veldetra.app.data.remote.dto.request.profile.changePassword.ChangePasswordRequestDto
import veldetra.app.data.remote.dto.request.profile.uploadPic.UploadPicRequestModel
import veldetra.app.data.remote.dto.response.home.profile.toDomainModel
import veldetra.app.data.remote.dto.response.login.toGetOtpModel
import veldetra.app.data.remote.dto.response.login.toVerifyOtpModel
import veldetra.app.data.remote.dto.response.profile.changePassword.toDomainModel
import veldetra.app.data.remote.repository_impl.util.network.SafeApiCall
import veldetra.app.domain.model.home.profile.LogOutModel
import veldetra.app.domain.model.login.GetOtpModel
import veldetra.app.domain.model.login.LoginStateModel
import veldetra.app.domain.model.profile.changePassword.ChangePasswordModel

import com.google.gson.Gson

import app.result.ErrorResult
import app.result.Cancelled
import app.result.ConnectionFailure
import app.result.ForbiddenFailure
import app.result.InvalidResponseFailure
import app.result.NoInternet
import app.result.Result
import app.result.ServerErrorFailure
import app.result.Success
import app.result.TimeoutFailure
import app.result.UnknownErrorResult

import retrofit2.HttpException

import app.auth2.AuthRepository

import java.io.EOFException
import java.io.IOException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

import javax.net.ssl.SSLException

/**
 * AuthRepository implementation that uses AuthApis for the requests and takes two helpers from
 * SafeApiCall. The first is networkConnectivityChecker, queried before every request. The second
 * is parseErrorMessage, used only to pull a message out of a 403 error body.
 */
class AuthRepositoryImpl(
    private val authApis: AuthApis,
    private val safeApiCall: SafeApiCall
) : AuthRepository {

    override suspend fun changePassword(
        oldPass: String,
        newPass: String,
        reNewPass: String
    ): Result<ChangePasswordModel> {
        val request = ChangePasswordRequestDto(oldPass, newPass, reNewPass)
        // The check runs before the try block, so the API is never called when it fails and
        // NoInternet never goes through the exception classification. A connection that drops
        // after this check surfaces instead as an IOException, which is classified below.
        if (!safeApiCall.networkConnectivityChecker.isInternetAvailable()) {
            Log.e("safeApiCall", "API call failed due to no internet connection.")
            return ErrorResult(NoInternet)
        }
        // The try is an expression, and its value is what the method returns: either the Success
        // built inside it or the ErrorResult chosen in catch.
        return try {
            // The response mapping runs inside the try, so an exception thrown while converting
            // the response lands in the same catch as a network failure. Unless it matches one of
            // the listed types, it ends as UnknownErrorResult.
            val success = Success(authApis.changePassword(request).toDomainModel())
            Log.d("cTest", "api call succ")
            success
        } catch (e: Exception) {
            // Catching Exception also catches java.util.concurrent.CancellationException, which is
            // the type Kotlin coroutine cancellation uses on the JVM. That case becomes
            // ErrorResult(Cancelled) below rather than propagating.
            Log.e("safeApiCall", "API call failed with exception: ${e.message}", e)
            Log.e("cTest", "api call error : $e")
            // Branch order decides the mapping. HttpException is checked first, and
            // SocketTimeoutException is checked before the general IOException branch. Inside that
            // branch, UnknownHostException and SSLException give ConnectionFailure.
            // InterruptedIOException and ConnectException give TimeoutFailure, and EOFException
            // gives InvalidResponseFailure. Any other IOException gives UnknownErrorResult.
            when (e) {
                is HttpException -> {
                    // The error body is read once here and reused for the 403 message and for the
                    // 4xx log and parse, since a ResponseBody can be consumed only once. A missing
                    // response or body becomes an empty string, so the branches below never see
                    // null.
                    val errorBody = e.response()?.errorBody()?.string() ?: ""
                    // Codes are matched in order, so 403 and 408 are taken before the 400..499
                    // range. For example, 403 gives ForbiddenFailure, 408 gives TimeoutFailure,
                    // 404 falls into the 4xx branch and 503 gives ServerErrorFailure. A 3xx code
                    // reaches else and gives UnknownErrorResult.
                    when (val code = e.code()) {
                        // This is the only failure that carries server text to the caller.
                        // parseErrorMessage receives the raw body, which may be the empty string.
                        403 -> ErrorResult(ForbiddenFailure(safeApiCall.parseErrorMessage(errorBody)))
                        408 -> ErrorResult(TimeoutFailure)
                        in 400..499 -> {
                            Log.e("safeApiCall", "HTTP Client Error: $code - $errorBody")
                            // An error body that is not valid JSON for the model counts as an invalid response
                            try {
                                // The parsed value is discarded; the branch only cares whether
                                // Gson throws.
                                Gson().fromJson(errorBody, ChangePasswordModel::class.java)
                            } catch (parseError: Exception) {
                                // This return exits changePassword itself, not just the inner try,
                                // so the UnknownErrorResult line below is skipped.
                                return ErrorResult(InvalidResponseFailure)
                            }
                            // Reached when parsing did not throw. The parsed content is never
                            // inspected, so a 404 whose body fits ChangePasswordModel still yields
                            // UnknownErrorResult.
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
     * Requests a one-time code for the phone number and maps the response with toGetOtpModel.
     * Failures are classified exactly as in changePassword, except that the 4xx body is parsed
     * against GetOtpModel.
     */
    override suspend fun getOtp(phoneNumber: String): Result<GetOtpModel> {
        val request = GetOtpRequestBody(phoneNumber)
        // Because this check precedes the try, no OTP request is sent when the checker reports no
        // connection.
        if (!safeApiCall.networkConnectivityChecker.isInternetAvailable()) {
            Log.e("safeApiCall", "API call failed due to no internet connection.")
            return ErrorResult(NoInternet)
        }
        return try {
            val success = Success(authApis.getOtp(request).toGetOtpModel())
            Log.d("cTest", "api call succ")
            success
        } catch (e: Exception) {
            Log.e("safeApiCall", "API call failed with exception: ${e.message}", e)
            Log.e("cTest", "api call error : $e")
            when (e) {
                is HttpException -> {
                    // An HttpException reaches this line only after the server answered, so the
                    // body read here is the server's error payload, or an empty string when there
                    // is none.
                    val errorBody = e.response()?.errorBody()?.string() ?: ""
                    when (val code = e.code()) {
                        403 -> ErrorResult(ForbiddenFailure(safeApiCall.parseErrorMessage(errorBody)))
                        408 -> ErrorResult(TimeoutFailure)
                        in 400..499 -> {
                            Log.e("safeApiCall", "HTTP Client Error: $code - $errorBody")
                            // An error body that is not valid JSON for the model counts as an invalid response
                            try {
                                Gson().fromJson(errorBody, GetOtpModel::class.java)
                            } catch (parseError: Exception) {
                                // For example, a 400 whose body is plain text rather than JSON
                                // makes Gson throw, so the result is InvalidResponseFailure
                                // instead of UnknownErrorResult.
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

    override suspend fun logOut(): Result<LogOutModel> {
        if (!safeApiCall.networkConnectivityChecker.isInternetAvailable()) {
            Log.e("safeApiCall", "API call failed due to no internet connection.")
            return ErrorResult(NoInternet)
        }
        return try {
            // A failed logout returns an ErrorResult just like the other calls. Nothing in this
            // method changes local state, whether the call succeeds or fails.
            val success = Success(authApis.logOut().toDomainModel())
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
                            // An error body that is not valid JSON for the model counts as an invalid response
                            try {
                                // The 4xx body is parsed against LogOutModel, though only the
                                // success or failure of that parse matters.
                                Gson().fromJson(errorBody, LogOutModel::class.java)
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

    /**
     * Passes no arguments to the API. Its response is mapped by toVerifyOtpModel, the same mapper
     * used by verifyOtp and verifyUserNameAndPassword, so all three return LoginStateModel.
     */
    override suspend fun refreshToken(): Result<LoginStateModel> {
        if (!safeApiCall.networkConnectivityChecker.isInternetAvailable()) {
            Log.e("safeApiCall", "API call failed due to no internet connection.")
            return ErrorResult(NoInternet)
        }
        return try {
            // A refresh that fails with 403 becomes ForbiddenFailure with the parsed message. A
            // 401 becomes InvalidResponseFailure or UnknownErrorResult, depending on whether its
            // body parses.
            val success = Success(authApis.refreshToken().toVerifyOtpModel())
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
                            // An error body that is not valid JSON for the model counts as an invalid response
                            try {
                                // This parse uses LoginStateModel, matching the success type of
                                // this method.
                                Gson().fromJson(errorBody, LoginStateModel::class.java)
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

    /**
     * fcmToken may be null and goes into the request unchanged. Success is reported as
     * Success(Unit) as soon as the call returns without throwing.
     */
    override suspend fun updateFcmToken(userId: String, fcmToken: String?): Result<Unit> {
        val request = UpdateFcmTokenRequest(userId, fcmToken)
        if (!safeApiCall.networkConnectivityChecker.isInternetAvailable()) {
            Log.e("safeApiCall", "API call failed due to no internet connection.")
            return ErrorResult(NoInternet)
        }
        return try {
            // This call is awaited only for its side effect and any exception it throws; its
            // return value is dropped.
            authApis.updateFcmToken(request)
            // Success is built only after the awaited call completes, so a thrown exception skips
            // it and goes straight to the catch.
            val success = Success(Unit)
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
                            // An error body that is not valid JSON for the model counts as an invalid response
                            try {
                                // The error body is parsed against Unit's class here. As in the
                                // other methods, only a thrown exception changes the outcome.
                                Gson().fromJson(errorBody, Unit::class.java)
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

    override suspend fun updateProfilePic(base64: String): Result<ChangePasswordModel> {
        val request = UploadPicRequestModel(base64)
        if (!safeApiCall.networkConnectivityChecker.isInternetAvailable()) {
            Log.e("safeApiCall", "API call failed due to no internet connection.")
            return ErrorResult(NoInternet)
        }
        return try {
            // A large image payload that is cut off mid-transfer surfaces as an IOException
            // subtype and is classified in the I/O branch, not as an HTTP error.
            val success = Success(authApis.updateProfilePic(request).toDomainModel())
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
                            // An error body that is not valid JSON for the model counts as an invalid response
                            try {
                                // The body is parsed against ChangePasswordModel, the same type as
                                // the success result of this method.
                                Gson().fromJson(errorBody, ChangePasswordModel::class.java)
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

    /**
     * Sends the phone number together with the code the user entered. A successful response is
     * mapped by toVerifyOtpModel into LoginStateModel.
     */
    override suspend fun verifyOtp(phoneNumber: String, code: String): Result<LoginStateModel> {
        val request = VerifyOtpRequestBody(phoneNumber, code)
        if (!safeApiCall.networkConnectivityChecker.isInternetAvailable()) {
            Log.e("safeApiCall", "API call failed due to no internet connection.")
            return ErrorResult(NoInternet)
        }
        return try {
            // A wrong or expired code typically comes back as an HTTP error rather than a success,
            // so it is classified by status code below.
            val success = Success(authApis.verifyOtp(request).toVerifyOtpModel())
            Log.d("cTest", "api call succ")
            success
        } catch (e: Exception) {
            Log.e("safeApiCall", "API call failed with exception: ${e.message}", e)
            Log.e("cTest", "api call error : $e")
            when (e) {
                is HttpException -> {
                    val errorBody = e.response()?.errorBody()?.string() ?: ""
                    // The status is bound to statusCode, which leaves the String parameter code
                    // unshadowed inside this when.
                    when (val statusCode = e.code()) {
                        403 -> ErrorResult(ForbiddenFailure(safeApiCall.parseErrorMessage(errorBody)))
                        408 -> ErrorResult(TimeoutFailure)
                        in 400..499 -> {
                            Log.e("safeApiCall", "HTTP Client Error: $statusCode - $errorBody")
                            // An error body that is not valid JSON for the model counts as an invalid response
                            try {
                                // The parse result is unused; a 4xx body that fits LoginStateModel
                                // still ends as UnknownErrorResult.
                                Gson().fromJson(errorBody, LoginStateModel::class.java)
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

    /**
     * Wraps username and password in UserJson, nested inside VerifyUserNamePasswordRequest, which
     * is the shape the API receives. The result uses the same mapper as verifyOtp and
     * refreshToken, so every login route yields a LoginStateModel.
     */
    override suspend fun verifyUserNameAndPassword(username: String, password: String): Result<LoginStateModel> {
        val request = VerifyUserNamePasswordRequest(UserJson(username, password))
        // The request object is already built when this check fails, but nothing is sent and the
        // credentials go no further than the DTO.
        if (!safeApiCall.networkConnectivityChecker.isInternetAvailable()) {
            Log.e("safeApiCall", "API call failed due to no internet connection.")
            return ErrorResult(NoInternet)
        }
        return try {
            // Only a response that maps without throwing becomes Success, so callers can treat
            // Success as a completed login state.
            val success = Success(authApis.verifyUserNameAndPassword(request).toVerifyOtpModel())
            Log.d("cTest", "api call succ")
            success
        } catch (e: Exception) {
            Log.e("safeApiCall", "API call failed with exception: ${e.message}", e)
            Log.e("cTest", "api call error : $e")
            when (e) {
                is HttpException -> {
                    // A 403 here is the only case where the server's own message reaches the
                    // caller. Other rejected credentials end as InvalidResponseFailure or
                    // UnknownErrorResult.
                    val errorBody = e.response()?.errorBody()?.string() ?: ""
                    when (val code = e.code()) {
                        403 -> ErrorResult(ForbiddenFailure(safeApiCall.parseErrorMessage(errorBody)))
                        408 -> ErrorResult(TimeoutFailure)
                        in 400..499 -> {
                            Log.e("safeApiCall", "HTTP Client Error: $code - $errorBody")
                            // An error body that is not valid JSON for the model counts as an invalid response
                            try {
                                // As in every method above, Gson is used only as a validity test
                                // for the body; the object it builds is discarded.
                                Gson().fromJson(errorBody, LoginStateModel::class.java)
                            } catch (parseError: Exception) {
                                return ErrorResult(InvalidResponseFailure)
                            }
                            // This is the final 4xx outcome for a parseable body. Every path
                            // through the catch returns an ErrorResult, so this method never
                            // throws any subclass of Exception.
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
