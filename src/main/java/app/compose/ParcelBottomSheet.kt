/*
 * Draws the parcel section of the pickup sheet inside a caller's column: a header with the parcel
 * count and a range button, then either a manual number field or a live barcode scanner, then the
 * parcel list or an empty placeholder. The shared sheetExpanded flag picks between field and
 * scanner; the barcode icon sets it and closing the scanner clears it. Typed and scanned numbers
 * go to the view model, while the list shown comes only from the parcels argument. When
 * showBarcodeSection is set, a range dialog is emitted after the column and feeds addParcelRange.
 */
package app.compose

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.consignee.PickupViewModel
import veldetra.driver.sapost.R
import app.ui.components.AppText
import app.calendar.AppTextField
import app.calendar.ScannerScreen as BarcodeScannerView
import app.calendar.DrawableIcon
import androidx.compose.runtime.currentComposer
import app.consignee.ui.showFieldLabel
import app.scanner.ScanTarget
import app.theme.AppColors
import app.theme.TextStyles as AppTypography

@Composable
fun ColumnScope.ParcelBottomSheet(
    showBarcodeSection: Boolean,
    onRetry: () -> Unit,
    viewModel: PickupViewModel,
    onScan: (ScanTarget) -> Unit,
    sheetExpanded: MutableState<Boolean>,
    parcels: List<String>,
    onAddParcelClick: () -> Unit,
    keyboardController: SoftwareKeyboardController?,
    context: Context
) {
    // Fills the whole sheet so the empty placeholder can center itself and the parcel list can
    // take the leftover height through weight.
    Column(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
        // ورود دستی شماره مرسوله یا نمایش اسکنر بارکد
        if (!sheetExpanded.value) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    showFieldLabel(stringResource(R.string.addPhysicalParcelConsTitle), false, false, null, currentComposer, 0, 14)
                    Spacer(modifier = Modifier.width(3.dp))
                    // Shows the count beside the title, so three parcels render as (3).
                    AppText(
                        text = "(${parcels.size})",
                        style = AppTypography.bodyStyle.copy(color = AppColors.accent)
                    )
                }
                // The range button does nothing itself; each tap is forwarded to onAddParcelClick.
                showRangeButton({ onAddParcelClick() }, currentComposer, 0)
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Weight lets the field take whatever width remains after the 8dp spacer and the
                // 40dp icon. Each edit goes through onConsignmentNumberChange rather than being
                // stored here, so the shown value is whatever the view model keeps, and the length
                // cap comes from the consignment_length integer resource. Done only hides the
                // keyboard, and does nothing when no controller was given.
                AppTextField(
                    modifier = Modifier
                        .background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(4.dp))
                        .height(42.dp)
                        .weight(1f),
                    value = viewModel.consignmentNumber.value,
                    onValueChange = { viewModel.onConsignmentNumberChange(context, it) },
                    fontSize = 15.sp,
                    label = stringResource(R.string.parcelNumber),
                    maxLength = context.resources.getInteger(R.integer.consignment_length),
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Decimal,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() })
                )
                Spacer(modifier = Modifier.width(8.dp))
                // Tapping the barcode icon sets sheetExpanded, so the next recomposition replaces
                // this row and the field with the scanner.
                DrawableIcon(
                    R.drawable.barcode_ic,
                    Modifier.size(40.dp).clickable { sheetExpanded.value = true },
                    MaterialTheme.colorScheme.primary
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
        } else {
            Column(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(8.dp))) {
                // Each captured code is handed to onBarcodeScanned; the parcels list below only
                // changes if the caller passes a new one. Closing clears sheetExpanded, which
                // brings the manual field back.
                BarcodeScannerView(
                    modifier = Modifier.fillMaxWidth().height(200.dp).clip(RoundedCornerShape(8.dp)),
                    onCloseScanner = { sheetExpanded.value = false },
                    onCaptureBarcode = { viewModel.onBarcodeScanned(it) },
                    mirrored = false
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
        }

        if (parcels.isEmpty()) {
            // With no parcels, a faded icon and message are centered in the space left below the
            // entry area.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Column {
                    DrawableIcon(
                        R.drawable.ic_no_barcode,
                        Modifier.fillMaxWidth().height(120.dp).alpha(0.2f)
                    )
                    AppText(
                        modifier = Modifier.fillMaxWidth().padding(8.dp).alpha(0.5f),
                        text = stringResource(R.string.noParcelsAdded),
                        style = AppTypography.bodyStyle.copy(fontSize = 18.sp)
                    )
                }
            }
        } else {
            AppText(
                text = stringResource(R.string.parcels),
                style = AppTypography.titleStyle.copy(fontSize = 16.sp)
            )
            HorizontalDivider()
            Spacer(modifier = Modifier.height(8.dp))
            // The list is weighted so it scrolls within the remaining height instead of pushing
            // the sheet taller; one item is emitted per parcel index.
            LazyColumn(modifier = Modifier.fillMaxWidth().weight(1f).padding(bottom = 8.dp)) {
                items(parcels.size) { ContentItemLambda(parcels, viewModel, 0)(this, it) }
            }
        }
    }

    // The dialog is emitted after the padded column, in the caller's column scope. Both callbacks
    // call onRetry: the first then empties the start and end fields, and the second leaves that to
    // addParcelRange, which clears them only when the range is valid.
    if (showBarcodeSection) {
        showRangeDialog(
            {
                onRetry()
                viewModel.startText.value = ""
                viewModel.endText.value = ""
            },
            { startStr, endStr -> addParcelRange(viewModel, onRetry, startStr, endStr) },
            viewModel.rangeFrom.value,
            viewModel.rangeTo.value,
            onScan,
            currentComposer,
            0
        )
    }
}
