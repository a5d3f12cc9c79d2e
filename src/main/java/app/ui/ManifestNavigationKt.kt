/*
 * Hosts the manifest screen. NavigationEffect sends OnInitScreen with the storage flag and base
 * URL when it first composes, then wraps ManifestBody in a padded full-size surface. ManifestBody
 * reads the view model's state and turns each user action into an event passed to
 * manifestVm.sendEvent; it does not change state directly. It collects the view model's effect
 * flow once, showing snackbar messages and handing every other effect to onNavigationRequest.
 * State flags, checked in order, choose one of three screens: the basic-info form, then the
 * barcode scanner, then the consignment list. The status and edit dialogs can sit over any of
 * them.
 */
package app.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Surface as AppSurface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.calendar.AppTextField
import app.calendar.DrawableIcon
import app.calendar.ScannerScreen
import app.manifest.flow.ConsCancelClicked
import app.manifest.flow.ConsSaveClicked
import app.manifest.flow.EmptyResponse
import app.manifest.flow.FallbackReason
import app.manifest.flow.Forbidden
import app.manifest.flow.GnssStatusCallback
import app.manifest.flow.LocationSource
import app.manifest.flow.ManifestLayer as DeepLinkRequest
import app.manifest.flow.ManifestViewModel
import app.manifest.flow.OnBarcodeCaptured
import app.manifest.flow.OnConsignmentValueChange
import app.manifest.flow.OnInitScreen
import app.manifest.flow.OnSearchConsignment
import app.manifest.flow.SelectionBasis
import app.manifest.flow.ShowSnackBarMessage
import app.manifest.flow.WitnessLiveness
import app.snackbar.SnackBarUtil
import app.snackbar.showSnackBar
import app.ui.compose2.ActionButton
import veldetra.driver.sapost.R

@Composable
fun NavigationEffect(
    platformLocalStorage: Boolean,
    webBaseUrl: String,
    manifestVm: ManifestViewModel,
    snackBarUtil: SnackBarUtil,
    onNavigationRequest: (DeepLinkRequest?) -> Unit
) {
    // Keyed on Unit, so the init event is sent once when this enters composition, not on each
    // recomposition. A later change in platformLocalStorage or webBaseUrl does not send it again.
    LaunchedEffect(Unit) {
        manifestVm.sendEvent(OnInitScreen(platformLocalStorage, webBaseUrl))
    }

    AppSurface(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
    ) {
        ManifestBody(manifestVm, onNavigationRequest, snackBarUtil )
    }

}

/**
 * The manifest: first the status, agent and driver; then the scanner or the typed number over the
 * three tables, and the save with its status dialog. Snackbars show here; any other effect is
 * navigation.
 */
@Composable
fun ManifestBody(
    manifestVm: ManifestViewModel,
    onNavigationRequest: (DeepLinkRequest?) -> Unit,
    snackBarUtil: SnackBarUtil,
) {
    // A delegated read of the state holder, so each change to it recomposes this body.
    val state by manifestVm.state
    // The constant key keeps a single collector for the life of this composable. It is cancelled
    // when ManifestBody leaves composition.
    LaunchedEffect(key1 = "viewModel_SideEffect") {
        manifestVm.effect.collect { effect ->
            if (effect is ShowSnackBarMessage) {
                snackBarUtil.showSnackBar(effect.message, effect.snackBarType, effect.actionLabel, effect.onActionClick)
            } else {
                onNavigationRequest(effect)
            }
        }
    }
    // Back leaves the manifest.
    BackHandler { manifestVm.sendEvent(EmptyResponse) }
    // The submit buttons in the form and in the edit dialog stay disabled until status, agent and
    // driver are all chosen. For example, a chosen status and agent with no driver leaves picked
    // false.
    val picked = state.selectedStatus != null && state.selectedAgent != null && state.selectedDriver != null

    // The branches are exclusive and ordered: while showBasicInfoForm is true, the scanner is not
    // shown even if showBarcodeScanner is also set.
    if (state.showBasicInfoForm) {
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            BackButton { manifestVm.sendEvent(EmptyResponse) }
            ManifestPartySection.renderParties(manifestVm)
            // With the scanner opened from the list, the expected ones load when it closes.
            ActionButton(Modifier.fillMaxWidth(), onClick = {
                manifestVm.sendEvent(SelectionBasis)
                if (!state.showBarcodeScanner) manifestVm.sendEvent(LocationSource)
            }, text = stringResource(R.string.submit), enabled = picked)
        }
    } else if (state.showBarcodeScanner) {
        // Closing the scanner sends LocationSource, the same event the form's submit sends when no
        // scanner is showing, so that event is reached by either path. Each captured code goes to
        // the view model as OnBarcodeCaptured.
        ScannerScreen(
            Modifier.fillMaxSize(),
            onCloseScanner = { manifestVm.sendEvent(LocationSource) },
            onCaptureBarcode = { manifestVm.sendEvent(OnBarcodeCaptured(it)) },
        )
    } else {
        // The list screen: a back button, then the content in a weighted column that takes the
        // leftover height, then the search row, with the save button at the bottom.
        Column {
            BackButton { manifestVm.sendEvent(EmptyResponse) }
            Column(Modifier.weight(1f)) { ManifestContent(manifestVm) }
            Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                // The typed number lives in state, not in the field. Each keystroke goes out as
                // OnConsignmentValueChange, and the field shows whatever value the state holds.
                AppTextField(
                    Modifier.weight(1f), value = state.inputConsignmentNumber, singleLine = true,
                    onValueChange = { manifestVm.sendEvent(OnConsignmentValueChange(it)) },
                    label = stringResource(R.string.consignmentNo),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    keyboardActions = KeyboardActions(onSearch = { manifestVm.sendEvent(OnSearchConsignment(state.inputConsignmentNumber)) }),
                )
                // Sends the same search as the keyboard's search action; both pass the current
                // typed number from state.
                ActionButton({ manifestVm.sendEvent(OnSearchConsignment(state.inputConsignmentNumber)) }, Icons.Filled.Search)
                DrawableIcon(
                    R.drawable.barcode_ic,
                    Modifier.padding(start = 8.dp).clickable { manifestVm.sendEvent(WitnessLiveness) },
                )
            }
            // Save is enabled only while at least one consignment is approved, and it shows
            // loading while state.isLoading is true.
            ActionButton(
                Modifier.fillMaxWidth(), onClick = { manifestVm.sendEvent(ConsSaveClicked) }, text = stringResource(R.string.submit),
                isLoading = state.isLoading, enabled = state.consTableState.approvedCons.isNotEmpty(),
            )
        }
    }

    // The save asks once more, naming the status the consignments take.
    if (state.showStatusDialog) {
        // Tapping outside the dialog and pressing the cancel button both send ConsCancelClicked.
        // The confirm button sends GnssStatusCallback and shows loading while state.isLoading is
        // true. With no status chosen, the status row shows no value.
        AlertDialog(
            onDismissRequest = { manifestVm.sendEvent(ConsCancelClicked) },
            confirmButton = {
                ActionButton(onClick = { manifestVm.sendEvent(GnssStatusCallback) }, text = stringResource(R.string.submitAndClose), isLoading = state.isLoading)
            },
            dismissButton = {
                ActionButton(onClick = { manifestVm.sendEvent(ConsCancelClicked) }, text = stringResource(R.string.cancel))
            },
            text = { InfoRow(stringResource(R.string.status), state.selectedStatus?.persianShort.orEmpty()) },
        )
    }
    // The status, agent and driver, changed: the expected ones load again for them.
    if (state.showEditBasicInfoDialog) {
        // Dismissing this dialog sends Forbidden, not the submit events. Submit sends
        // FallbackReason and then LocationSource, in that order, and is gated by the same picked
        // check as the form.
        Dialog(onDismissRequest = { manifestVm.sendEvent(Forbidden) }) {
            AppSurface {
                Column(Modifier.padding(16.dp)) {
                    ManifestPartySection.renderParties(manifestVm)
                    Spacer(Modifier.height(16.dp))
                    ActionButton(Modifier.fillMaxWidth(), onClick = {
                        manifestVm.sendEvent(FallbackReason)
                        manifestVm.sendEvent(LocationSource)
                    }, text = stringResource(R.string.submit), enabled = picked)
                }
            }
        }
    }
}
