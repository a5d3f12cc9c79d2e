/*
 * Gson envelope of a route fetch; objects is declared non-null and holds the route legs.
 */
package veldetra.app.data.remote.dto.response.util.location.fetchRouteResponseDto

import com.google.gson.annotations.SerializedName as b_2

data class FetchRouteResponse(
    @b_2("result")
    val result: Boolean,
    @b_2("message")
    val message: String,
    @b_2("objects")
    val objects: ObjectsDto
)
