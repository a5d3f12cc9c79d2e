/*
 * Gson fills a StepDto from one route step's JSON "polyline" and "name" fields.
 */
package veldetra.app.data.remote.dto.response.util.location.fetchRouteResponseDto

import com.google.gson.annotations.SerializedName as b_2

data class StepDto(
    @b_2("polyline")
    val polyLine: String,
    @b_2("name")
    val name: String,
)
