/*
 * Runs one of three location and route jobs for a ConsignmentsMapViewModel, chosen by calledFrom.
 * With 0 it polls once a second until the shared state has a current location, then asks the view
 * model once for a route to the selected consignment; it gives up early if a reload is pending or
 * a routing error is set. With 1 it waits one second and requests the route unconditionally. Any
 * other value starts an endless five-second loop that reads the device location, writes it into
 * state and sends a locationUpdated effect. run suspends, so it needs a coroutine, and
 * cancellation ends the loops at their delay calls.
 */
package app.consignments.map

import android.util.Log
import app.consignments.presentation.locationUpdated
import kotlinx.coroutines.delay
import org.maplibre.android.geometry.LatLng

class InitRouteCoroutine(
    private val viewModel: ConsignmentsMapViewModel,
    private val calledFrom: Int
) {

    suspend fun run() {

        when (calledFrom) {

            0 -> {
                Log.d("fetchRouteLog", "initial fetch route ")

                // Both exit flags are checked before each one-second wait, so a pending reload or
                // routing error stops the polling without another request; otherwise the loop runs
                // until a location appears or the coroutine is cancelled.
                while (true) {
                    if (viewModel.needsReload) break
                    if (viewModel.state.value.routingError) break

                    delay(1000)
                    Log.d("fetchRouteLog", "initial fetch route-> routeAvailable false")
                    if (viewModel.state.value.currentLocation != null) {
                        Log.d("fetchRouteLog", "initial fetch route-> current location not null")
                        // selectedCon is read at the moment the location arrives and passed on as
                        // read, null included.
                        val selectedCon = viewModel.state.value.selectedCon
                        Log.d("fetchRouteLog", "initial fetch route-> selectedCon not null")
                        viewModel.showRouteTo(selectedCon)
                        // Breaking here means each run asks for the route at most once.
                        break
                    }
                }
            }

            1 -> {
                delay(1000)
                // With no consignment selected after the one-second wait nothing is fetched.
                viewModel.showRouteTo(viewModel.state.value.selectedCon)
            }

            else -> {
                // This loop has no exit of its own; only cancellation of the calling coroutine
                // ends it.
                while (true) {
                    val loc = viewModel.fetchLocationUseCase.repository.fetchLocation()
                    val latLng = LatLng(loc.lat, loc.long)

                    Log.d("initRoute", loc.lat.toString())
                    Log.d("initRoute", viewModel.state.value.currentLocation?.toString() ?: "null")
                    Log.d("initRoute", viewModel.state.value.selectedCon?.toString() ?: "null")

                    // A latitude of exactly 0.0 counts as no fix, whatever the longitude: for lat
                    // 0.0 and long 12.3, currentLocation becomes null, so a mode-0 poller keeps
                    // waiting.
                    if (loc.lat == 0.0) {
                        viewModel.reduceState { copy(currentLocation = null) }
                    } else {
                        viewModel.reduceState {
                            copy(
                                currentLocation = latLng
                            )
                        }
                    }
                    // This is sent only when the latitude is not 0.0, so the camera is left
                    // where it is when there is no fix.
                    if (loc.lat != 0.0) {
                        viewModel.sendEffect {
                            locationUpdated(
                                latLng
                            )
                        }
                    }
                    // Sets the polling period, so state and camera lag the real position by up to
                    // five seconds.
                    delay(5000)
                }
            }
        }
    }
}
