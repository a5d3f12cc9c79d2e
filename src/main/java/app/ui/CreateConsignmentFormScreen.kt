/*
 * Shows the consignment form as four tappable section cards, a row of picture thumbnails and a
 * bottom button pair, all read from a PickupViewModel. render switches between the form and a
 * full-screen picture scanner through one local flag. A taken picture goes to the view model as
 * OnAddDocumentClick, and then the form comes back. Every navigation, completion check and submit
 * goes through ActionDispatcher calls or view-model events, so the screen holds no consignment
 * data of its own. CollectSectionEffects runs under both branches.
 */
package app.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddAPhoto
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.action.ActionDispatcher
import app.calendar.ScannerScreen
import app.camera.ScanMode
import app.consignee.PickupViewModel
import app.consignee.ui.CollectSectionEffects
import app.consignment.sections.SectionEvent
import app.parcel.ParcelType
import app.snackbar.SnackBarUtil
import app.theme.TextStyles
import app.ui.components.AppText
import app.ui.compose2.ActionButton
import app.ui.event.LoadingButtonClickEvent
import app.ui.event.OnAddDocumentClick
import app.ui.event.OnRemoveDocumentClick
import app.ui.event.PickupUiState
import veldetra.driver.sapost.R

/**
 * The create-consignment screen (route CreateConsignment-screen): its four sections, each with what it
 * holds and whether it is complete, the parcel's pictures, and the quote / submit button: the first
 * press asks for the quote (all four sections complete), the next sends the pickup request.
 */
object CreateConsignmentFormScreen {
    @JvmStatic
    @Composable
    fun render(viewModel: PickupViewModel, snackBarUtil: SnackBarUtil, onEvent: (Any) -> Unit) {
        // Plain remember, not rememberSaveable: a configuration change drops the flag and brings
        // back the form rather than the scanner.
        val camera = remember { mutableStateOf(false) }
        if (camera.value) {
            // The scanner replaces the form entirely and its barcode callback does nothing. The
            // flag is cleared after the picture is handed over, so the new thumbnail is visible on
            // return.
            ScannerScreen(
                Modifier.fillMaxSize(),
                onCloseScanner = { camera.value = false },
                onCaptureBarcode = {},
                onPictureTaken = { viewModel.sendEvent(OnAddDocumentClick(it, null)); camera.value = false },
                scanMode = ScanMode.PICTURE_CAPTURE,
            )
        } else {
            Content(viewModel) { camera.value = true }
        }
        // Called after the if/else, so section effects keep being collected while the scanner is
        // open; the predicate handed in accepts only SectionEvent values.
        CollectSectionEffects(viewModel, snackBarUtil, { it is SectionEvent }, onEvent)
    }

    @Composable
    private fun Content(viewModel: PickupViewModel, openCamera: () -> Unit) {
        // One lambda per view model, shared by the system back gesture and the on-screen back
        // button. The trailing Unit discards the dispatcher's return value so the lambda fits ()
        // -> Unit.
        val back = remember(viewModel) { { ActionDispatcher(viewModel, 15)(); Unit } }
        BackHandler(onBack = back)
        Column(Modifier.fillMaxSize()) {
            BackButton(Modifier.padding(horizontal = 8.dp), R.string.consignment, onBackClick = back)
            Column(Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
                // The count comes from the virtual count text for VIRTUAL parcels and otherwise
                // from the number of physical inputs. For example, three physical inputs and a
                // weight of 2 give the summary "3 × 2".
                val count = if (viewModel.parcelType.value == ParcelType.VIRTUAL) viewModel.virtualParcelCount.value
                else viewModel.physicalParcelInputList.size.toString()
                // Each card's completion mark is a dispatcher result cast to Boolean and evaluated
                // again on every recomposition; tapping the card runs a second, separate
                // dispatcher call.
                SectionRow(R.string.senderInformationTitle, viewModel.senderFullName.value, ActionDispatcher(viewModel, 2)() as Boolean) {
                    ActionDispatcher(viewModel, 10)()
                }
                SectionRow(R.string.receiverInformationTitle, viewModel.recipientFullName.value, ActionDispatcher(viewModel, 3)() as Boolean) {
                    ActionDispatcher(viewModel, 11)()
                }
                SectionRow(R.string.consignmentInformationTitle, "$count × ${viewModel.weight.value}", ActionDispatcher(viewModel, 5)() as Boolean) {
                    ActionDispatcher(viewModel, 12)()
                }
                // With no service chosen the summary is empty, so SectionRow shows only the title.
                SectionRow(R.string.consignmentServiceTitle, viewModel.selectedService.value?.name.orEmpty(), ActionDispatcher(viewModel, 6)() as Boolean) {
                    ActionDispatcher(viewModel, 13)()
                }
                Spacer(Modifier.height(12.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    AppText(Modifier.weight(1f), stringResource(R.string.attachments), TextStyles.titleStyle)
                    IconButton(onClick = openCamera) { Icon(Icons.Filled.AddAPhoto, contentDescription = stringResource(R.string.attachments)) }
                }
                // Each thumbnail carries its own close icon; removing sends the item itself to the
                // view model rather than an index.
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    for (item in viewModel.physicalParcelItems) {
                        Box {
                            Image(item.bitmap.asImageBitmap(), contentDescription = null, modifier = Modifier.size(72.dp))
                            Icon(
                                Icons.Filled.Close, contentDescription = null,
                                modifier = Modifier.align(Alignment.TopEnd).clickable { viewModel.sendEvent(OnRemoveDocumentClick(item)) },
                            )
                        }
                    }
                }
                // viewModel.isLoading marks the second phase. Once it is true, the pickupNote
                // amount with the Rial label appears, the cancel button shows and the main
                // button's label switches to the submit text.
                if (viewModel.isLoading.value) {
                    Spacer(Modifier.height(12.dp))
                    HorizontalDivider()
                    AppText(Modifier.padding(vertical = 12.dp), "${viewModel.pickupNote.value} ${stringResource(R.string.Rial)}", TextStyles.titleStyle)
                }
            }
            // This flag comes from the UI state object and is separate from viewModel.isLoading.
            // It drives the spinner and disables cancel while a request is in flight.
            val sending = (viewModel.state.value as PickupUiState).isLoading
            // Both phases send the same LoadingButtonClickEvent with an empty list and empty text;
            // only the label changes. Its enabled state is a further dispatcher call, independent
            // of the four card marks.
            Row(Modifier.padding(16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                if (viewModel.isLoading.value) {
                    // Shown only in the second phase; both buttons have weight 1f, so they split
                    // the row evenly.
                    ActionButton(Modifier.weight(1f), onClick = { ActionDispatcher(viewModel, 0)() }, text = stringResource(R.string.cancel), enabled = !sending)
                }
                // The quote shown, the same button sends the pickup request.
                ActionButton(
                    modifier = Modifier.weight(1f),
                    onClick = { viewModel.sendEvent(LoadingButtonClickEvent(emptyList(), "")) },
                    text = stringResource(if (viewModel.isLoading.value) R.string.newConSubmit else R.string.getQuote),
                    isLoading = sending,
                    enabled = ActionDispatcher(viewModel, 7)() as Boolean,
                )
            }
        }
    }

    /** One section of the consignment: its title, what it holds, and a mark once it is complete. */
    @Composable
    private fun SectionRow(titleRes: Int, summary: String, complete: Boolean, onClick: () -> Unit) {
        // The whole card is the click target, so tapping anywhere on it opens the section.
        Card(Modifier.fillMaxWidth().padding(vertical = 6.dp).clickable(onClick = onClick)) {
            Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    AppText(text = stringResource(titleRes), style = TextStyles.titleStyle)
                    // A blank summary is skipped rather than drawn as an empty line.
                    if (summary.isNotBlank()) AppText(text = summary)
                }
                // The tick is always drawn; only its tint changes, green when complete and light
                // grey otherwise.
                Icon(Icons.Filled.CheckCircle, contentDescription = null, tint = if (complete) Color(0xFF43A047) else Color.LightGray)
            }
        }
    }
}
