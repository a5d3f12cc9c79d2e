/*
 * Lays out the service section's form inside SectionScreen. Every field's value is read from the
 * PickupViewModel, and every change goes back through a ConsignmentFieldUpdater with its own
 * number. The confirm button's enabled state comes from the same dispatcher call that ticks the
 * service card on the form screen. Back and confirm are further dispatcher calls, and effects are
 * collected after the form, filtered to ParcelSectionDone.
 */
package app.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.action.ActionDispatcher
import app.action.ConsignmentFieldUpdater
import app.consignee.PickupViewModel
import app.consignee.ui.CollectSectionEffects
import app.consignee.ui.SectionScreen
import app.consignment.parcel.ParcelSectionDone
import app.delivery.DeliveryTiming
import app.form.FormTextField
import app.consignee.ui.showFilterableList
import app.snackbar.SnackBarUtil
import app.ui.components.AppText
import veldetra.app.domain.model.util.services.ServiceModel
import veldetra.driver.sapost.R

/**
 * The service section (route CreateConsignmentServiceSection-screen): the service, when the receiver
 * pays, the COD, insurance and declared value, the reference; its confirm asks for the quote.
 */
object CreateConsignmentScreen {
    @JvmStatic
    @Composable
    fun render(viewModel: PickupViewModel, snackBarUtil: SnackBarUtil, onEvent: (Any) -> Unit) {
        // Callbacks are wrapped in remember(viewModel), so the same function object is passed on
        // each recomposition and rebuilt only for another view model. confirmEnabled, unlike them,
        // is recomputed every time.
        SectionScreen(
            R.string.consignmentServiceTitle,
            onBack = remember(viewModel) { { ActionDispatcher(viewModel, 14)(); Unit } },
            confirmEnabled = ActionDispatcher(viewModel, 6)() as Boolean,
            onConfirm = remember(viewModel) { { ActionDispatcher(viewModel, 1)(); Unit } },
        ) {
            // isError stays on until a service is chosen. Searching and choosing go through
            // updaters 1 and 2, and each list item is labelled by casting it to ServiceModel.
            showFilterableList(
                label = stringResource(R.string.consignmentServiceTitle),
                selectedText = viewModel.selectedService.value?.name ?: "",
                search = remember(viewModel) { ConsignmentFieldUpdater(viewModel, 1) },
                itemLabel = { (it as ServiceModel).name },
                onItemSelected = remember(viewModel) { ConsignmentFieldUpdater(viewModel, 2) },
                isError = viewModel.selectedService.value == null,
                composer = currentComposer
            )
            Spacer(Modifier.height(8.dp))
            AppText(text = stringResource(R.string.paymentMethod))
            Row {
                // Each Triple pairs a DeliveryTiming with the updater number that selects it and
                // its label; a radio shows as selected when the view model's timing equals its
                // entry.
                for ((timing, kind, label) in listOf(
                    Triple(DeliveryTiming.BEFORE_DELIVERY, 3, R.string.beforeDelivery),
                    Triple(DeliveryTiming.AFTER_DELIVERY, 4, R.string.afterDelivery),
                )) {
                    val selected = viewModel.deliveryTiming.value == timing
                    // The whole row is the selectable target, so the RadioButton's own onClick is
                    // null to avoid a second click handler. The updater is built on each click and
                    // called with null, carrying no value of its own.
                    Row(Modifier.selectable(selected) { ConsignmentFieldUpdater(viewModel, kind)(null) }, verticalAlignment = Alignment.CenterVertically) {
                        RadioButton(selected = selected, onClick = null)
                        AppText(text = stringResource(label))
                    }
                }
            }
            // Shared by the three amount fields: a numeric keyboard whose action moves to the next
            // field. Each amount field also passes maxLength 12.
            val amount = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next)
            FormTextField(
                label = stringResource(R.string.codAmount),
                value = viewModel.codAmountInput.value,
                maxLength = 12,
                onValueChange = remember(viewModel) { ConsignmentFieldUpdater(viewModel, 5) },
                keyboardOptions = amount,
            )
            FormTextField(
                label = stringResource(R.string.insuranceAmount),
                value = viewModel.shippingCostInput.value,
                maxLength = 12,
                onValueChange = remember(viewModel) { ConsignmentFieldUpdater(viewModel, 6) },
                keyboardOptions = amount,
            )
            // The only field here marked as required.
            FormTextField(
                label = stringResource(R.string.consignmentInvoiceValue),
                value = viewModel.goodsValueInput.value,
                maxLength = 12,
                onValueChange = remember(viewModel) { ConsignmentFieldUpdater(viewModel, 7) },
                isRequired = true,
                keyboardOptions = amount,
            )
            // No length limit, and the Done action because it is the last field of the form.
            FormTextField(
                label = stringResource(R.string.consignmentReference),
                value = viewModel.contentInput.value,
                onValueChange = remember(viewModel) { ConsignmentFieldUpdater(viewModel, 8) },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            )
        }
        // Only ParcelSectionDone values pass the predicate handed to CollectSectionEffects.
        CollectSectionEffects(viewModel, snackBarUtil, { it is ParcelSectionDone }, onEvent)
    }
}
