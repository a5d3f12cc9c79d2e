/*
 * One route leg: its total distance and duration plus the ordered steps.
 */
package veldetra.app.data.remote.dto.response.util.location.fetchRouteResponseDto

import com.google.gson.annotations.SerializedName as b_2

data class LegDto(
    @b_2("distance")
    val distance: DistanceDto,
    @b_2("duration")
    val duration: DurationDto,
    @b_2("steps")
    val steps: List<StepDto>
)
