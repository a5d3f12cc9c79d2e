package app.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.action.ActionDispatcher
import app.action.ConsignmentFieldUpdater
import app.calendar.ScannerScreen
import app.consignee.PickupViewModel
import app.consignee.SenderSectionEffect
import app.consignee.ui.CollectSectionEffects
import app.consignee.ui.SectionScreen
import veldetra.driver.sapost.R

/**
 * The parcel section (route CreateConsignmentParcelSection-screen): the parcels, weight, box and sizes,
 * contents and note (BoxEditContent), or the scanner adding parcel barcodes; on to the sender section.
 */
@Composable
fun ParcelSectionScreen(viewModel: PickupViewModel, onNavigationRequest: (Any) -> Unit) {
    val scanning = remember { mutableStateOf(false) }
    if (scanning.value) {
        ScannerScreen(
            Modifier.fillMaxWidth().height(400.dp),
            onCloseScanner = { scanning.value = false },
            onCaptureBarcode = { ConsignmentFieldUpdater(viewModel, 11)(it); scanning.value = false },
        )
    } else {
        val deleteDialog = remember { mutableStateOf(false) }
        val deletingBarcode = remember { mutableStateOf("") }
        val rangeDialog = remember { mutableStateOf(false) }
        val consSheet = remember { mutableStateOf(false) }
        val content = remember(viewModel) { BoxEditContent(deleteDialog, deletingBarcode, viewModel, rangeDialog, consSheet, scanning) }
        SectionScreen(
            R.string.consignmentInformationTitle,
            onBack = remember(viewModel) { { ActionDispatcher(viewModel, 17)(); Unit } },
            confirmEnabled = ActionDispatcher(viewModel, 5)() as Boolean,
            onConfirm = remember(viewModel) { { ActionDispatcher(viewModel, 18)(); Unit } },
        ) {
            content()
        }
    }
    CollectSectionEffects(viewModel, null, { it is SenderSectionEffect }, onNavigationRequest)
}
