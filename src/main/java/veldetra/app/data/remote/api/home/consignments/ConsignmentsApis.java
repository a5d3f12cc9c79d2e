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

import context.c_2;

import ym.a_2;
import ym.e_2;
import ym.f_2;
import ym.o_2;
import ym.s_2;
import ym.t_2;

/**
 * Endpoints for consignments. Every method takes a c_2 typed with its response DTO as its last
 * argument.
 */
public interface ConsignmentsApis {
    @o_2("/fetch_cn")
    Object fetchCn(@t_2("input") FetchCnRequestBody consignmentRequestBody, c_2<? super GetConsignmentsDto> continuation);

    /**
     * The type argument fills the {type} placeholder in the path, so the value decides which
     * endpoint is called.
     */
    @o_2("/{type}")
    Object getConsignments(@s_2(value = "type", encoded = true) String type, @t_2("input") AnyTypeConsignments anyTypeConsignments,
                           c_2<? super GetConsignmentsDto> continuation);

    @o_2("/search_consignee")
    @e_2
    Object searchConsignee(@ym.c_2("input") SearchConsigneeRequest request, c_2<? super SearchConsigneeDto> continuation);


    @o_2("/resendPOD")
    Object resendPod(@a_2 ResendPodRequest request, c_2<? super ResendPodResponseDto> continuation);

    /**
     * Uses the same request and response types as fetchCn. Only the path differs.
     */
    @o_2("/updateFromVendor")
    Object updateFromVendor(@t_2("input") FetchCnRequestBody consignmentRequestBody, c_2<? super GetConsignmentsDto> continuation);

    /**
     * This is the only endpoint here that sends no request data.
     */
    @f_2("/pickupNotification")
    Object pickupNotification(c_2<? super GetConsignmentsDto> continuation);

    /**
     * The field keys input, signature and scanned_documents come from the annotation values, not
     * from the parameter names. Renaming a parameter leaves the keys unchanged.
     */
    @e_2
    @o_2("/update_status")
    Object updateStatus(@ym.c_2("input") UpdateStatusRequestBody requestBody, @ym.c_2("signature") String signatureBase64
            , @ym.c_2("scanned_documents") String scannedDocumentsBase64, c_2<? super UpdateStatusDto> continuation);

    /**
     * Uses the same three field keys as updateStatus. Keep the two methods consistent if either
     * one changes.
     */
    @e_2
    @o_2("/pickup_request")
    Object pickupRequest(@ym.c_2("input") PickupRequestJsonDto input, @ym.c_2("signature") String signatureBase64
            , @ym.c_2("scanned_documents") String scannedDocumentsBase64, c_2<? super PickupRequestResponseJsonDto> continuation);

    @o_2("/get_quote")
    Object getQuote(@t_2("input") GetQuoteRequestBodyDto getQuoteRequestBodyDto, c_2<? super GetQuoteResponseDto> continuation);

    @o_2("/status_list")
    Object fetchStatusList(@t_2("input") FetchStatusListRequestBody fetchStatusListRequestBody, c_2<? super FetchStatusListResponseDto> continuation);

}
