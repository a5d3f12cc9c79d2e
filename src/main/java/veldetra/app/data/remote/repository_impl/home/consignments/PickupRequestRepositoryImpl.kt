/*
 * Sends a pickup request to the consignments API and turns the outcome into a Result.
 * pickupRequest first maps the domain PickupModel into a request DTO through the private
 * converters, then checks connectivity through the injected SafeApiCall's checker. It then calls
 * the API with the DTO, passing the signature and attachments strings as separate arguments. A
 * successful response is mapped to a domain model and wrapped in Success. Any exception is logged
 * and classified, by exception type and for HttpException by status code, into one ErrorResult
 * failure kind.
 */
package veldetra.app.data.remote.repository_impl.home.consignments

import android.util.Log

import veldetra.app.data.remote.api.home.consignments.ConsignmentsApis
import veldetra.app.data.remote.dto.request.home.consignments.pickupRequest.AwbRequestDtoModel
import veldetra.app.data.remote.dto.request.home.consignments.pickupRequest.CnRequestModelDto
import veldetra.app.data.remote.dto.request.home.consignments.pickupRequest.CustomerRequestDto
import veldetra.app.data.remote.dto.request.home.consignments.pickupRequest.GeoDto
import veldetra.app.data.remote.dto.request.home.consignments.pickupRequest.PickupRequestJsonDto
import veldetra.app.data.remote.dto.response.home.consignments.pickupRequest.toDomainModel
import veldetra.app.data.remote.repository_impl.util.network.SafeApiCall
import veldetra.app.domain.model.home.consignments.pickupModel.Awb
import veldetra.app.domain.model.home.consignments.pickupModel.CnModel
import veldetra.app.domain.model.home.consignments.pickupModel.CustomerModel
import veldetra.app.domain.model.home.consignments.pickupModel.Geo
import veldetra.app.domain.model.home.consignments.pickupModel.PickupModel
import veldetra.app.domain.model.home.consignments.pickupModel.PickupResponseModel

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

import consignments.PickupRequestRepository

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
 * Of safeApiCall only the connectivity checker and parseErrorMessage are used; the API call and
 * the exception mapping happen inline in pickupRequest.
 */
class PickupRequestRepositoryImpl(
    private val api: ConsignmentsApis,
    private val safeApiCall: SafeApiCall
) : PickupRequestRepository {

    override suspend fun pickupRequest(model: PickupModel): Result<PickupResponseModel> {
        // The DTO is built before the connectivity check, so the mapping runs even when the call
        // then returns NoInternet.
        val requestDto = toJsonDto(model)
        val signatureBase64String = model.signatureBase64String
        val attachmentsBase64 = model.attachmentsBase64
        // When offline, no request is attempted and the caller gets ErrorResult(NoInternet)
        // instead of an exception.
        if (!safeApiCall.networkConnectivityChecker.isInternetAvailable()) {
            Log.e("safeApiCall", "API call failed due to no internet connection.")
            return ErrorResult(NoInternet)
        }
        return try {
            // The signature and attachments travel beside the JSON DTO as their own arguments, not
            // inside it.
            val apiResponse = api.pickupRequest(requestDto ,signatureBase64String , attachmentsBase64 )
            val response = apiResponse.toDomainModel()
            Log.d("cTest" , "api call succ")
            Success(response)
        } catch (e: Exception) {
            Log.e("safeApiCall", "API call failed with exception: ${e.message}", e)
            Log.e("cTest", "api call error : $e")
            // Order matters: SocketTimeoutException is tested before the IOException group. Within
            // that group, UnknownHostException and SSLException give ConnectionFailure,
            // EOFException gives InvalidResponseFailure, and other InterruptedIOException and
            // ConnectException give TimeoutFailure; anything else gives UnknownErrorResult.
            when (e) {
                is HttpException -> {
                    // The error body is read once into a string and reused for the 403 message,
                    // the log and the parse attempt; a missing response or body becomes an empty
                    // string.
                    val errorBody = e.response()?.errorBody()?.string() ?: ""
                    // Branches are tried in order, so 403 and 408 are taken before the general
                    // range: 404 reaches the 400..499 branch, 503 gives ServerErrorFailure, and a
                    // code outside 400..599 gives UnknownErrorResult.
                    when (val code = e.code()) {
                        403 -> ErrorResult(ForbiddenFailure(safeApiCall.parseErrorMessage(errorBody)))
                        408 -> ErrorResult(TimeoutFailure)
                        in 400..499 -> {
                            Log.e("safeApiCall", "HTTP Client Error: $code - $errorBody")
                            // An error body that does not parse as the expected model is an invalid response
                            try {
                                // The parsed value is discarded; only whether parsing throws
                                // matters. A throw exits pickupRequest early with
                                // InvalidResponseFailure, while a parseable body, including an
                                // empty one for which Gson returns null, ends in
                                // UnknownErrorResult.
                                Gson().fromJson(errorBody, PickupResponseModel::class.java)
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
     * Sender and receiver both go through the CustomerModel overload, and pickupMan is passed
     * through unchanged; the overloads are chosen by parameter type.
     */
    private fun toJsonDto(model: PickupModel) : PickupRequestJsonDto{
        return PickupRequestJsonDto(
            cn = toJsonDto(model.cn),
            sender = toJsonDto(model.sender),
            receiver = toJsonDto(model.receiver),
            pickupMan = model.pickupMan,
            awb = toJsonModel(model.awb),
        )
    }
    /**
     * Copies latitude and longitude one to one.
     */
    private fun toJsonModel(model: Geo) : GeoDto{
        return GeoDto(
            lat = model.lat,
            lng = model.lng
        )
    }
    /**
     * The domain packageModel is handed over as packageList without converting its items.
     */
    private fun toJsonModel(model: Awb) : AwbRequestDtoModel{
        return AwbRequestDtoModel(
            packageList = model.packageModel
        )
    }
    /**
     * A field-for-field copy; a null geo stays null rather than producing a GeoDto.
     */
    private fun toJsonDto(model: CustomerModel) : CustomerRequestDto{
        return CustomerRequestDto(
            userNo = model.userNo,
            fullName = model.fullName,
            nationalCode = model.nationalCode,
            companyName = model.companyName,
            telephone = model.telephone,
            email = model.email,
            mobile = model.mobile,
            address = model.address,
            cityNo = model.cityNo,
            postCode = model.postCode,
            geo = model.geo?.let { toJsonModel(it) } ,
        )
    }
    /**
     * A field-for-field copy, except that referenceId is sent under the name reference.
     */
    private fun toJsonDto(model: CnModel) : CnRequestModelDto{
        return CnRequestModelDto(
            boxId = model.boxId,
            width = model.width,
            length = model.length,
            height = model.height,
            weight = model.weight,
            assignedPieces = model.assignedPieces,
            content = model.content,
            reference = model.referenceId,
            note = model.note,
            value = model.value,
            invValue = model.invValue,
            packing = model.packing,
            extraService = model.extraService,
            extraTo = model.extraTo,
            extraFrom = model.extraFrom,
            service = model.service,
            paymentTerm = model.paymentTerm,
        )
    }

}
