/*
 * Draws the runsheet screen: a MapLibre map with time-window and difference selectors, an optional
 * step list, a recenter button and a route info box, above a horizontal row of consignment cards
 * that can be dragged into a new order. RunsheetScreen remembers the shared holders (map
 * reference, user location, camera target, polyline, marker and step lists, distance and duration
 * text) and hands the same instances to MapContent, RouteMapList and collectEffects, so a change
 * made by one is visible to the others. The map and the row both show the view model state's
 * filteredConsList. User actions go back to the view model as events or through the action
 * helpers, and OnStart is sent each time the screen enters composition.
 */
@file:JvmName("RunsheetScreenKt")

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
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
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
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.currentComposer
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
import veldetra.app.domain.model.util.conType.ConsignmentType
import veldetra.driver.sapost.R
import kotlinx.coroutines.CoroutineScope
import org.maplibre.android.annotations.Marker
import org.maplibre.android.annotations.Polyline
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.MapView
import sh.calvin.reorderable.ReorderableCollectionItemScope
import sh.calvin.reorderable.rememberReorderableLazyListState
import app.consignment.ui.UiRenderer
import app.consignments.presentation.ConsignmentsState
import app.consignments.presentation.OnOrderClick
import app.consignments.presentation.OnStart
import app.consignments.presentation.ScreenEvent
import app.consignments.map.ConsignmentsMapViewModel
import app.snackbar.SnackBarUtil
import app.theme.LightGrayBackground as BackgroundColor
import app.theme.TextStyles.bodyStyle as BodyTextStyle
import app.ui.components.AppText
import app.calendar.DifferenceSelector
import app.calendar.DrawableIcon
import app.calendar.RawLottieAnimation as RawLottie
import app.calendar.TimeWindowSelector

/**
 * One consignment as a fixed 200 by 180 dp card. It needs the reorderable item scope because
 * draggableHandle is only available there. The card is drawn at half opacity when its model is not
 * found (by equality) in filteredConsList. A tap on the card body calls onCardClick, a tap on the
 * text calls onConsignmentDetailClick, and enabled switches the drag handle and all three buttons
 * together.
 */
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
    // clickable comes last in the chain, so the tap area is the full sized card, after the alpha
    // and renderer modifiers are applied.
    Card(
        modifier = Modifier
            .size(200.dp, 180.dp)
            .composed { Modifier.alpha(if (model in uiState.filteredConsList) 1f else 0.5f) }
            .composed { UiRenderer(2, uiState, model)(this, currentComposer, 0) as Modifier }
            .clickable { onCardClick(model) },
        shape = RoundedCornerShape(8.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
    ) {
        // The drag handle sits on the whole content column, so dragging anywhere inside the padded
        // area moves the card while enabled. The text takes weight 1f, which leaves the button row
        // its natural height at the bottom. For sortingNumber 3 it reads "3. <fullName>" on the
        // first line and the address on the second.
        Column(
            Modifier
                .fillMaxSize()
                .padding(8.dp)
                .draggableHandle(enabled = enabled)
        ) {
            // The party the driver goes to: the sender on a pickup sheet, else the receiver.
            Text(
                text = (if (uiState.consignmentType == ConsignmentType.PICKUP_SHEET) model.sender else model.receiver)
                    .let { "${model.sortingNumber}. ${it.fullName}\n${it.address}" },
                modifier = Modifier
                    .weight(1f)
                    .clickable { onConsignmentDetailClick(model) },
            )
            // Three 30 dp buttons, spaced evenly across the card width.
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                // The phone and location buttons pass the card's model to their callbacks.
                SelectableIconButton(onClick = { onMobileClick(model) }, enabled = enabled, elevation = 30.dp) {
                    Icon(Icons.Default.Phone, contentDescription = null)
                }
                SelectableIconButton(onClick = { onLocationClick(model) }, enabled = enabled, elevation = 30.dp) {
                    Icon(Icons.Default.LocationOn, contentDescription = null)
                }
                // Reroute takes no model, so the callback has to know the target from its own
                // context.
                SelectableIconButton(onClick = onRerouteClick, enabled = enabled, elevation = 30.dp) {
                    Icon(Icons.Default.Refresh, contentDescription = null)
                }
            }
        }
    }
}

/**
 * The draggable row of consignments below the map. Each item is keyed by "con_" plus its
 * consignmentNo, so Compose keeps an item's state attached to its consignment when the order
 * changes. Consignment numbers must therefore be unique within consList, because a lazy list
 * rejects duplicate keys.
 */
@Composable
fun RouteMapList(
    mapsRunsheetVm: ConsignmentsMapViewModel,
    addressMarkers: MutableList<Marker>,
    map: MutableState<MapLibreMap?>,
    consList: List<ConModel>,
    lazyListState: LazyListState,
    currentpolyLineList: MutableList<Polyline>,
    stepNames: MutableList<Any?>,
    moveCameraState: MutableState<LatLng?>,
    itemsReorderState: MutableState<Boolean>,
) {
    // Read once per composition and passed to every item.
    val uiState = mapsRunsheetVm.state.value
    // A drag sends OnMoveItem with the same from/to indices as the row move (SelectMarkerCoroutine);
    // the pins are numbered anew from the reordered list.
    @Suppress("UNCHECKED_CAST")
    val reorderableState = rememberReorderableLazyListState(
        lazyListState,
        onMove = SelectMarkerCoroutine(mapsRunsheetVm, itemsReorderState, addressMarkers, null)
            as suspend CoroutineScope.(LazyListItemInfo, LazyListItemInfo) -> Unit,
    )
    // The row uses the same lazyListState that the reorderable state wraps, so drag positions map
    // onto the items actually shown.
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .background(BackgroundColor)
            .background(BackgroundColor)
            .padding(16.dp),
        state = lazyListState,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The item count and each key both come from consList by position, so the keys follow the
        // list's current order.
        items(consList.size, key = { "con_${consList[it].consignmentNo}" }) { index ->
            ConsignmentItemsContent(
                index,
                consList,
                reorderableState,
                uiState,
                moveCameraState,
                currentpolyLineList,
                map,
                // A card's click and reroute clear the step list with the route's lines (they only clear it).
                @Suppress("UNCHECKED_CAST") (stepNames as MutableList<LatLng>),
                mapsRunsheetVm,
            )
        }
    }
}

/**
 * Hosts a MapLibre MapView inside Compose and overlays the controls on it. The view is created
 * once per context, follows the lifecycle owner through a DisposableEffect, is configured once in
 * a LaunchedEffect, and is brought up to date in AndroidView's update step. That step runs again
 * whenever state it reads changes.
 */
@Composable
fun MapContent(
    mapsRunsheetVm: ConsignmentsMapViewModel,
    uiState: ConsignmentsState,
    map: MutableState<MapLibreMap?>,
    userCurrentLocation: MutableState<LatLng?>,
    moveCameraState: MutableState<LatLng?>,
    itemsReorderState: MutableState<Boolean>,
    consList: List<ConModel>,
    addressMarkersList: MutableList<Marker>,
    onMarkerSelect: (ConModel) -> Unit,
    userMarker: MarkerHolder,
    durationText: MutableState<String?>,
    distanceText: MutableState<String?>,
    stepNames: List<Any?>,
    resources: Resources,
    onAddressMarkersUpdated: (List<Marker>) -> Unit,
) {
    val context = LocalContext.current
    // These three flags are shared by the setup coroutine and the marker sync. Each starts false
    // whenever MapContent enters composition.
    val isMapReady = remember { mutableStateOf(false) }
    val isMarkersAdded = remember { mutableStateOf(false) }
    val isStyleLoaded = remember { mutableStateOf(false) }
    // The pins on the map; a new list of consignments is pinned anew.
    val consignmentMarkers = remember { ArrayList<Marker>() }
    // Keyed on consList, so a list that differs by equality from the previous one yields a fresh
    // state set to true, asking the sync step to redraw the pins.
    val refreshMarkers = remember(consList) { mutableStateOf(true) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // onCreate(null) runs immediately with no saved state, before the view is attached. The
    // remaining lifecycle calls come from the observer below.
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
        // Adding the observer replays the events up to the owner's current state. A view created
        // while the owner is resumed therefore still receives onStart and onResume.
        lifecycleOwner.lifecycle.addObserver(observer)
        // The observer is removed first so no further events reach the view. The view is then
        // taken down in order from whatever state it reached. Disposal while RESUMED calls
        // onPause, onStop and onDestroy; while CREATED only onDestroy. Once the owner is
        // DESTROYED, the observer has already forwarded ON_DESTROY, so nothing is called twice.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            val state = lifecycleOwner.lifecycle.currentState
            if (state.isAtLeast(Lifecycle.State.RESUMED)) mapView.onPause()
            if (state.isAtLeast(Lifecycle.State.STARTED)) mapView.onStop()
            if (state != Lifecycle.State.DESTROYED) mapView.onDestroy()
        }
    }
    // The map, its style and the pins' click listener once MapLibre has the map ready.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(
        mapView,
        block = MapSetupCoroutine(mapView, map, isMapReady, isStyleLoaded, addressMarkersList, mapsRunsheetVm, null)
            as suspend CoroutineScope.() -> Unit,
    )
    Box {
        // The factory returns the remembered view, so recompositions reuse the same MapView
        // instead of creating a new one.
        AndroidView(
            factory = { mapView },
            modifier = Modifier.fillMaxSize(),
            // The driver's marker, the numbered pins and the camera (ConsignmentMarkerSync). The
            // pins are handed on as a copy (addressMarkersList), which the click listener reads.
            update = ConsignmentMarkerSync(
                map,
                isMapReady,
                userCurrentLocation,
                refreshMarkers,
                consignmentMarkers,
                consList,
                onAddressMarkersUpdated,
                isMarkersAdded,
                moveCameraState,
                userMarker,
                context,
                uiState,
            ),
        )
        Column(Modifier.fillMaxWidth()) {
            // The options and selections come from the view model state. The expanded flags are
            // local and reset whenever this composable leaves composition.
            val timeWindows = uiState.currentSheetTimeWindows
            val selectedTimeWindows = uiState.selectedTimeWindowModel
            val timeWindowExpanded = remember { mutableStateOf(false) }
            val differenceExpanded = remember { mutableStateOf(false) }
            val selectedDifferences = uiState.selectedTimeDiffs
            val differences = uiState.currentSheetTimeDifferences
            Row(
                Modifier
                    .fillMaxWidth()
                    .background(BackgroundColor),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The two selectors differ only in their data and in the second argument to
                // ConsignmentStateAction: 0 here and 1 for the difference selector. Each one hides
                // according to its own visibility flag in the state.
                TimeWindowSelector(
                    Modifier.weight(1f),
                    timeWindows,
                    selectedTimeWindows,
                    timeWindowExpanded.value,
                    { ConsignmentStateAction(mapsRunsheetVm, 0)(it) },
                    { timeWindowExpanded.value = it },
                    uiState.selectWindowTimeVisible,
                )
                DifferenceSelector(
                    Modifier.weight(1f),
                    differences,
                    selectedDifferences,
                    differenceExpanded.value,
                    { ConsignmentStateAction(mapsRunsheetVm, 1)(it) },
                    { differenceExpanded.value = it },
                    uiState.selectTimeDiffVisible,
                )
            }
            // The step list shows only when there are steps, no route is loading, and route info
            // is not hidden (a consignment is selected).
            if (stepNames.isNotEmpty() && !uiState.routeLoading && uiState.selectedCon != null) {
                // The box is fixed at 70 dp, so longer step lists scroll inside the LazyColumn.
                // Steps are typed Any?, so each is shown through toString, and a null step reads
                // "null".
                Box(
                    Modifier
                        .background(Color.White)
                        .fillMaxWidth()
                        .height(70.dp)
                        .padding(8.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    LazyColumn {
                        items(stepNames) { Text(it.toString()) }
                    }
                }
            }
        }
        // The recenter button. The click is registered before the inner padding, so the whole
        // white circle is the tap target, not only the 30 dp icon. It is dimmed while the location
        // is null or its latitude is exactly 0.0. Tapping still works while dimmed; it then copies
        // whatever the location holds, possibly null, into moveCameraState.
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
        // The route box shows only while a consignment is selected and the filtered list has
        // entries. A loading animation replaces everything else while routeLoading is true. An
        // error shows a retry icon that calls MapActionLambda with 0. Otherwise distance and
        // duration are shown, each as empty text while still null.
        if (uiState.selectedCon != null && uiState.filteredConsList.isNotEmpty()) {
            Box(
                Modifier
                    .size(140.dp, 100.dp)
                    .align(Alignment.BottomCenter)
                    .padding(8.dp)
                    .background(Color.White, RoundedCornerShape(8.dp))
                    .padding(8.dp)
            ) {
                LaunchedEffect(uiState.routeLoading, uiState.routingError) {
                }
                if (!uiState.routeLoading) {
                    if (uiState.routingError) {
                        DrawableIcon(
                            R.drawable.retry_error_ic,
                            Modifier
                                .align(Alignment.Center)
                                .size(50.dp)
                                .clickable { MapActionLambda(mapsRunsheetVm, 0)() },
                            MaterialTheme.colorScheme.primary,
                        )
                    } else {
                        Column(Modifier.fillMaxSize()) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                DrawableIcon(R.drawable.distance_ic, Modifier.size(30.dp), MaterialTheme.colorScheme.primary)
                                Spacer(Modifier.width(8.dp))
                                // Distance is held to one line; the duration text may wrap inside
                                // the 140 by 100 dp box.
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
                    )
                }
            }
        }
    }
    // Runs on first composition and again for each new consList (by equality), clearing the
    // reorder flag. It runs after the frame is composed, so readers see false only from the next
    // recomposition.
    LaunchedEffect(consList) {
        itemsReorderState.value = false
    }
}

/**
 * Wraps the screen in a full-size Surface, which gives it the theme's surface background and
 * content colour.
 */
@Composable
fun RunsheetBottomBar(
    mapsRunsheetVm: ConsignmentsMapViewModel,
    snackBarHostState: SnackBarUtil,
    onNavigationRequested: (ScreenEvent) -> Unit,
) {
    Surface(modifier = Modifier.fillMaxSize()) {
        RunsheetScreen(mapsRunsheetVm, snackBarHostState, onNavigationRequested)
    }
}

/**
 * Owns every holder shared between the map, the card row and the effect collector. The holders are
 * created with remember, so they survive recomposition but are recreated when the screen leaves
 * composition and comes back.
 */
@Composable
fun RunsheetScreen(
    mapsRunsheetVm: ConsignmentsMapViewModel,
    snackBarHostState: SnackBarUtil,
    onNavigationRequested: (ScreenEvent) -> Unit,
) {
    // Read once per composition; MapContent and RouteMapList each receive this view of the state.
    val uiState = mapsRunsheetVm.state.value
    Column(Modifier.fillMaxSize()) {
        val map = remember { mutableStateOf<MapLibreMap?>(null) }
        val userCurrentLocation = remember { mutableStateOf<LatLng?>(null) }
        val moveCameraState = remember { mutableStateOf<LatLng?>(null) }
        // The plain ArrayLists here are not Compose snapshot state. Changing their contents
        // triggers no recomposition, and readers see the new contents only when something else
        // causes one.
        val currentpolyLineList = remember { ArrayList<Polyline>() }
        val itemsReorderState = remember { mutableStateOf(false) }
        // The map and the card row both take this list, so they always show the same consignments
        // in the same order.
        val consList = uiState.filteredConsList
        val addressMarkers = remember { ArrayList<Marker>() }
        val userMarker = remember { MarkerHolder() }
        val durationText = remember { mutableStateOf<String?>(null) }
        val distanceText = remember { mutableStateOf<String?>(null) }
        val stepNames = remember { ArrayList<Any?>() }
        val mapScope = rememberCoroutineScope()
        val resources = LocalContext.current.resources
        // weight(1f) gives the map all the height left after the card row has taken its own.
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
                onMarkerSelect = { mapsRunsheetVm.sendEvent(OnOrderClick(it)) },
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
        // Created at this level so the card row and collectEffects share one list state.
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
        // The constant key means collection starts once and is not restarted on recomposition. It
        // is cancelled when the screen leaves composition, and mapScope lives exactly as long as
        // that composition.
        LaunchedEffect("viewModel_SideEffect") {
            collectEffects(
                mapScope,
                mapsRunsheetVm,
                onNavigationRequested,
                snackBarHostState,
                userCurrentLocation,
                map,
                currentpolyLineList,
                durationText,
                distanceText,
                stepNames,
                lazyListState,
            )
        }
    }
    // The selected consignment's route is fetched again each time this screen enters composition.
    LaunchedEffect(Unit) {
        mapsRunsheetVm.sendEvent(OnStart)
    }
}

/**
 * A square tap target whose elevation parameter is used as its side length, so 30.dp gives a 30 by
 * 30 dp box. When disabled, clicks are ignored and the content is drawn at 0.3 opacity.
 */
@Composable
@JvmName("SelectableIconButton")
fun SelectableIconButton(
    onClick: () -> Unit,
    enabled: Boolean,
    elevation: Dp,
    content: @Composable () -> Unit,
) {
    Box(
        Modifier
            .size(elevation)
            .clickable(enabled = enabled, onClick = onClick)
            .alpha(if (enabled) 1f else 0.3f),
        contentAlignment = Alignment.Center,
    ) {
        // The content is centred in the square whatever its own size.
        content()
    }
}
