/*
 * Builds the driver's home consignment screen on top of ConsListViewModel.
 * RequestLocationPermission wraps the route in a location-permission request. ConsignmentsPage
 * owns the scanner flag, the pager and the effect collector. Pages come through ConsignmentsBody,
 * which fetches its sheet when the page shows. ConsignmentsList keeps a local copy of the sheet,
 * so a drag reorders it at once and then sends the whole sheet's order. ConsignmentItem reads
 * LocalReorderScope to attach a long-press drag handle. The JvmName fixes the Java class name of
 * these top-level functions.
 */
@file:JvmName("ConsignmentsScreen")

package app.consignment.ui3

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import app.calendar.DifferenceSelector
import app.calendar.DrawableIcon
import app.calendar.ScannerScreen
import app.calendar.TimeWindowSelector
import app.calendar.isValidBarcode
import app.consignment.list.ConsignmentPage
import app.consignment.list.ConsignmentTab
import app.consignment.search.ConsListActionLambda
import app.consignment.search.ConsListEffect
import app.consignment.search.ConsListViewModel
import app.consignment.search.ConsignmentSearchReducer
import app.consignment.search.FetchConsList
import app.consignment.search.HideCamera
import app.consignment.search.NavigateToConsignmentDetailScreen
import app.consignment.search.NavigateToManifestScreen
import app.consignment.search.NavigationEvent
import app.consignment.search.OnBarcodeCaptured
import app.consignment.search.OnConsignmentsOrderChange
import app.consignment.search.OnScanClick
import app.consignment.search.OnSearchConQueryChange
import app.consignment.search.OnSwitchEnableDisable
import app.consignment.search.OnTimeWindowChange
import app.consignment.search.ShowSnackBar
import app.consignment.search.StartLocationService
import app.consignment.search.StopLocationService
import app.coroutines.DispatchingLambda
import app.snackbar.SnackBarType
import app.support.ChatScreenContent
import app.snackbar.SnackBarUtil
import app.snackbar.showSnackBar
import app.permission.PermissionType
import app.ui.PermissionRequest
import app.ui.components.AppText
import app.ui.compose2.ActionButton
import com.google.accompanist.pager.rememberPagerState
import sh.calvin.reorderable.ReorderableCollectionItemScope
import sh.calvin.reorderable.rememberReorderableLazyListState
import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel
import veldetra.app.domain.model.util.conType.ConsignmentType
import veldetra.driver.sapost.R

/** The party of a consignment a contact action reaches. */
enum class PartyRole { SENDER, RECEIVER }

/** The drag handle scope of the list item being drawn (ConsignmentLazyColumn provides it). */
internal val LocalReorderScope = staticCompositionLocalOf<ReorderableCollectionItemScope?> { null }

/**
 * The list route's entry: location (without it the location upload never starts), then camera, then
 * notification (API 33+), then GPS, then the list page (PermissionScreenLambda's chain from its camera step).
 */
@Composable
fun RequestLocationPermission(
    viewModel: ConsListViewModel,
    snackBarUtil: SnackBarUtil,
    onShowNavBar: (Any?) -> Any?,
    onNavigate: (Any?) -> Any?,
) {
    // Remembered on all four inputs, so PermissionRequest gets the same lambda across
    // recompositions and a new one only when an input changes.
    val content = remember(viewModel, snackBarUtil, onShowNavBar, onNavigate) { PermissionScreenLambda(viewModel, snackBarUtil, onShowNavBar, onNavigate, 2) }
    // The content is called in its raw composable shape with the current composer and flags 0. The
    // permission check is read again on each recomposition, and kind 7 marks the location
    // permission as asked.
    @Suppress("UNCHECKED_CAST")
    PermissionRequest(content as (Composer, Int) -> Unit, viewModel.checkPermission(PermissionType.LOCATION.permission),
        remember(viewModel) { ConsListActionLambda(viewModel, 7) }, PermissionType.LOCATION, currentComposer, 0)
}

/**
 * The home list: the driver's on/off switch and the run-sheet map button, search with the scan button,
 * the time-window and time-difference filters, then the sheets' tabs, pages and buttons (ChatScreenContent kind 3). Effects
 * go to the snackbar, the scanner or [onNavigate].
 */
@Composable
fun ConsignmentsPage(
    viewModel: ConsListViewModel,
    snackBarUtil: SnackBarUtil,
    onShowNavBar: (Any?) -> Any?,
    onNavigate: (Any?) -> Any?,
) {
    val context = LocalContext.current
    val state = viewModel.viewState.value
    // Remembered, so the flag survives recomposition and starts false again when the page
    // re-enters composition.
    var showScanner by remember { mutableStateOf(false) }
    val pagerState = rememberPagerState()
    val scope = rememberCoroutineScope()
    // The Unit key makes this run once, when the page enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { onShowNavBar(true) }
    // Keyed on pagerState, so this restarts only for a new pager state; it gets the tab count,
    // which is 4.
    LaunchedEffect(pagerState) { PageSyncCoroutine(pagerState, ConsignmentTab.values().size).awaitScrollEnd() }
    // The driver on shift sends his position; off shift the service stops.
    LaunchedEffect(state.userEnableState.enable) {
        // Keyed on the flag, so this runs on entry and again after each flip, keeping the service
        // in step with the switch.
        viewModel.sendEvent(if (state.userEnableState.enable) StartLocationService else StopLocationService)
    }
    // A push of a ride gone while the app is in front (NotificationHelper's broadcast) refetches the sheet shown, and
    // the pushes shown so far are cleared (the first commit's app.ui.effects.DispatchingLambda kind 2).
    DisposableEffect(viewModel) {
        val receiver = object : BroadcastReceiver() {
            // currentPage is read when the broadcast arrives, so the sheet fetched is the one on
            // screen at that moment.
            override fun onReceive(c: Context?, intent: Intent?) = viewModel.sendEvent(FetchConsList(pagerState.currentPage))
        }
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out, so only sends from within
        // the app reach this receiver.
        ContextCompat.registerReceiver(context, receiver, IntentFilter("com.veldetra.app.Receive_notification_foreground"), ContextCompat.RECEIVER_NOT_EXPORTED)
        // getSystemService can return null, and then nothing is cleared.
        context.getSystemService(NotificationManager::class.java)?.cancelAll()
        // Unregistering on dispose pairs with the register above. Without it the receiver would
        // outlive the screen, and a later register would add a second fetch for each broadcast.
        onDispose { context.unregisterReceiver(receiver) }
    }
    LaunchedEffect(viewModel) {
        // Keyed on the view model, so the collector restarts only when the view model instance
        // changes.
        viewModel.effect.collect { effect ->
            when (effect) {
                is ShowSnackBar -> snackBarUtil.showSnackBar(effect.message, effect.snackBarType, effect.actionLabel, effect.onActionClick)
                is NavigationEvent -> onNavigate(effect)
                ConsListEffect.OpenScanner -> showScanner = true
                is ConsListEffect.ToggleCamera -> showScanner = effect.visible
                else -> Unit
            }
        }
    }
    Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize()) {
            Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                // The switch shows the state's flag and sends the new value; it moves once the
                // view model has stored that value.
                Switch(
                    checked = state.userEnableState.enable,
                    onCheckedChange = { viewModel.sendEvent(OnSwitchEnableDisable(it)) },
                )
                Box(Modifier.weight(1f))
                // Remembered per view model, so the modifier keeps the same handler. Kind 5 takes
                // the branch that opens the run-sheet map.
                DrawableIcon(
                    R.drawable.location_multi_ic,
                    Modifier.size(28.dp).clickable(onClick = remember(viewModel) { ConsListActionLambda(viewModel, 5) }),
                )
            }
            SearchBar(viewModel)
            // The two dropdown flags are local UI state, not view-model state, so they reset when
            // the page leaves composition.
            var windowsExpanded by remember { mutableStateOf(false) }
            var diffsExpanded by remember { mutableStateOf(false) }
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // With no window picked, the sheet's first window shows as selected, or null if
                // the sheet has none.
                TimeWindowSelector(
                    Modifier.weight(1f), state.currentSheetTimeWindows,
                    state.selectedTimeWindowModel ?: state.currentSheetTimeWindows.firstOrNull(), windowsExpanded,
                    { viewModel.sendEvent(OnTimeWindowChange(it)) }, { windowsExpanded = it }, true,
                )
                // The days (time differences) a consignment is due, several at once (the reducer's updateTimeDifference).
                DifferenceSelector(
                    Modifier.weight(1f), state.currentSheetTimeDifferences, state.selectedTimeDiffs, diffsExpanded,
                    { ConsignmentSearchReducer(viewModel).updateTimeDifference(it) }, { diffsExpanded = it }, true,
                )
            }
            // ChatScreenContent builds a composable around the shared pager state and scope, which
            // is called at once; its navigation requests go to onNavigate.
            ChatScreenContent(pagerState, scope, viewModel) { onNavigate(it) }()
        }
        // Drawn after the column inside the Box, the scanner covers the whole page while the flag
        // is true.
        if (showScanner) {
            // Closing hides the scanner locally and also sends HideCamera, so the view model
            // learns the camera is gone.
            ScannerScreen(
                Modifier.fillMaxSize(),
                onCloseScanner = { showScanner = false; viewModel.sendEvent(HideCamera) },
                onCaptureBarcode = { code ->
                    // A consignment code is 5 to 24 letters and digits; anything else is refused
                    // and the scanner stays open.
                    if (isValidBarcode(code)) {
                        showScanner = false
                        viewModel.sendEvent(OnBarcodeCaptured(code))
                    } else {
                        snackBarUtil.showSnackBar(context.getString(R.string.wrongBarcodeFormat), SnackBarType.Error)
                    }
                },
            )
        }
    }
}

/** The search field (consignment number or reference) with the scan button. */
@Composable
fun SearchBar(viewModel: ConsListViewModel) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        // Each keystroke is sent as OnSearchConQueryChange, and the field shows searchbarText from
        // state, so the text changes only once the view model stores it.
        OutlinedTextField(
            value = viewModel.viewState.value.searchbarText,
            onValueChange = { viewModel.sendEvent(OnSearchConQueryChange(it)) },
            modifier = Modifier.weight(1f),
            singleLine = true,
            label = { AppText(text = stringResource(R.string.searchItem)) },
        )
        // The icon only sends OnScanClick; on this page the scanner opens only when an OpenScanner
        // or ToggleCamera effect comes back.
        DrawableIcon(R.drawable.barcode_ic, Modifier.padding(8.dp).size(32.dp).clickable { viewModel.sendEvent(OnScanClick) })
    }
}

/** One sheet page (PagerContent's form): the page's list, fetched when the page shows (ConsignmentPage). */
@Composable
fun ConsignmentsBody(viewModel: ConsListViewModel, pageNumber: Int, content: (String) -> Unit) {
    // Keyed on pageNumber, so the fetch runs when the page first composes and again if the page is
    // reused for another number.
    LaunchedEffect(pageNumber) { viewModel.sendEvent(FetchConsList(pageNumber)) }
    // The callback's value is turned into text before content gets it, so null arrives as the text
    // null.
    ConsignmentPage(pageNumber, viewModel) { content("$it") }
}

/** The sheet's consignments; held and dragged, an item moves and the new order is saved. */
@Composable
fun ConsignmentsList(viewModel: ConsListViewModel) {
    val consList = viewModel.viewState.value.consList
    // A local copy that a drag can change at once; it is refilled from the view model each time
    // consList changes.
    val items = remember { mutableStateListOf<ConModel>() }
    LaunchedEffect(consList) {
        items.clear()
        items.addAll(consList)
    }
    val listState = rememberLazyListState()
    // The lambda gets the dragged item's old and new positions. Moving the local list first makes
    // the drag show before the view model answers.
    val reorderState = rememberReorderableLazyListState(listState) { from, to ->
        items.add(to.index, items.removeAt(from.index))
        // The whole sheet goes: the shown items in their new order, the ones a search or filter hides in their places.
        val shown = items.map { it.consignmentNo }.toSet()
        // Example: for a sheet A B C D with B hidden by a search, the list shows A C D. Dragging D
        // to the top gives D A C, and the sheet sent is D B A C, with B kept in its own place.
        val moved = items.toList().iterator()
        // Each shown number must appear once in the sheet; otherwise moved runs out and next
        // throws.
        viewModel.sendEvent(OnConsignmentsOrderChange(viewModel.sheet.map { if (it.consignmentNo in shown) moved.next() else it }))
    }
    // DispatchingLambda kind 12 fills the column from the local items and the reorder state, and
    // is built anew on each recomposition.
    LazyColumn(Modifier.fillMaxSize(), state = listState) { DispatchingLambda(items, reorderState, viewModel, 12)(this) }
}

/**
 * One consignment: number, reference, the receiver (or, on the pickup sheet, the sender) with call
 * and map buttons. A tap opens the detail; on the pickup sheet, the sender's manifest.
 */
@Composable
fun ConsignmentItem(viewModel: ConsListViewModel, item: ConModel, selected: Boolean) {
    // Pickup is judged by the selected sheet, so every item on the pickup sheet shows its sender
    // and opens the manifest.
    val pickup = viewModel.viewState.value.selectedConsignmentType == ConsignmentType.PICKUP_SHEET
    val role = if (pickup) PartyRole.SENDER else PartyRole.RECEIVER
    val party = if (pickup) item.sender else item.receiver
    // Null outside a reorderable item, and then the card gets no drag handle.
    val handle = LocalReorderScope.current
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 4.dp)
            .then(handle?.run { Modifier.longPressDraggableHandle() } ?: Modifier)
            .clickable {
                // The target is chosen when the card is tapped: pickup opens the sender's manifest
                // by its code, and any other sheet opens the detail for the consignment number.
                viewModel.setEffect {
                    if (pickup) NavigateToManifestScreen(false, item.sender.code) else NavigateToConsignmentDetailScreen(item.consignmentNo)
                }
            },
        elevation = CardDefaults.cardElevation(if (selected) 8.dp else 1.dp),
    ) {
        Row(Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                AppText(text = item.consignmentNo, style = MaterialTheme.typography.titleSmall)
                if (item.reference.isNotEmpty()) AppText(text = item.reference)
                AppText(text = party.fullName)
                AppText(text = item.status)
            }
            // Kind 1 goes with the call icon and kind 0 with the location icon, both for the party
            // chosen above.
            ActionButton(onClick = ContactAction(1, role, item, viewModel), icon = Icons.Filled.Call)
            ActionButton(onClick = ContactAction(0, role, item, viewModel), icon = Icons.Filled.LocationOn)
        }
    }
}
