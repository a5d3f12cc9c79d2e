/*
 * Date range, status and paging sent when requesting transactions.
 */
package veldetra.app.data.remote.dto.request.profile.fetchTransaction

import veldetra.app.data.remote.util.BaseRequestModel
import com.google.gson.annotations.SerializedName as b_2

/**
 * page and perPage are Strings, so Gson emits them quoted; perPage goes out as rowPerPage.
 */
data class FetchTransactionsRequestBody(
    @b_2("dateFrom")
    val dateFrom: Long,
    @b_2("dateTo")
    val dateTo: Long,
    @b_2("status")
    val status: String,
    @b_2("page")
    val page: String,
    @b_2("rowPerPage")
    val perPage:String
) : BaseRequestModel()
