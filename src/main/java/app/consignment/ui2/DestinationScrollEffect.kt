/*
 * Routes each effect from the map view model's flow to its handler. Navigation events and snackbar
 * messages are handled on the collecting coroutine. Location updates, route polylines and
 * consignment picks are launched in the map's coroutine scope, so collection can move on to the
 * next effect. collectEffects collects the flow and, for each effect, passes on the shared Compose
 * states and lists together with the view model's filtered consignment list as it stands at that
 * moment. A location update writes the driver's position into latestLatLng, and a picked
 * consignment is looked up in that list to scroll the card list.
 */
package app.consignment.ui2

import android.util.Log
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import app.consignments.map.ConsignmentsMapViewModel
import app.consignments.presentation.Effect
import app.consignments.presentation.locationUpdated as LocationUpdated
import app.consignments.presentation.NavigateToOrderDetail as NavigationRequested
import effect.PolylineEffect as RouteRequested
import app.consignments.presentation.ScreenEvent
import app.consignments.presentation.ShowSnackBarMessage
import app.map.route.RoutePolylineSync
import app.snackbar.SnackBarUtil
import app.snackbar.showSnackBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.maplibre.android.annotations.Polyline
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.MapLibreMap
import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel

/**
 * Dispatches one effect by its type; the three launched branches return at once, so their work may
 * finish after later effects have already been handled.
 */
suspend fun handleEffect(
    mapScope: CoroutineScope,
    effect: Effect,
    navigateTo: (ScreenEvent) -> Unit,
    snackBarUtil: SnackBarUtil,
    latestLatLng: MutableState<LatLng?>,
    totalDistance: MutableState<MapLibreMap?>,
    routePoints: MutableList<Polyline>,
    homeRequested: MutableState<String?>,
    firstSourceLatLng: MutableState<String?>,
    routeSummaries: MutableList<Any?>,
    agentSelected: LazyListState,
    consignments: List<ConModel>,
) {
    val tag = "destinationScroll"
    val prefix = " effect cached : "
    Log.d(tag, prefix + effect)
    when (effect) {
        is ScreenEvent -> navigateTo(effect)
        is ShowSnackBarMessage -> snackBarUtil.showSnackBar(effect.message, effect.snackBarType, effect.actionLabel, effect.onActionClick)
        is LocationUpdated -> mapScope.launch { getLatestLatLng(effect, latestLatLng, totalDistance) }
        is RouteRequested -> mapScope.launch {
            // A new RoutePolylineSync is created for every route effect and works on the shared
            // polyline list and state holders passed in.
            RoutePolylineSync().syncPolylines(effect, totalDistance, routePoints, homeRequested, firstSourceLatLng, routeSummaries)
        }
        is NavigationRequested -> mapScope.launch { navigationCommand(agentSelected, consignments, effect) }
    }
}

/** The driver's position the map marks (ConsignmentMarkerSync). */
private fun getLatestLatLng(effect: LocationUpdated, latestLatLng: MutableState<LatLng?>, mapState: MutableState<MapLibreMap?>) {
    latestLatLng.value = effect.location
}

/** Brings the card of the consignment picked on the map into view. */
private suspend fun navigationCommand(listState: LazyListState, consignments: List<ConModel>, effect: NavigationRequested) =
    coroutineScope {
        // indexOf matches by equals and gives -1 when the consignment is not in the current
        // filtered list, in which case nothing scrolls.
        val index = consignments.indexOf(effect.consignment)
        if (index >= 0) StepProgressAnimation(listState, index)
    }

suspend fun collectEffects(
    mapScope: CoroutineScope,
    viewModel2: ConsignmentsMapViewModel,
    navigateTo: (ScreenEvent) -> Unit,
    snackBarUtil: SnackBarUtil,
    latestLatLng: MutableState<LatLng?>,
    totalDistance: MutableState<MapLibreMap?>,
    routePoints: MutableList<Polyline>,
    homeRequested: MutableState<String?>,
    firstSourceLatLng: MutableState<String?>,
    routeSummaries: MutableList<Any?>,
    agentSelected: LazyListState
) {
    val effects = viewModel2.effects
    // collect suspends until the effects flow ends, so the calling coroutine stays busy for the
    // whole collection.
    effects.onEach { effect ->
        handleEffect(
            mapScope,
            effect,
            navigateTo,
            snackBarUtil,
            latestLatLng,
            totalDistance,
            routePoints,
            homeRequested,
            firstSourceLatLng,
            routeSummaries,
            agentSelected,
            viewModel2.state.value.filteredConsList,
        )
    }.collect()
}
