/*
 * Customers response envelope that Gson fills from JSON: a result flag, a message, and an optional
 * "objects" wrapper holding the list.
 */
package veldetra.app.data.remote.dto.response.util.customers

import com.google.gson.annotations.SerializedName

data class GetCustomersResponseDto(
    @SerializedName("result")
    val result: Boolean,
    @SerializedName("message")
    val message: String,
    @SerializedName("objects")
    val customerList: ObjectsDtoModel?
)
