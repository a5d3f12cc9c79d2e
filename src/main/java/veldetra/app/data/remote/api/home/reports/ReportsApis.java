package veldetra.app.data.remote.api.home.reports;

import veldetra.app.data.remote.dto.request.home.reports.FetchReportRequestBody;
import veldetra.app.data.remote.dto.response.home.reports.FetchReportResponseDto;

import kotlin.coroutines.Continuation;

import ym.o_2;
import ym.t_2;

public interface ReportsApis {

    /**
     * Kotlin suspend function in Java form: the trailing Continuation receives the report result.
     */
    @o_2("/driver_report")
    Object fetchReports(
            @t_2("input") FetchReportRequestBody fetchReportRequestBody,
            Continuation<? super FetchReportResponseDto> continuation
    );
}
