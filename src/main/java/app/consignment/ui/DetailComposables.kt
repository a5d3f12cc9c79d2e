/*
 * Draws pieces of the consignment detail screen and routes its view model's effects.
 * collectConsignmentEffects is a long-lived collector that writes three shared states,
 * selectedStatus, showSheet and showScanner, which the sheet and scanner composables read and
 * reset. Effects it does not own go to SnackBarUtil.handle for navigation and snack bars.
 * ConsignmentStatusSheet draws only once a status has been chosen.
 */
package app.consignment.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.calendar.ScannerScreen
import app.camera.ScanMode
import app.consignment.status.CloseSubUpdateStatusPanels
import app.consignment.status.CloseUpdateFragment
import app.consignment.status.ConsignmentAction
import app.consignment.status.ConsignmentBack
import app.consignment.status.ConsignmentBaseEvent
import app.consignment.status.ConsignmentDetailViewModel
import app.consignment.status.ConsignmentType2
import app.consignment.status.OnPictureSelected
import app.consignment.status.PictureRequired
import app.consignment.status.RequiresPictureForStatus
import app.consignment.status.ShowAgentSelection
import app.consignment.status.ShowConDetailSnackBarMessage
import app.consignment.status.ShowError
import app.consignment.status.ShowSnackBar
import app.consignment.status.ShowSubmitDialog
import app.consignment.status.UpdateDynamicStatus
import app.resources.FetchStringResource
import app.snackbar.SnackBarType
import app.snackbar.SnackBarUtil
import app.snackbar.showSnackBar
import app.theme.TextStyles
import app.ui.components.AppText
import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel
import veldetra.driver.sapost.R

/** The head of the detail list: the consignment's current status. */
@Composable
fun consignmentDetails(model: ConModel, viewModel: ConsignmentDetailViewModel) {
    AppText(Modifier.fillMaxWidth().padding(16.dp), stringResource(R.string.status) + ": " + model.status, TextStyles.titleStyle)
}

/** The detail list's items: its head, then the details card (ConsignmentItemContent kinds 0 and 1). */
fun LazyListScope.consignmentItems(model: ConModel, viewModel: ConsignmentDetailViewModel) {
    // ConsignmentItemContent returns a composable function value, which is called here with the
    // item scope, the current composer and changed flags 0. Kind 0 is emitted first, so the head
    // stays above the card.
    item { ConsignmentItemContent(model, viewModel, 0)(this, currentComposer, 0) }
    item { ConsignmentItemContent(model, viewModel, 1)(this, currentComposer, 0) }
}

/** The status sheet: the chosen status's proof form (signature and pictures). */
@Composable
fun ColumnScope.ConsignmentStatusSheet(
    viewModel: ConsignmentDetailViewModel,
    status: ConsignmentType2?,
    lines: SnapshotStateList<String>,
    receiverName: MutableState<String>,
    isCameraOpen: MutableState<Boolean>,
) {
    // A null status, which ShowAgentSelection sets, draws nothing here.
    if (status != null) ModalSheetContent(viewModel, status, lines, receiverName, isCameraOpen)(this, currentComposer, 0)
}

/** The camera for the picture a status needs; the picture goes to the view model. */
@Composable
fun ConsignmentScanner(viewModel: ConsignmentDetailViewModel, showScanner: MutableState<Boolean>) {
    // Closing only hides the scanner. A capture sends the picture as OnPictureSelected with a null
    // second argument and then hides it. The second callback ignores its event.
    ScannerScreen(
        Modifier.fillMaxSize(),
        { showScanner.value = false },
        { },
        { viewModel.sendEvent(OnPictureSelected(it, null)); showScanner.value = false },
        ScanMode.PICTURE_CAPTURE,
    )
}

/**
 * The detail screen's effects: a status to submit opens its sheet (Delivery and ReturnOrigin go on
 * to the customer's code), one that needs a picture opens the camera first, the reasons open the
 * reason sheet, and a saved status closes it; the rest go to [handle].
 */
suspend fun collectConsignmentEffects(
    viewModel: ConsignmentDetailViewModel,
    showScanner: MutableState<Boolean>,
    onNavigationRequested: (Any) -> Unit,
    snackBarUtil: SnackBarUtil,
    showSheet: MutableState<Boolean>,
    selectedStatus: MutableState<ConsignmentType2?>,
) {
    // collect returns only when the flow ends or the calling coroutine is cancelled, so the caller
    // must run this in a coroutine tied to the screen.
    viewModel.effect.collect { effect ->
        when (effect) {
            is ShowSubmitDialog, is RequiresPictureForStatus -> {
                val status = if (effect is ShowSubmitDialog) effect.status.status else (effect as RequiresPictureForStatus).status.status
                // Delivery and ReturnOrigin skip the local sheet: their code, DL or RTO, goes back
                // as UpdateDynamicStatus for the view model to handle.
                if (status == ConsignmentType2.Delivery || status == ConsignmentType2.ReturnOrigin) {
                    viewModel.sendEvent(UpdateDynamicStatus(status.id))
                } else {
                    selectedStatus.value = status
                    showSheet.value = true
                    // The camera opens together with the sheet only when a picture is required. A
                    // plain submit sets the flag to false, which also closes a camera left open.
                    showScanner.value = effect is RequiresPictureForStatus
                }
            }
            // A null status with an open sheet stands for the reason picker rather than a proof
            // form.
            ShowAgentSelection -> { selectedStatus.value = null; showSheet.value = true }
            // These are caught before handle, so in this collector they close the sheet and the
            // camera and do not navigate back.
            CloseUpdateFragment, CloseSubUpdateStatusPanels -> { showSheet.value = false; showScanner.value = false }
            else -> snackBarUtil.handle(effect, onNavigationRequested, viewModel.fetchStringResource)
        }
    }
}

/** The effects both status screens show alike: navigation, and messages as snack bars. */
fun SnackBarUtil.handle(effect: ConsignmentBaseEvent, onNavigationRequested: (Any) -> Unit, strings: FetchStringResource) {
    // ConsignmentAction subtypes are navigation and are passed on unchanged; any effect not
    // matched below is dropped without notice.
    when (effect) {
        is ConsignmentAction -> onNavigationRequested(effect)
        // When a collector does pass these here, they mean the screen is done, so they navigate
        // back instead of closing a sheet.
        CloseUpdateFragment, CloseSubUpdateStatusPanels -> onNavigationRequested(ConsignmentBack)
        is ShowError -> showSnackBar(effect.message, SnackBarType.Error)
        // PictureRequired carries no text, so the message is fetched from the string resource
        // through strings.
        PictureRequired -> showSnackBar(strings.fetch(R.string.emptyPicture), SnackBarType.Error)
        is ShowSnackBar -> showSnackBar(effect.message, effect.snackBarType, effect.actionLabel, effect.onActionClick)
        is ShowConDetailSnackBarMessage ->
            showSnackBar(effect.message, effect.snackBarType, effect.actionLabel, effect.onActionClick)
        else -> Unit
    }
}
