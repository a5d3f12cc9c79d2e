/*
 * Response to adding a geo entry; both fields default, so absent keys yield false and null.
 */
package veldetra.app.data.remote.dto.response.util.location

import com.google.gson.annotations.SerializedName as b_2

data class AddGeoResponseDto(
    @b_2("result")
    val result: Boolean = false,
    @b_2("message")
    val message: String? = null
)
