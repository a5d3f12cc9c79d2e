/*
 * Holds the outcome of a route lookup: a success flag, a message, distance and duration text, and
 * two lists of step strings.
 */
package veldetra.app.domain.model.util.location.fetchRoute

data class FetchRouteModel(
    val result: Boolean,
    val message: String,
    val distanceText: String,
    val durationText: String,
    val stepsOverview: List<String>,
    val stepNames: List<String>
)
