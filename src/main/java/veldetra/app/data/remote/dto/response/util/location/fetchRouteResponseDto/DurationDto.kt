/*
 * Route duration as raw value and display text; the mapper uses only the text.
 */
package veldetra.app.data.remote.dto.response.util.location.fetchRouteResponseDto

import com.google.gson.annotations.SerializedName as b_2

data class DurationDto(
    @b_2("value")
    val value: String,
    @b_2("text")
    val text: String
)
