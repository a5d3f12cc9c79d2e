/*
 * Declares the driver report call as a Retrofit suspend endpoint that takes one request object and
 * resolves to the report response.
 */
package veldetra.app.data.remote.api.home.reports;

import veldetra.app.data.remote.dto.request.home.reports.FetchReportRequestBody;
import veldetra.app.data.remote.dto.response.home.reports.FetchReportResponseDto;

import kotlin.coroutines.Continuation;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ReportsApis {

    /**
     * The request object travels as the "input" query value, converted by Retrofit's string
     * converter, and the POST itself carries an empty body.
     */
    @POST("/driver_report")
    Object fetchReports(
            @Query("input") FetchReportRequestBody fetchReportRequestBody,
            Continuation<? super FetchReportResponseDto> continuation
    );
}
