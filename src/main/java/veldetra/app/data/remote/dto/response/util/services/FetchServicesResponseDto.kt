/*
 * Gson fills this from a services reply: a result flag, a message, and the "objects" wrapper that
 * holds the list.
 */
package veldetra.app.data.remote.dto.response.util.services

import com.google.gson.annotations.SerializedName as b_2

data class FetchServicesResponseDto(
    @b_2("result")
    val result : Boolean,
    @b_2("message")
    val message : String,
    @b_2("objects")
    val serviceList: ObjectsDtoModel
)
