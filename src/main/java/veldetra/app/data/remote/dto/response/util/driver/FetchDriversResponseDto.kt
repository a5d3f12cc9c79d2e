/*
 * Gson envelope for fetched drivers: result flag, message and a nullable wrapper holding the list.
 */
package veldetra.app.data.remote.dto.response.util.driver

import com.google.gson.annotations.SerializedName as b_2

data class FetchDriversResponseDto(
    @b_2("result")
    val result: Boolean,
    @b_2("message")
    val message: String,
    @b_2("objects")
    val driversDtoList: ObjectsDtoModel?
)
