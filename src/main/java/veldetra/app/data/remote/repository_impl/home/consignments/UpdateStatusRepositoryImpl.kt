/*
 * Sends a consignment status change to the backend, together with the driver's location and
 * identity, and returns the outcome as a Result instead of throwing. updateStatus picks one
 * location sample, reads the driver's stored info, builds an OrderStatus with an optional Geo
 * block, and posts it with the signature and scanned documents. Network and HTTP failures become
 * typed ErrorResult values. The connectivity check comes before any request.
 */
package veldetra.app.data.remote.repository_impl.home.consignments

import android.util.Log
import config.BuildConfig
import app.location.GpsDecisionUtils
import util.FetchLocationUseCase
import app.result.Cancelled
import app.result.ErrorResult
import app.result.Success
import app.result.ConnectionFailure
import app.result.ForbiddenFailure
import app.result.InvalidResponseFailure
import app.result.NoInternet
import app.result.Result
import app.result.ServerErrorFailure
import app.result.TimeoutFailure
import app.result.UnknownErrorResult
import consignments.UpdateStatusRepository
import app.user.info.LocalUserMainInfoReader
import veldetra.app.data.remote.api.home.consignments.ConsignmentsApis
import veldetra.app.data.remote.dto.request.home.consignments.updateStatus.Geo
import veldetra.app.data.remote.dto.request.home.consignments.updateStatus.OrderStatus
import veldetra.app.data.remote.dto.request.home.consignments.updateStatus.UpdateStatusRequestBody
import veldetra.app.data.remote.dto.response.home.consignments.updateStatus.toDomainModel
import veldetra.app.data.remote.repository_impl.util.network.SafeApiCall
import veldetra.app.domain.model.home.consignments.consignmentDetail.UpdateStatusResponseModel
import veldetra.app.domain.model.util.location.GeoInfo
import veldetra.app.domain.model.util.location.toWireAccuracyMeters
import veldetra.app.domain.model.util.location.toWireAgeSeconds
import veldetra.app.domain.model.util.location.toWireDistanceMeters
import veldetra.app.domain.model.util.location.toWireSpeedKmh
import com.google.gson.Gson
import java.io.EOFException
import java.io.IOException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLException
import retrofit2.HttpException

/**
 * Relies on SafeApiCall only for its connectivity checker and error-message parser. The request
 * and the mapping of failures are done here rather than delegated.
 */
class UpdateStatusRepositoryImpl(
    private val consignmentsApis: ConsignmentsApis,
    private val fetchUserMainInfoUseCase: LocalUserMainInfoReader,
    private val fetchLocationUseCase: FetchLocationUseCase,
    private val buildConfigProvider: BuildConfig,
    private val safeApiCall: SafeApiCall
) : UpdateStatusRepository {
    /** Defense-in-depth pin-0 guard. */
    private fun isValidFix(info: GeoInfo): Boolean =
        !(info.lat == 0.0 && info.long == 0.0)

    /**
     * Location is read first, then the driver's identity, then the body is built. The call goes
     * out only if the connectivity checker reports internet. Every branch hands back a Success or
     * ErrorResult that the caller must inspect.
     */
    override suspend fun updateStatus(
        cRef: String,
        statusCode: String,
        defaultNote : String ,
        signature : String ,
        scannedDocuments : String ,
        note : String,
    ): Result<UpdateStatusResponseModel> {
        // One sample is taken and reused for the Geo block, the basis and every diagnostic field,
        // so they all describe the same fix.
        val fetchedLocationInfo = fetchLocationUseCase.repository.selectCanonicalLocationForSend("STATUS")
        val hasFix = fetchedLocationInfo.hasLocation
        // With no fix, the basis becomes the literal "NO_LOCATION". OrderStatus still carries a
        // basis even when geo is null.
        val locationBasis = if (hasFix) fetchedLocationInfo.basis else "NO_LOCATION"
        val driverLat = fetchedLocationInfo.lat
        val driverLong = fetchedLocationInfo.long

        // A failure to read the driver's identity ends the update before any network work. The
        // exception is logged and turned into ErrorResult(UnknownErrorResult).
        val driverInfo = try {
            fetchUserMainInfoUseCase.getUserMainInfo()
        } catch (e: Exception) {
            Log.e("UpdateStatusRepo", "Could not fetch driver identity: ${e.message}", e)
            return ErrorResult(UnknownErrorResult)
        }

        // Diagnostic message for fixes that did not pass the witness check.
        if (locationBasis != "GPS_WITNESS_KINEMATIC_PASS") {
            buildString {
                append("SUBMIT_EVENT phase=warned status=$statusCode cRef=$cRef basis=$locationBasis")
                append(" quality=${fetchedLocationInfo.quality}")
                append(" confidence=${fetchedLocationInfo.confidence}")
                append(" ageMs=${fetchedLocationInfo.ageMs}")
                append(" witnessDistM=${fetchedLocationInfo.witnessDistM}")
                append(" spoofActive=${fetchedLocationInfo.spoofActive}")
            }
        }

        // Geo exists only when there is a fix. Accuracy, speed, age and distance values pass
        // through the toWire helpers, so the server gets wire units rather than raw sample fields.
        // Ages in milliseconds become seconds.
        val geo = if (hasFix) {
            Geo(
                driverLat.toString(),
                driverLong.toString(),
                driverInfo.userNo,
                34, // gpsStateVersion
                fetchedLocationInfo.accuracy.toWireAccuracyMeters(),
                fetchedLocationInfo.speed.toWireSpeedKmh(),
                fetchedLocationInfo.provider,
                fetchedLocationInfo.gpsAccuracyM.toWireAccuracyMeters(),
                fetchedLocationInfo.gpsAgeMs.toWireAgeSeconds(),
                fetchedLocationInfo.witnessAccuracyM.toWireAccuracyMeters(),
                fetchedLocationInfo.witnessAgeMs.toWireAgeSeconds(),
                fetchedLocationInfo.gpsToWitnessDistanceM.toWireDistanceMeters(),
                fetchedLocationInfo.spoofActive,
                fetchedLocationInfo.isGpsOn,
                fetchedLocationInfo.isBatterySaver,
                locationBasis,
                GpsDecisionUtils.elapsedSecondsSince(fetchedLocationInfo.sampleElapsedRealtimeMs),
            )
        } else null

        // A blank note falls back to the default. For example, note "" with defaultNote
        // "Delivered" sends "Delivered", while note "Left at door" sends that text unchanged.
        val updateStatusNote = note.ifEmpty { defaultNote }
        // Mirrors the Geo block's age at the OrderStatus level. It is null exactly when geo is
        // null.
        val locationAgeSec = if (geo != null) geo.locationAgeSeconds else null
        val orderStatus = OrderStatus(cRef, statusCode, driverInfo.userName, geo, updateStatusNote, locationBasis, locationAgeSec)

        val updateStatusRequestBody = UpdateStatusRequestBody(
            orderStatus = orderStatus
        )
        // Request-phase diagnostic message; accM is -1 when there is no fix.
        run {
            val sent = if (hasFix) "($driverLat,$driverLong)" else "(none)"
            val m = buildString {
                append("SUBMIT_EVENT phase=request status=$statusCode cRef=$cRef sent=$sent accM=${if (hasFix) fetchedLocationInfo.accuracy else -1f}")
                append(" quality=${fetchedLocationInfo.quality}")
                append(" confidence=${fetchedLocationInfo.confidence}")
                append(" ageMs=${fetchedLocationInfo.ageMs}")
                append(" spoofActive=${fetchedLocationInfo.spoofActive}")
                append(" basis=$locationBasis")
                append(" witnessDistM=${fetchedLocationInfo.witnessDistM}")
                append(" gpsAccuracyM=${geo?.gpsAccuracyM ?: -1}")
                append(" gpsAgeSeconds=${geo?.gpsAgeSeconds ?: -1}")
                append(" witnessAccuracyM=${geo?.witnessAccuracyM ?: -1}")
                append(" witnessAgeSeconds=${geo?.witnessAgeSeconds ?: -1}")
                append(" gpsToWitnessDistanceM=${geo?.gpsToWitnessDistanceM ?: -1}")
            }
            m
        }

        // With no connectivity, NoInternet is returned at once and the API is not called.
        val result: Result<UpdateStatusResponseModel> =
            if (!safeApiCall.networkConnectivityChecker.isInternetAvailable()) {
                Log.e("safeApiCall", "API call failed due to no internet connection.")
                ErrorResult(NoInternet)
            } else {
                try {
                    // Signature and scanned documents go as separate arguments beside the JSON
                    // body. The response is mapped to the domain model before being wrapped in
                    // Success.
                    val response = consignmentsApis.updateStatus(updateStatusRequestBody, signature, scannedDocuments)
                    val success = Success(response.toDomainModel())
                    Log.d("cTest", "api call succ")
                    success
                } catch (e: Exception) {
                    Log.e("safeApiCall", "API call failed with exception: ${e.message}", e)
                    Log.e("cTest", "api call error : $e")
                    // Branch order matters. HttpException is checked first so HTTP status codes
                    // are mapped by code. SocketTimeoutException is checked ahead of the general
                    // IOException group. CancellationException is not an IOException, so it gets
                    // its own branch, and cancellation is returned as a Cancelled result rather
                    // than rethrown.
                    when (e) {
                        is HttpException -> {
                            // The error body is read once into a string, with "" when the response
                            // or its body is absent. That string is used both for the 403 message
                            // and for the 4xx parse test.
                            val errorBody = e.response()?.errorBody()?.string() ?: ""
                            // Specific codes are matched before the ranges. 403 becomes
                            // ForbiddenFailure with a parsed message and 408 becomes
                            // TimeoutFailure. Other codes fall through: 404 reaches the 4xx
                            // branch, 503 gives ServerErrorFailure, and a code such as 302 gives
                            // UnknownErrorResult.
                            when (val code = e.code()) {
                                403 -> ErrorResult(ForbiddenFailure(safeApiCall.parseErrorMessage(errorBody)))
                                408 -> ErrorResult(TimeoutFailure)
                                in 400..499 -> {
                                    Log.e("safeApiCall", "HTTP Client Error: $code - $errorBody")
                                    // A client error whose body is not valid JSON is reported as an invalid response.
                                    try {
                                        // The parsed value is discarded, so a body that does parse
                                        // still yields UnknownErrorResult. Gson returns null for
                                        // an empty string rather than throwing, so an empty error
                                        // body also ends as UnknownErrorResult, not
                                        // InvalidResponseFailure.
                                        Gson().fromJson(errorBody, UpdateStatusResponseModel::class.java)
                                        ErrorResult(UnknownErrorResult)
                                    } catch (parseError: Exception) {
                                        ErrorResult(InvalidResponseFailure)
                                    }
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
        // Result-phase diagnostic message with the outcome of the call.
        run {
            val success = result as? Success<*>
            val model = success?.data as? UpdateStatusResponseModel
            val errReason = (result as? ErrorResult)?.error
            // A Success whose model has result=true counts as accepted. A Success with
            // result=false is a backend rejection even though the HTTP call succeeded. Anything
            // else is labelled with the error's simple class name, or "unknown" when there is
            // none.
            val outcome = when {
                model != null && model.result -> "accepted"
                model != null -> "rejected_by_backend"
                else -> "error:${errReason?.javaClass?.simpleName ?: "unknown"}"
            }
            // Only rejections add detail. The backend message is cut to its first 120 characters.
            val detail = if (model != null && !model.result)
                " result=false code=${model.code} message='${model.message.take(120)}'" else ""
            "SUBMIT_EVENT phase=result status=$statusCode cRef=$cRef outcome=$outcome$detail"
        }
        // The same Result built above is returned unchanged. Backend rejections arrive as Success,
        // so callers must check the model's result flag as well as the Result type.
        return result
    }
}
