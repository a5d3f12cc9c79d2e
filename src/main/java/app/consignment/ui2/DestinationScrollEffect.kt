package app.consignment.ui2

import android.util.Log
import androidx.compose.runtime.MutableState
import app.agents.AgentSelected
import app.common.displaySnackBar
import app.consignments.map.ConsignmentsMapViewModel
import app.consignments.presentation.Effect
import app.consignments.presentation.LocationUpdated
import app.consignments.presentation.NavigationRequested
import app.consignments.presentation.RouteRequested
import app.consignments.presentation.ScreenEvent
import app.consignments.presentation.ShowSnackBarMessage
import app.snackbar.SnackBarUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Navigation and snackbar effects run inline. Location, route and navigation-command work is
 * launched in mapScope, so the collector moves on without waiting and those jobs may overlap.
 */
suspend fun handleEffect(
    mapScope: CoroutineScope,
    effect: Effect,
    navigateTo: (ScreenEvent) -> Unit,
    snackBarUtil: SnackBarUtil,
    latestLatLng: MutableState<*>,
    totalDistance: MutableState<*>,
    routePoints: List<*>,
    homeRequested: MutableState<*>,
    firstSourceLatLng: MutableState<*>,
    routeSummaries: List<*>,
    agentSelected: AgentSelected
) {
    val tag = "destinationScroll"
    val prefix = " effect cached : "
    Log.d(tag, prefix + effect)
    // An effect that matches none of these branches is logged and otherwise ignored.
    when (effect) {
        is ScreenEvent -> navigateTo(effect)
        is ShowSnackBarMessage -> displaySnackBar(snackBarUtil, effect.message, effect.snackBarType)
        is LocationUpdated -> mapScope.launch { getLatestLatLng(effect, latestLatLng, totalDistance) }
        is RouteRequested -> mapScope.launch {
            updatePolyline(effect, totalDistance, routePoints, homeRequested, firstSourceLatLng, routeSummaries)
        }
        is NavigationRequested -> mapScope.launch { navigationCommand(agentSelected, effect) }
    }
}

/**
 * Suspends while the effects flow is collected. Effects are handled one at a time in arrival
 * order, until the flow completes or the caller is cancelled.
 */
suspend fun collectEffects(
    mapScope: CoroutineScope,
    viewModel2: ConsignmentsMapViewModel,
    navigateTo: (ScreenEvent) -> Unit,
    snackBarUtil: SnackBarUtil,
    latestLatLng: MutableState<*>,
    totalDistance: MutableState<*>,
    routePoints: List<*>,
    homeRequested: MutableState<*>,
    firstSourceLatLng: MutableState<*>,
    routeSummaries: List<*>,
    agentSelected: AgentSelected
) {
    val effects = viewModel2.effects
    // The next effect waits for the inline work in handleEffect, but not for jobs it launched.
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
            agentSelected
        )
    }.collect()
}
