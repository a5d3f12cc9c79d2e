/*
 * Maps a route response to the domain model, reading only the first leg on success and returning
 * empty texts and lists on failure.
 */
package veldetra.app.data.remote.dto.response.util.location.fetchRouteResponseDto

import veldetra.app.domain.model.util.location.fetchRoute.FetchRouteModel

fun FetchRouteResponse.toDomainModel(): FetchRouteModel {
    return if (this.result) {
        val result = this.result
        val message = this.message
        // Requires at least one leg when result is true; only legs[0] is read, so any later legs
        // are ignored.
        val distance = this.objects.legs[0].distance.text
        val duration = this.objects.legs[0].duration.text

        // One polyline per step, kept in step order.
        val polyLines = this.objects.legs[0].steps.map {
            it.polyLine
        }

        val names = this.objects.legs[0].steps.map {
            it.name
        }

        // Blank step names are dropped, so stepNames may be shorter than stepsOverview.
        val filteredNames = names.filter { it.isNotBlank() }

        FetchRouteModel(
            result = result,
            message = message,
            distanceText = distance,
            durationText = duration,
            stepsOverview = polyLines,
            stepNames = filteredNames.toList()
        )
    } else {
        // On failure, objects is never touched; result and message pass through as received.
        FetchRouteModel(
            result = this.result,
            message = this.message,
            distanceText = "",
            durationText = "",
            stepsOverview = emptyList(),
            stepNames = emptyList()
        )
    }
}
