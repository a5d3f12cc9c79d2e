/*
 * Passes both "lat,lng" strings unchanged to the repository inside requestFlow and returns that
 * flow.
 */
package route

import app.usecase.requestFlow
import location.RouteFetcher

/** The road route between two "lat,lng" points: POST /fetchRoutePolyline. */
class FetchRouteUseCase(val repository: RouteFetcher) {
    fun fetchRoute(origin: String, destination: String) = requestFlow { repository.fetchRoute(origin, destination) }
}
