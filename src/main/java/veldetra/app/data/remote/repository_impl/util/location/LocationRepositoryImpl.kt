/*
 * Sends a location fix for the signed-in user to the remote API through two entry points, addGeo
 * (the GeoSender implementation) and submitAro, and returns Success with the mapped response or an
 * ErrorResult. Both methods build the same AddGeoRequestBody: they join latitude and longitude
 * into one geo string, turn the sample's elapsed-realtime stamp into an age in seconds through
 * GpsDecisionUtils, and take the driver id from LocalUserMainInfoRepository and the version code
 * from BuildConfig. Each method then checks connectivity through SafeApiCall before calling
 * UtilApis, and maps failures with the same HTTP-status and exception rules. They differ in
 * endpoint, parameter order and how a failed user lookup is handled.
 */
package veldetra.app.data.remote.repository_impl.util.location

import android.util.Log
import app.auth2.LocalUserMainInfoRepository
import app.location.GpsDecisionUtils
import config.BuildConfig
import veldetra.app.data.remote.api.util.UtilApis
import veldetra.app.data.remote.dto.request.util.location.AddGeoRequestBody
import veldetra.app.data.remote.dto.response.util.location.toDomainModel
import veldetra.app.data.remote.repository_impl.util.network.SafeApiCall
import veldetra.app.domain.model.util.location.AddGeoResultModel
import location.GeoSender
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

/**
 * The buildConfigProvider supplies only VERSION_CODE, and safeApiCall supplies both the
 * connectivity checker and the parser for 403 error messages.
 */
class LocationRepositoryImpl(
    private val utilApis: UtilApis,
    private val localUserMainInfoRepository: LocalUserMainInfoRepository,
    private val buildConfigProvider: BuildConfig,
    private val safeApiCall: SafeApiCall,
) : GeoSender {
    /**
     * The parameters come in the order the send-location use case passes the canonical fix
     * (accuracy first). The sample time is only used to derive location_age_seconds.
     */
    override suspend fun addGeo(
        accuracy: Int?, latitude: String?, longitude: String?, speed: Int?, provider: String?,
        spoofActive: Boolean, isGpsOn: Boolean, isBatterySaver: Boolean, basis: String,
        sampleElapsedRealtimeMs: Long?, gpsAccuracyM: Int?, gpsAgeSeconds: Int?,
        witnessAccuracyM: Int?, witnessAgeSeconds: Int?, gpsToWitnessDistanceM: Int?
    ): Result<Any?> {

        // The helper receives the nullable stamp directly, so a null sample is passed through
        // rather than checked here.
        val elapsedTime = GpsDecisionUtils.elapsedSecondsSince(sampleElapsedRealtimeMs)

        // The loadUserInfo call runs outside any try, so an exception from it is not caught by
        // addGeo, unlike in submitAro; the user number is sent as driverId.
        val userNo = localUserMainInfoRepository.loadUserInfo().userNo

        // Both coordinates are required. For example, "12.5" and "45.25" give "12.5,45.25". If
        // either is null, geo is null rather than half a pair.
        val lastPosition = if (latitude!=null && longitude!=null)
            "${latitude},${longitude}" else null



        // Fields are copied straight through except geo and locationAgeSeconds; the caller's basis
        // becomes selectionBasis and provider becomes locationSource.
        val requestBody = AddGeoRequestBody(
            accuracy = accuracy,
            geo = lastPosition,
            locationAgeSeconds = elapsedTime,
            selectionBasis = basis,
            speed = speed,
            locationSource = provider,
            driverId = userNo,
            appVersionCode = buildConfigProvider.VERSION_CODE,

            gpsAccuracyM = gpsAccuracyM,
            gpsAgeSeconds = gpsAgeSeconds,
            witnessAccuracyM = witnessAccuracyM,
            witnessAgeSeconds = witnessAgeSeconds,
            gpsToWitnessDistanceM = gpsToWitnessDistanceM,
            spoofActive = spoofActive,
            isGpsOn = isGpsOn,
            isBatterySaver = isBatterySaver
        )

        // The connectivity check comes after the body is built, so the user lookup and the age
        // calculation still run when offline; only the request is skipped, and NoInternet is
        // returned.
        if (!safeApiCall.networkConnectivityChecker.isInternetAvailable()) {
            Log.e("safeApiCall", "API call failed due to no internet connection.")
            return ErrorResult(NoInternet)
        }

        return try {
            val result = Success(
                utilApis.addGeo(
                    requestBody
                ).toDomainModel()
            )
            Log.d("cTest", "api call succ")
            result
        } catch (e: Exception) {
            // Inside the IOException group, UnknownHostException and SSLException give
            // ConnectionFailure, InterruptedIOException and ConnectException give TimeoutFailure,
            // EOFException gives InvalidResponseFailure, and other IO errors give
            // UnknownErrorResult; SocketTimeoutException is matched before this group.
            Log.e("safeApiCall", "API call failed with exception: ${e.message}", e)
            Log.e("cTest", "api call error : $e")
            // Map the failure to an error result by HTTP status or exception type
            when (e) {
                is HttpException -> {
                    val errorBody = e.response()?.errorBody()?.string() ?: ""
                    val code = e.code()
                    // A 403 carries the message parsed from the error body and a 408 is
                    // TimeoutFailure, both checked before the 400..499 range; for example, 422
                    // goes to the client-error branch, 500 to ServerErrorFailure, and 304 to
                    // UnknownErrorResult.
                    when {
                        code == 403 -> ErrorResult(ForbiddenFailure(safeApiCall.parseErrorMessage(errorBody)))
                        code == 408 -> ErrorResult(TimeoutFailure)
                        code in 400..499 -> {
                            Log.e("safeApiCall", "HTTP Client Error: $code - $errorBody")
                            try {
                                // The parse result is unused: a parse failure returns
                                // InvalidResponseFailure directly from addGeo, while a successful
                                // parse still ends in UnknownErrorResult.
                                Gson().fromJson(errorBody, AddGeoResultModel::class.java)
                            } catch (parseError: Exception) {
                                return ErrorResult(InvalidResponseFailure)
                            }
                            ErrorResult(UnknownErrorResult)
                        }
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

    /**
     * This builds the same request as addGeo but takes latitude and longitude first and posts
     * through UtilApis.submitAro; it is not part of GeoSender.
     */
    suspend fun submitAro(
        latitude: String?, longitude: String?, accuracy: Int?, speed: Int?,
        provider: String?, spoofActive: Boolean, isGpsOn: Boolean, isBatterySaver: Boolean,
        basis: String, sampleElapsedRealtimeMs: Long?, gpsAccuracyM: Int?, gpsAgeSeconds: Int?,
        witnessAccuracyM: Int?, witnessAgeSeconds: Int?, gpsToWitnessDistanceM: Int?
    ): Result<Any?> {

        // It is declared without a value so the try can assign it; because the catch returns,
        // Kotlin knows userNo is set after the block.
        val userNo: String

        // Get userNo or fail if it is not available
        try {
            // A failure here returns UnknownErrorResult before any connectivity check.
            userNo = localUserMainInfoRepository.loadUserInfo().userNo
        } catch (e: Exception) {
            Log.e("LocationRepo", "Could not fetch userNo for submitAro: ${e.message}", e)
            return ErrorResult(UnknownErrorResult)
        }


        // This is the same pairing rule as addGeo: geo is only set when both latitude and
        // longitude are non-null.
        val gpsData = if (latitude != null && longitude != null) {
            "${latitude},${longitude}"
        } else {
            null
        }

        // Calculate elapsedTime
        val elapsedTime = GpsDecisionUtils.elapsedSecondsSince(sampleElapsedRealtimeMs)

        // Build the request body.
        val requestBody = AddGeoRequestBody(
            accuracy = accuracy,
            geo = gpsData,
            locationAgeSeconds = elapsedTime,
            selectionBasis = basis,
            speed = speed,
            locationSource = provider,
            driverId = userNo,
            appVersionCode = buildConfigProvider.VERSION_CODE,

            gpsAccuracyM = gpsAccuracyM,
            gpsAgeSeconds = gpsAgeSeconds,
            witnessAccuracyM = witnessAccuracyM,
            witnessAgeSeconds = witnessAgeSeconds,
            gpsToWitnessDistanceM = gpsToWitnessDistanceM,
            spoofActive = spoofActive,
            isGpsOn = isGpsOn,
            isBatterySaver = isBatterySaver
        )

        // Unlike in addGeo, a failed user lookup has already returned UnknownErrorResult by this
        // point, so NoInternet is reported only once a driver id is in hand.
        if (!safeApiCall.networkConnectivityChecker.isInternetAvailable()) {
            Log.e("safeApiCall", "API call failed due to no internet connection.")
            return ErrorResult(NoInternet)
        }

        return try {
            val result = Success(
                utilApis.submitAro(
                    requestBody
                ).toDomainModel()
            )
            Log.d("cTest", "api call succ")
            result
        } catch (e: Exception) {
            Log.e("safeApiCall", "API call failed with exception: ${e.message}", e)
            Log.e("cTest", "api call error : $e")
            // Map the failure to an error result by HTTP status or exception type
            when (e) {
                is HttpException -> {
                    // An empty string stands in for a missing error body here as well.
                    val errorBody = e.response()?.errorBody()?.string() ?: ""
                    val code = e.code()
                    when {
                        code == 403 -> ErrorResult(ForbiddenFailure(safeApiCall.parseErrorMessage(errorBody)))
                        code == 408 -> ErrorResult(TimeoutFailure)
                        code in 400..499 -> {
                            Log.e("safeApiCall", "HTTP Client Error: $code - $errorBody")
                            try {
                                // As in addGeo, the parsed AddGeoResultModel is discarded; only a
                                // parse failure changes the outcome, returning
                                // InvalidResponseFailure from submitAro.
                                Gson().fromJson(errorBody, AddGeoResultModel::class.java)
                            } catch (parseError: Exception) {
                                return ErrorResult(InvalidResponseFailure)
                            }
                            ErrorResult(UnknownErrorResult)
                        }
                        // Any 5xx status, for example 502, becomes ServerErrorFailure with no
                        // further use of the error body.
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
