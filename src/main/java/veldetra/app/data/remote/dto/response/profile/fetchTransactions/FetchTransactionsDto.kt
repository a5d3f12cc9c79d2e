/*
 * Gson model of the transaction-history reply, with a success flag, a message and the paged
 * payload under "objects".
 */
package veldetra.app.data.remote.dto.response.profile.fetchTransactions

import com.google.gson.annotations.SerializedName

data class FetchTransactionsDto(
    @SerializedName("result") val result: Boolean,
    @SerializedName("message") val message: String,
    @SerializedName("objects") val objects: ObjectModelDto
)
