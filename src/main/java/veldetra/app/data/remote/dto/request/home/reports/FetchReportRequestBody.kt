/*
 * Request body that asks for one user's reports over a date range.
 */
package veldetra.app.data.remote.dto.request.home.reports

import veldetra.app.data.remote.util.BaseRequestModel

import com.google.gson.annotations.SerializedName as b_2

/**
 * Gson writes dateFrom and dateTo as plain JSON numbers under date_from and date_to.
 */
data class FetchReportRequestBody(

    @b_2("user_no")
    val userNo : String,
    @b_2("date_from")
    val dateFrom : Long,
    @b_2("date_to")
    val dateTo : Long,
): BaseRequestModel()
