/*
 * Retrofit endpoints for consignments, each written as a Kotlin suspend function. The trailing
 * Continuation receives the typed response, and the Object return is either that result or the
 * coroutine suspension marker. Requests travel as an input query parameter, as an input form field
 * next to signature and scanned-document strings, or through the body converter. Every path starts
 * with a slash, so Retrofit resolves it against the base URL's host root, not its path.
 */
package veldetra.app.data.remote.api.home.consignments;

import veldetra.app.data.remote.dto.request.home.consignments.AnyTypeConsignments;
import veldetra.app.data.remote.dto.request.home.consignments.FetchCnRequestBody;
import veldetra.app.data.remote.dto.request.home.consignments.consignee.SearchConsigneeRequest;
import veldetra.app.data.remote.dto.request.home.consignments.fetchStatusList.FetchStatusListRequestBody;
import veldetra.app.data.remote.dto.request.home.consignments.getQuote.GetQuoteRequestBodyDto;
import veldetra.app.data.remote.dto.request.home.consignments.pickupRequest.PickupRequestJsonDto;
import veldetra.app.data.remote.dto.request.home.consignments.resendPod.ResendPodRequest;
import veldetra.app.data.remote.dto.request.home.consignments.updateStatus.UpdateStatusRequestBody;
import veldetra.app.data.remote.dto.response.home.consignments.fetchStatusList.FetchStatusListResponseDto;
import veldetra.app.data.remote.dto.response.home.consignments.getConsignmentsList.GetConsignmentsDto;
import veldetra.app.data.remote.dto.response.home.consignments.getQuote.GetQuoteResponseDto;
import veldetra.app.data.remote.dto.response.home.consignments.pickupRequest.PickupRequestResponseJsonDto;
import veldetra.app.data.remote.dto.response.home.consignments.resendPodResponse.ResendPodResponseDto;
import veldetra.app.data.remote.dto.response.home.consignments.searchConsignee.SearchConsigneeDto;
import veldetra.app.data.remote.dto.response.home.consignments.updateStatus.UpdateStatusDto;

import kotlin.coroutines.Continuation;

import retrofit2.http.Field;
import retrofit2.http.Body;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ConsignmentsApis {
    /**
     * Sends the request object converted to a string as the input query parameter, not as a body.
     */
    @POST("/fetch_cn")
    Object fetchCn(@Query("input") FetchCnRequestBody consignmentRequestBody, Continuation<? super GetConsignmentsDto> continuation);

    /**
     * encoded = true inserts type without percent-encoding, so a value such as a/b adds two path
     * segments.
     */
    @POST("/{type}")
    Object getConsignments(@Path(value = "type", encoded = true) String type, @Query("input") AnyTypeConsignments anyTypeConsignments,
                           Continuation<? super GetConsignmentsDto> continuation);

    /**
     * The request is converted to a string and sent as the form field input in a URL-encoded body.
     */
    @POST("/search_consignee")
    @FormUrlEncoded
    Object searchConsignee(@Field("input") SearchConsigneeRequest request, Continuation<? super SearchConsigneeDto> continuation);


    /**
     * This is the only endpoint that passes its request object through Retrofit's body converter.
     */
    @POST("/resendPOD")
    Object resendPod(@Body ResendPodRequest request, Continuation<? super ResendPodResponseDto> continuation);

    @POST("/updateFromVendor")
    Object updateFromVendor(@Query("input") FetchCnRequestBody consignmentRequestBody, Continuation<? super GetConsignmentsDto> continuation);

    /**
     * A GET with no parameters that decodes into the same type as the consignment list calls.
     */
    @GET("/pickupNotification")
    Object pickupNotification(Continuation<? super GetConsignmentsDto> continuation);

    /**
     * Retrofit leaves out a form field whose value is null, so a call without a signature or
     * scanned documents sends only input.
     */
    @FormUrlEncoded
    @POST("/update_status")
    Object updateStatus(@Field("input") UpdateStatusRequestBody requestBody, @Field("signature") String signatureBase64
            , @Field("scanned_documents") String scannedDocumentsBase64, Continuation<? super UpdateStatusDto> continuation);

    /**
     * Uses the same three-field form layout as updateStatus, but for a pickup request.
     */
    @FormUrlEncoded
    @POST("/pickup_request")
    Object pickupRequest(@Field("input") PickupRequestJsonDto input, @Field("signature") String signatureBase64
            , @Field("scanned_documents") String scannedDocumentsBase64, Continuation<? super PickupRequestResponseJsonDto> continuation);

    /**
     * Sends input as a query parameter, in the same way as fetchCn.
     */
    @POST("/get_quote")
    Object getQuote(@Query("input") GetQuoteRequestBodyDto getQuoteRequestBodyDto, Continuation<? super GetQuoteResponseDto> continuation);

    /**
     * Sends input as a query parameter, in the same way as fetchCn.
     */
    @POST("/status_list")
    Object fetchStatusList(@Query("input") FetchStatusListRequestBody fetchStatusListRequestBody, Continuation<? super FetchStatusListResponseDto> continuation);

}
