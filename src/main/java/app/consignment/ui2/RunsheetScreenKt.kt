package app.consignment.ui2

import android.content.res.Resources
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel
import veldetra.driver.sapost.R
import org.maplibre.android.camera.CameraUpdateFactory
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.MapView
import sh.calvin.reorderable.ReorderableCollectionItemScope
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.rememberReorderableLazyListState
import app.consignments.presentation.ConsignmentsState
import app.consignments.map.ConsignmentsMapViewModel
import app.snackbar.SnackBarUtil
import app.theme.BackgroundColor
import app.theme.BodyTextStyle
import app.ui.components.AppText
import app.calendar.DifferenceSelector
import app.ui.components.DrawableIcon
import app.ui.components.RawLottie
import app.calendar.TimeWindowSelector

@Composable
fun ReorderableCollectionItemScope.ConsignmentCard(
    model: ConModel,
    index: Int,
    uiState: ConsignmentsState,
    onCardClick: (ConModel) -> Unit,
    onConsignmentDetailClick: (ConModel) -> Unit,
    onMobileClick: (ConModel) -> Unit,
    onLocationClick: (ConModel) -> Unit,
    onRerouteClick: () -> Unit,
    enabled: Boolean,
) {
    Card(
        modifier = Modifier
            .size(200.dp, 180.dp)
            .composed { Modifier.alpha(if (model in uiState.consignments) 1f else 0.5f) }
            .clickable { onCardClick(model) },
        shape = RoundedCornerShape(8.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
    ) {
        Column(
            Modifier
                .fillMaxSize()
                .padding(8.dp)
                .draggableHandle(enabled = enabled)
        ) {
            Text(
                text = model.toString(),
                modifier = Modifier
                    .weight(1f)
                    .clickable { onConsignmentDetailClick(model) },
            )
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                SelectableIconButton(onClick = { onMobileClick(model) }, enabled = enabled, elevation = 30.dp) {
                    Icon(Icons.Default.Phone, contentDescription = null)
                }
                SelectableIconButton(onClick = { onLocationClick(model) }, enabled = enabled, elevation = 30.dp) {
                    Icon(Icons.Default.LocationOn, contentDescription = null)
                }
                SelectableIconButton(onClick = onRerouteClick, enabled = enabled, elevation = 30.dp) {
                    Icon(Icons.Default.Refresh, contentDescription = null)
                }
            }
        }
    }
}

@Composable
fun RouteMapList(
    mapsRunsheetVm: ConsignmentsMapViewModel,
    addressMarkers: MutableList<LatLng>,
    map: MutableState<MapLibreMap?>,
    consList: List<ConModel>,
    lazyListState: LazyListState,
    currentpolyLineList: MutableList<LatLng>,
    stepNames: MutableList<String>,
    moveCameraState: MutableState<LatLng?>,
    itemsReorderState: MutableState<Boolean>,
) {
    // Reading state.value here makes this composable recompose on every state change.
    val uiState = mapsRunsheetVm.state.value
    val reorderableState = rememberReorderableLazyListState(lazyListState) { from, to ->
        itemsReorderState.value = true
        // Moves the marker the same way as the list row so marker i stays paired with consignment
        // i. For example, [A,B,C] moved from 0 to 2: removeAt(0) gives A and leaves [B,C], then
        // add(2, A) gives [B,C,A].
        addressMarkers.add(to.index, addressMarkers.removeAt(from.index))
        // Must receive the same from/to indices as the marker move above, or the markers and
        // consignments fall out of step.
        mapsRunsheetVm.onItemMoved(from.index, to.index)
    }
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .background(BackgroundColor)
            .background(BackgroundColor)
            .padding(16.dp),
        state = lazyListState,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The ReorderableItem key must equal this item key, because the reorder state finds the
        // dragged row by key.
        itemsIndexed(consList, key = { _, item -> item.hashCode() }) { index, item ->
            ReorderableItem(reorderableState, key = item.hashCode()) {
                ConsignmentCard(
                    model = item,
                    index = index,
                    uiState = uiState,
                    onCardClick = { mapsRunsheetVm.onConsignmentSelected(it) },
                    onConsignmentDetailClick = { mapsRunsheetVm.onConsignmentDetailClick(it) },
                    onMobileClick = { mapsRunsheetVm.onMobileClick(it) },
                    onLocationClick = { mapsRunsheetVm.onLocationClick(it) },
                    onRerouteClick = {
                        currentpolyLineList.clear()
                        stepNames.clear()
                        moveCameraState.value = null
                        map.value?.clear()
                        mapsRunsheetVm.reroute()
                    },
                    enabled = !uiState.isRouteLoading,
                )
            }
        }
    }
}

@Composable
fun MapContent(
    mapsRunsheetVm: ConsignmentsMapViewModel,
    uiState: ConsignmentsState,
    map: MutableState<MapLibreMap?>,
    userCurrentLocation: MutableState<LatLng?>,
    moveCameraState: MutableState<LatLng?>,
    itemsReorderState: MutableState<Boolean>,
    consList: List<ConModel>,
    addressMarkersList: MutableList<LatLng>,
    onMarkerSelect: (ConModel) -> Unit,
    userMarker: MarkerHolder,
    durationText: MutableState<String?>,
    distanceText: MutableState<String?>,
    stepNames: List<String>,
    resources: Resources,
    onAddressMarkersUpdated: (List<LatLng>) -> Unit,
) {
    val context = LocalContext.current
    val isMapReady = remember { mutableStateOf(false) }
    val isMarkersAdded = remember { mutableStateOf(false) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Created once per context with no saved state. AndroidView does not drive MapView's
    // lifecycle, so the observer below forwards each event itself.
    val mapView = remember(context) { MapView(context).apply { onCreate(null) } }
    DisposableEffect(lifecycleOwner, mapView) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> mapView.onStart()
                Lifecycle.Event.ON_RESUME -> mapView.onResume()
                Lifecycle.Event.ON_PAUSE -> mapView.onPause()
                Lifecycle.Event.ON_STOP -> mapView.onStop()
                Lifecycle.Event.ON_DESTROY -> mapView.onDestroy()
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on dispose stops events from reaching a MapView that is no longer
        // shown.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    LaunchedEffect(mapView) {
        mapView.getMapAsync { mapLibreMap ->
            map.value = mapLibreMap
            isMapReady.value = true
        }
    }
    Box {
        AndroidView(
            factory = { mapView },
            modifier = Modifier.fillMaxSize(),
            update = {
                val mapLibreMap = map.value
                if (mapLibreMap != null && isMapReady.value) {
                    userCurrentLocation.value?.let { location ->
                        userMarker.update(mapLibreMap, location, context)
                    }
                    moveCameraState.value?.let { target ->
                        mapLibreMap.animateCamera(CameraUpdateFactory.newLatLng(target))
                        // Reset after animating so each request moves the camera only once.
                        // Without the reset, every later update would animate again. Because it
                        // returns to null, tapping the location icon again with the same LatLng
                        // still counts as a change.
                        moveCameraState.value = null
                    }
                    // Markers are handed over only once, and only after the map is ready, outside
                    // a reorder, and with a non-empty list.
                    if (!isMarkersAdded.value && !itemsReorderState.value && consList.isNotEmpty()) {
                        // A copy is passed because the receiver clears addressMarkers before
                        // addAll. Passing the same list would clear it first and leave it empty.
                        onAddressMarkersUpdated(addressMarkersList.toList())
                        isMarkersAdded.value = true
                    }
                }
            },
        )
        Column(Modifier.fillMaxWidth()) {
            val timeWindows = uiState.timeWindows
            val selectedTimeWindows = uiState.selectedTimeWindows
            val timeWindowExpanded = remember { mutableStateOf(false) }
            val differenceExpanded = remember { mutableStateOf(false) }
            val selectedDifferences = uiState.selectedDifferences
            val differences = uiState.differences
            Row(
                Modifier
                    .fillMaxWidth()
                    .background(BackgroundColor),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                TimeWindowSelector(
                    Modifier.weight(1f),
                    selectedTimeWindows,
                    timeWindows,
                    timeWindowExpanded.value,
                    { mapsRunsheetVm.onTimeWindowSelected(it) },
                    { timeWindowExpanded.value = it },
                    uiState.timeWindowState,
                )
                DifferenceSelector(
                    Modifier.weight(1f),
                    selectedDifferences,
                    differences,
                    differenceExpanded.value,
                    { mapsRunsheetVm.onDifferenceSelected(it) },
                    { differenceExpanded.value = it },
                    uiState.differenceState,
                )
            }
            // The step list shows only when there are steps, no route is loading, and route info
            // is not hidden.
            if (stepNames.isNotEmpty() && !uiState.isRouteLoading && !uiState.isRouteInfoHidden) {
                Box(
                    Modifier
                        .background(Color.White)
                        .fillMaxWidth()
                        .height(70.dp)
                        .padding(8.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    LazyColumn {
                        items(stepNames) { Text(it) }
                    }
                }
            }
        }
        DrawableIcon(
            R.drawable.ic_location,
            Modifier
                .padding(8.dp)
                .background(Color.White, CircleShape)
                .clickable { moveCameraState.value = userCurrentLocation.value }
                .padding(8.dp)
                .size(30.dp)
                // dimmed until a real location fix is available
                .alpha(
                    if (userCurrentLocation.value != null && userCurrentLocation.value!!.latitude != 0.0) 1f
                    else 0.5f
                )
                .align(Alignment.BottomStart),
            MaterialTheme.colorScheme.primary,
        )
        // The distance/duration panel needs at least one consignment and route info that is not
        // hidden.
        if (!uiState.isRouteInfoHidden && uiState.consignments.isNotEmpty()) {
            Box(
                Modifier
                    .size(140.dp, 100.dp)
                    .align(Alignment.BottomCenter)
                    .padding(8.dp)
                    .background(Color.White, RoundedCornerShape(8.dp))
                    .padding(8.dp)
            ) {
                LaunchedEffect(uiState.isRouteLoading, uiState.isRouteError) {
                }
                // There are three states. Loading shows the animation, an error shows a retry
                // button, and otherwise distance and duration are shown.
                if (!uiState.isRouteLoading) {
                    if (uiState.isRouteError) {
                        DrawableIcon(
                            R.drawable.retry_error_ic,
                            Modifier
                                .align(Alignment.Center)
                                .size(50.dp)
                                .clickable { mapsRunsheetVm.retryRoute() },
                            MaterialTheme.colorScheme.primary,
                        )
                    } else {
                        Column(Modifier.fillMaxSize()) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                DrawableIcon(R.drawable.distance_ic, Modifier.size(30.dp), MaterialTheme.colorScheme.primary)
                                Spacer(Modifier.width(8.dp))
                                // A null value shows as empty text until the route supplies one.
                                AppText(Modifier, distanceText.value ?: "", BodyTextStyle, maxLines = 1)
                            }
                            Spacer(Modifier.height(8.dp))
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                DrawableIcon(R.drawable.ic_time, Modifier.size(30.dp), MaterialTheme.colorScheme.primary)
                                Spacer(Modifier.width(8.dp))
                                AppText(Modifier, durationText.value ?: "", BodyTextStyle)
                            }
                        }
                    }
                } else {
                    RawLottie(
                        R.raw.route_loading,
                        Modifier
                            .fillMaxSize()
                            .align(Alignment.Center),
                        2.5f,
                    )
                }
            }
        }
    }
    // Runs whenever a new consignment list arrives, ending the reorder state started by a drag.
    LaunchedEffect(consList) {
        itemsReorderState.value = false
    }
}

@Composable
fun RunsheetBottomBar(
    mapsRunsheetVm: ConsignmentsMapViewModel,
    snackBarHostState: SnackBarUtil,
    onNavigationRequested: (String) -> Unit,
) {
    Surface(modifier = Modifier.fillMaxSize()) {
        RunsheetScreen(mapsRunsheetVm, snackBarHostState, onNavigationRequested)
    }
}

@Composable
fun RunsheetScreen(
    mapsRunsheetVm: ConsignmentsMapViewModel,
    snackBarHostState: SnackBarUtil,
    onNavigationRequested: (String) -> Unit,
) {
    val uiState = mapsRunsheetVm.state.value
    Column(Modifier.fillMaxSize()) {
        val map = remember { mutableStateOf<MapLibreMap?>(null) }
        val userCurrentLocation = remember { mutableStateOf<LatLng?>(null) }
        val moveCameraState = remember { mutableStateOf<LatLng?>(null) }
        // These plain lists are not snapshot state, so changing them does not cause recomposition.
        // They are shared by reference between MapContent and RouteMapList.
        val currentpolyLineList = remember { ArrayList<LatLng>() }
        val itemsReorderState = remember { mutableStateOf(false) }
        val consList = uiState.consignments
        val addressMarkers = remember { ArrayList<LatLng>() }
        val userMarker = remember { MarkerHolder() }
        val durationText = remember { mutableStateOf<String?>(null) }
        val distanceText = remember { mutableStateOf<String?>(null) }
        val stepNames = remember { ArrayList<String>() }
        val resources = LocalContext.current.resources
        Box(Modifier.weight(1f)) {
            MapContent(
                mapsRunsheetVm = mapsRunsheetVm,
                uiState = uiState,
                map = map,
                userCurrentLocation = userCurrentLocation,
                moveCameraState = moveCameraState,
                itemsReorderState = itemsReorderState,
                consList = consList,
                addressMarkersList = addressMarkers,
                onMarkerSelect = { mapsRunsheetVm.onMarkerSelected(addressMarkers, it) },
                userMarker = userMarker,
                durationText = durationText,
                distanceText = distanceText,
                stepNames = stepNames,
                resources = resources,
                onAddressMarkersUpdated = {
                    addressMarkers.clear()
                    addressMarkers.addAll(it)
                },
            )
        }
        val lazyListState = rememberLazyListState()
        RouteMapList(
            mapsRunsheetVm = mapsRunsheetVm,
            addressMarkers = addressMarkers,
            map = map,
            consList = consList,
            lazyListState = lazyListState,
            currentpolyLineList = currentpolyLineList,
            stepNames = stepNames,
            moveCameraState = moveCameraState,
            itemsReorderState = itemsReorderState,
        )
        // A constant key means collection starts once and runs for the life of this composition,
        // not again on each recomposition.
        LaunchedEffect("viewModel_SideEffect") {
            mapsRunsheetVm.navigationEvents.collect { route ->
                onNavigationRequested(route)
            }
        }
    }
    // Consignments load once, when this screen first enters composition.
    LaunchedEffect(Unit) {
        mapsRunsheetVm.loadConsignments()
    }
}

@Composable
fun SelectableIconButton(
    onClick: () -> Unit,
    enabled: Boolean,
    elevation: Dp,
    content: @Composable () -> Unit,
) {
    // The elevation value sets the square size of the button, which is 30.dp at every call here.
    // Disabled buttons ignore taps and are drawn at 0.3 opacity.
    Box(
        Modifier
            .size(elevation)
            .clickable(enabled = enabled, onClick = onClick)
            .alpha(if (enabled) 1f else 0.3f),
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
}
