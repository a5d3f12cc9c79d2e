package app.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.action.ActionDispatcher
import app.action.ConsignmentFieldUpdater
import app.calendar.AppTextField
import app.consignee.PickupViewModel
import app.consignment.actions2.ConsignmentCardContent
import app.form.FormTextField
import app.parcel.ParcelType
import app.theme.TextStyles
import app.ui.components.AppText
import veldetra.app.domain.model.util.content.ContentModel
import veldetra.driver.sapost.R

/**
 * The parcels of the consignment: a count (virtual parcels, ActionDispatcher 19) or the parcels' own
 * barcodes, typed or scanned (physical, 20); each barcode is checked (ConsignmentFieldUpdater 11) and
 * kept once. [onBarcodeIconClick] opens the scanner.
 */
@Composable
fun ParcelTypeSection(
    viewModel: PickupViewModel,
    onBarcodeIconClick: () -> Unit,
    onShowRangeDialog: () -> Unit,
    onDismissRangeDialog: () -> Unit,
    onShowConsBottomSheet: () -> Unit,
    onDismissConsBottomSheet: () -> Unit,
    isRangeDialogVisible: Boolean,
    isConsBottomSheetVisible: Boolean,
    onScanRequest: (Boolean) -> Unit,
) {
    Column {
        AppText(text = stringResource(R.string.parcelCons), style = TextStyles.titleStyle)
        Row {
            for ((type, index, label) in listOf(Triple(ParcelType.VIRTUAL, 19, R.string.virtualParcelCons), Triple(ParcelType.PHYSICAL, 20, R.string.physicalParcelCons))) {
                Row(Modifier.selectable(viewModel.parcelType.value == type) { ActionDispatcher(viewModel, index)() }, verticalAlignment = Alignment.CenterVertically) {
                    RadioButton(selected = viewModel.parcelType.value == type, onClick = null)
                    AppText(text = stringResource(label))
                }
            }
        }
        if (viewModel.parcelType.value == ParcelType.VIRTUAL) {
            FormTextField(
                label = stringResource(R.string.physicalParcelConsCount),
                value = viewModel.parcelCountInput.value,
                maxLength = 3,
                onValueChange = remember(viewModel) { ConsignmentFieldUpdater(viewModel, 12) },
                isRequired = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next),
            )
        } else {
            val add = remember(viewModel) {
                {
                    ConsignmentFieldUpdater(viewModel, 11)(viewModel.barcodeInput.value.trim())
                    viewModel.barcodeInput.value = ""
                }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    FormTextField(
                        label = stringResource(R.string.parcelNumber),
                        value = viewModel.barcodeInput.value,
                        onValueChange = { viewModel.barcodeInput.value = it },
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                        keyboardActions = KeyboardActions(onDone = { add() }),
                    )
                }
                IconButton(onClick = add) { Icon(Icons.Filled.Add, contentDescription = stringResource(R.string.addPhysicalParcelConsTitle)) }
                IconButton(onClick = onBarcodeIconClick) { Icon(Icons.Filled.QrCodeScanner, contentDescription = null) }
            }
            AppText(text = "${stringResource(R.string.parcels)} (${viewModel.physicalParcelInputList.size})")
            for (barcode in viewModel.physicalParcelInputList.toList()) {
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    AppText(Modifier.weight(1f), barcode)
                    IconButton(onClick = { ContentSelectHandler(viewModel, 0)(barcode) }) { Icon(Icons.Filled.Close, contentDescription = null) }
                }
            }
        }
    }
}

/** The parcel contents to pick from (ParcelEntryContent), in place under the content field. */
@Composable
fun ContentPickerDialog(viewModel: PickupViewModel, onDismiss: () -> Unit) {
    Surface(Modifier.fillMaxWidth().height(360.dp), tonalElevation = 4.dp) { ParcelEntryContent(viewModel, onDismiss) }
}

/** Whether to drop the barcode [title] (ConsignmentCardContent's yes/no, kind 2). */
@Composable
fun DeleteBarcodeDialog(title: String, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    Dialog(onDismissRequest = onDismiss) {
        Surface {
            Column(Modifier.padding(16.dp)) {
                val content = remember(title, onConfirm, onDismiss) { ConsignmentCardContent(title, onConfirm, onDismiss) }
                content(this, currentComposer, 0)
            }
        }
    }
}

/** The content list's search field: each change goes to [onQueryChange]. */
@Composable
fun SearchInput(onQueryChange: (String) -> Unit) {
    val query = remember { mutableStateOf("") }
    AppTextField(
        modifier = Modifier.fillMaxWidth(),
        value = query.value,
        onValueChange = { query.value = it; onQueryChange(it) },
        label = stringResource(R.string.searchItem),
        singleLine = true,
    )
}

/** One content to pick: checked while it is among the parcel's contents; a tap toggles it. */
@Composable
fun ContentItem(content: ContentModel, viewModel: PickupViewModel) {
    val toggle = remember(viewModel) { ContentSelectHandler(viewModel, 1) }
    Row(Modifier.fillMaxWidth().clickable { toggle(content) }, verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = viewModel.selectedContents.contains(content), onCheckedChange = { toggle(content) })
        AppText(text = content.name)
    }
}
