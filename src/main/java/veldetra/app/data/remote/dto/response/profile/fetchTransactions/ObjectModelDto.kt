/*
 * Gson model of one transaction page, holding the total count, the page number and that page's
 * rows.
 */
package veldetra.app.data.remote.dto.response.profile.fetchTransactions

import com.google.gson.annotations.SerializedName

data class ObjectModelDto(
    @SerializedName("total") val total: Int,
    @SerializedName("page") val page: Int,
    @SerializedName("rows") val rows: List<TransactionDto>
)
