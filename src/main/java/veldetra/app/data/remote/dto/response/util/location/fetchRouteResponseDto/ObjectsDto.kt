/*
 * Route container; the mapper reads only the first entry in legs.
 */
package veldetra.app.data.remote.dto.response.util.location.fetchRouteResponseDto

import com.google.gson.annotations.SerializedName as b_2

data class ObjectsDto(
    @b_2("legs")
    val legs: List<LegDto>
)
