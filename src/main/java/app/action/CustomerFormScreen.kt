/*
 * Renders the pickup flow's form screens with Jetpack Compose. A thin entry point hands a
 * PickupViewModel to PickupScreen, and a helper forwards an attached picture to the view model as
 * an event. The receiver and sender forms are each a Column of three SelectField pickers
 * (customer, state and city), followed by a list of FormField entries that one loop turns into
 * FormTextField rows. Every value is read from the view model's state on each recomposition, and
 * edits go back through remembered action objects built from the view model. A local flag, which
 * the mobile field's icon also receives, shows a customer search dialog that loads its data when
 * it appears.
 */
package app.action

import android.graphics.Bitmap
import android.util.Log
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.consignee.PickupViewModel
import app.dialog.DialogActions
import app.ui.event.OnAddDocumentClick
import app.fields.FormFieldActions
import app.filters.ListFilters
import app.consignee.ui.showConsigneeSearchDialog as CustomerSearchDialog
import app.consignee.ui.CustomerUiInfo as FormField
import app.form.FormTextField
import app.consignee.ui.showFilterableList as SelectField
import app.icons.CustomerSearchIcon
import app.labels.ItemLabels
import app.mappers.ItemMappers
import app.ui.PickupScreen
import app.action.ConsignmentFieldUpdater as PickupFormActions
import app.action.KeyboardActionHandler as KeyboardDoneActions
import app.action.KeyboardActionHandler2 as FocusActions
import veldetra.driver.sapost.R

/**
 * Passes the view model straight to PickupScreen.show with an empty trailing lambda, so all layout
 * for this entry is decided there.
 */
@Composable
fun PickupScreenContent(viewModel: PickupViewModel) {
    PickupScreen.show(viewModel) {}
}

/**
 * Attaches a picture to the consignment, [name] being where it came from.
 */
fun addPicture(viewModel: PickupViewModel, picture: Bitmap, name: String) {
    // Wraps the bitmap and its name in an OnAddDocumentClick event and hands it to the view
    // model's onEvent, so storing the picture is left to the view model's event handling.
    viewModel.onEvent(OnAddDocumentClick(picture, name))
}

/**
 * Builds the receiver form. Every field shows the view model's current value, so typed text only
 * appears once the matching action writes it back and that state change triggers a recomposition.
 */
@Composable
fun ReceiverFormContent(viewModel: PickupViewModel) {
    Column {
        // Controls the customer search dialog.
        val showCustomerDialog = remember { mutableStateOf(false) }
        // The dialog exists in composition only while the flag is true. The same state holder is
        // given to DialogActions and to the CustomerSearchIcon on the mobile row, so the icon and
        // the dialog both hold it.
        if (showCustomerDialog.value) {
            // Keyed on Unit, the effect starts each time the dialog enters composition and is
            // cancelled when it leaves. Hiding and reopening the dialog therefore calls
            // loadReceiverCustomers again.
            LaunchedEffect(Unit) {
                viewModel.loadReceiverCustomers()
            }
            // The loading flag and the customer list come from the view model. The action objects
            // are remembered against the view model, so new ones are built only if a different
            // view model instance is passed in.
            CustomerSearchDialog(
                viewModel.receiverCustomersLoading.value,
                viewModel.receiverCustomers,
                remember { DialogActions(showCustomerDialog, 23) },
                remember(viewModel) { PickupFormActions(viewModel, 23) },
                remember(viewModel) { PickupFormActions(viewModel, 24) },
                currentComposer, 0
            )
        }

        val customer = viewModel.selectedReceiverCustomer.value
        // The label puts the company name first: company A with user B shows "A - B". With no
        // customer selected the text is empty and the field is flagged as an error.
        SelectField(
            label = stringResource(R.string.customer),
            readOnly = false,
            selectedText = customer?.let { "${it.companyName} - ${it.userName}" } ?: "",
            search = remember(viewModel) { PickupFormActions(viewModel, 25) },
            itemLabel = remember { ItemLabels(27) },
            onItemSelected = remember(viewModel) { PickupFormActions(viewModel, 26) },
            isError = viewModel.selectedReceiverCustomer.value == null,
            composer = currentComposer
        )
        Spacer(Modifier.height(8.dp))

        // The state picker is flagged as an error until a state is chosen. That choice also
        // decides which cities appear below and whether the city picker is enabled.
        val stateLabel = remember { ItemLabels(28) }
        SelectField(
            label = stringResource(R.string.state),
            selectedText = viewModel.selectedReceiverState.value?.name ?: "",
            search = remember(viewModel) { PickupFormActions(viewModel, 27) },
            itemLabel = stateLabel,
            onItemSelected = remember(viewModel) { PickupFormActions(viewModel, 28) },
            isError = viewModel.selectedReceiverState.value == null,
            composer = currentComposer
        )
        Spacer(Modifier.height(8.dp))

        val cityLabel = remember { ItemLabels(29) }
        // Only the cities of the selected state are offered.
        val cities = viewModel.allCities().filter { it.stateNo == viewModel.selectedReceiverState.value?.no }
        // The cities list is rebuilt on every recomposition, but remember compares its key with
        // equals. A new ListFilters is made only when the filtered contents change, for example
        // after another state is picked. With no state selected the filter compares against null,
        // so only cities whose stateNo is null would pass, and the picker stays disabled until a
        // state exists.
        SelectField(
            label = stringResource(R.string.city),
            selectedText = viewModel.selectedReceiverCity.value?.name ?: "",
            search = remember(cities) { ListFilters(5, cities) },
            itemLabel = cityLabel,
            onItemSelected = remember(viewModel) { PickupFormActions(viewModel, 22) },
            enabled = viewModel.selectedReceiverState.value != null,
            isError = viewModel.selectedReceiverCity.value == null,
            composer = currentComposer
        )
        Spacer(Modifier.height(8.dp))

        // Read once, outside the loop, so every row's keyboard actions use the same focus manager
        // and keyboard controller.
        val focusManager = LocalFocusManager.current
        val keyboardController = LocalSoftwareKeyboardController.current
        // The order of this list is the on-screen order. It also decides which entry is last and
        // so gets the Done action, so adding a field after Email moves that role to the new field.
        // Entries that omit maxLength, keyboardType or imeAction take FormField's defaults.
        val fields = listOf(
            FormField(
                title = stringResource(R.string.receiverName),
                text = viewModel.receiverName.value,
                onValueChange = remember(viewModel) { PickupFormActions(viewModel, 29) },
                isMandatory = true,
                imeAction = ImeAction.Next
            ),
            FormField(
                title = stringResource(R.string.receiverNationalCode),
                text = viewModel.receiverNationalCode.value,
                onValueChange = remember(viewModel) { FormFieldActions(viewModel, 0) },
                isMandatory = false,
                maxLength = 10,
                keyboardType = KeyboardType.Decimal
            ),
            FormField(
                title = stringResource(R.string.company),
                text = viewModel.receiverCompany.value,
                onValueChange = remember(viewModel) { FormFieldActions(viewModel, 1) },
                imeAction = ImeAction.Next
            ),
            FormField(
                title = stringResource(R.string.address),
                text = viewModel.receiverAddress.value,
                onValueChange = remember(viewModel) { FormFieldActions(viewModel, 2) },
                isMandatory = true,
                maxLength = 120,
                imeAction = ImeAction.Next
            ),
            FormField(
                title = stringResource(R.string.postalCode),
                text = viewModel.receiverPostalCode.value,
                onValueChange = remember(viewModel) { FormFieldActions(viewModel, 3) },
                maxLength = 10,
                keyboardType = KeyboardType.Decimal,
                imeAction = ImeAction.Next
            ),
            FormField(
                title = stringResource(R.string.telephone),
                text = viewModel.receiverTelephone.value,
                onValueChange = remember(viewModel) { FormFieldActions(viewModel, 4) },
                maxLength = 12,
                keyboardType = KeyboardType.Phone,
                imeAction = ImeAction.Next
            ),
            FormField(
                title = stringResource(R.string.mobile),
                text = viewModel.receiverMobile.value,
                onValueChange = remember(viewModel) { PickupFormActions(viewModel, 20) },
                isMandatory = true,
                maxLength = 11,
                keyboardType = KeyboardType.Phone,
                imeAction = ImeAction.Next
            ),
            FormField(
                title = stringResource(R.string.Email),
                text = viewModel.receiverEmail.value,
                onValueChange = remember(viewModel) { PickupFormActions(viewModel, 21) },
                maxLength = 20,
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Done
            )
        )
        // Each row finds the mobile entry by comparing its title with the mobile string resource.
        // Only a row whose title equals that text gets the search icon, so changing the title or
        // the resource text moves or drops the icon.
        val context = LocalContext.current
        fields.forEachIndexed { index, field ->
            val trailingIcon: (@Composable () -> Unit)? =
                if (field.title == context.getString(R.string.mobile)) {
                    { CustomerSearchIcon(showCustomerDialog) }
                } else {
                    null
                }
            // The last field submits, every other one moves the focus on.
            val keyboardActions = if (index == fields.size - 1) {
                // With eight entries, only index 7 (the Email row) gets onDone. The handler is
                // remembered per keyboard controller and view model, and is rebuilt if either
                // changes.
                KeyboardActions(
                    onDone = remember(keyboardController, viewModel) {
                        KeyboardDoneActions(keyboardController, viewModel, 1)
                    }
                )
            } else {
                // Every earlier row moves focus on through FocusActions. Each loop iteration has
                // its own remember slot, so each row keeps its own instance, which is rebuilt only
                // when the focus manager changes.
                KeyboardActions(onNext = remember(focusManager) { FocusActions(focusManager, 12) })
            }
            // isError is fixed to false here, so only isRequired marks the mandatory rows. Length
            // and keyboard settings come straight from the FormField entry.
            FormTextField(
                enabled = true,
                label = field.title,
                value = field.text,
                maxLength = field.maxLength,
                maxLines = field.maxLines,
                onValueChange = field.onValueChange,
                isRequired = field.isMandatory,
                readOnly = false,
                isError = false,
                keyboardOptions = KeyboardOptions(keyboardType = field.keyboardType, imeAction = field.imeAction),
                keyboardActions = keyboardActions,
                leadingIcon = null,
                trailingIcon = trailingIcon
            )
            Spacer(Modifier.height(8.dp))
        }
    }
}

/**
 * Builds the sender form with the same layout as the receiver form. Here the state and city
 * pickers are optional and never flagged as errors, and the city picker is not disabled when no
 * state is selected.
 */
@Composable
fun SenderFormContent(viewModel: PickupViewModel) {
    Column {
        // Controls the customer search dialog.
        val showCustomerDialog = remember { mutableStateOf(false) }
        if (showCustomerDialog.value) {
            // Behaves like the receiver dialog's effect: it restarts on every reopening of the
            // dialog, so loadSenderCustomers runs again each time.
            LaunchedEffect(Unit) {
                viewModel.loadSenderCustomers()
            }
            // The sender dialog receives its own flag and FormFieldActions objects, so it never
            // shares state with the receiver form's dialog.
            CustomerSearchDialog(
                viewModel.senderCustomersLoading.value,
                viewModel.senderCustomers,
                remember { DialogActions(showCustomerDialog, 28) },
                remember(viewModel) { FormFieldActions(viewModel, 8) },
                remember(viewModel) { FormFieldActions(viewModel, 9) },
                currentComposer, 0
            )
        }
        remember { ItemMappers(16) }
        remember { ItemMappers(17) }

        val customer = viewModel.selectedSenderCustomer.value
        // Here the label puts the user name first: user B with company A shows "B - A". No
        // selection leaves the text empty and flags the field as an error.
        SelectField(
            label = stringResource(R.string.customer),
            readOnly = false,
            selectedText = customer?.let { "${it.userName} - ${it.companyName}" } ?: "",
            search = remember(viewModel) { FormFieldActions(viewModel, 10) },
            itemLabel = remember { ItemMappers(18) },
            onItemSelected = remember(viewModel) { FormFieldActions(viewModel, 11) },
            isError = viewModel.selectedSenderCustomer.value == null,
            composer = currentComposer
        )
        Spacer(Modifier.height(8.dp))

        val stateLabel = remember { ItemMappers(19) }
        // Unlike the receiver form, the state is optional and the picker is never shown as an
        // error, yet the chosen state still filters the city list.
        SelectField(
            label = stringResource(R.string.state),
            selectedText = viewModel.selectedSenderState.value?.name ?: "",
            search = remember(viewModel) { FormFieldActions(viewModel, 12) },
            itemLabel = stateLabel,
            onItemSelected = remember(viewModel) { FormFieldActions(viewModel, 6) },
            isError = false,
            isRequired = false,
            composer = currentComposer
        )
        Spacer(Modifier.height(8.dp))

        val cityLabel = remember { ItemMappers(15) }
        // Only the cities of the selected state are offered.
        val cities = viewModel.allCities().filter { it.stateNo == viewModel.selectedSenderState.value?.no }
        // This city picker stays enabled even with no state selected; in that case it offers only
        // cities whose stateNo is null. The remember(cities) key behaves as in the receiver form.
        SelectField(
            label = stringResource(R.string.city),
            selectedText = viewModel.selectedSenderCity.value?.name ?: "",
            search = remember(cities) { ListFilters(6, cities) },
            itemLabel = cityLabel,
            onItemSelected = remember(viewModel) { FormFieldActions(viewModel, 7) },
            isError = false,
            isRequired = false,
            composer = currentComposer
        )
        Spacer(Modifier.height(8.dp))

        val focusManager = LocalFocusManager.current
        val context = LocalContext.current
        // Titles are read through context.getString rather than stringResource. Only the last
        // entry sets imeAction, so the other rows rely on FormField's default.
        val fields = listOf(
            FormField(
                title = context.getString(R.string.senderName),
                text = viewModel.senderName.value,
                onValueChange = FormFieldActions(viewModel, 13),
                isMandatory = true
            ),
            FormField(
                title = context.getString(R.string.senderNationalCode),
                text = viewModel.senderNationalCode.value,
                onValueChange = FormFieldActions(viewModel, 14),
                isMandatory = false,
                maxLength = 10,
                keyboardType = KeyboardType.Decimal
            ),
            FormField(
                title = context.getString(R.string.company),
                text = viewModel.senderCompany.value,
                onValueChange = FormFieldActions(viewModel, 15)
            ),
            FormField(
                title = context.getString(R.string.address),
                text = viewModel.senderAddress.value,
                onValueChange = FormFieldActions(viewModel, 16),
                maxLength = 120
            ),
            FormField(
                title = context.getString(R.string.postalCode),
                text = viewModel.senderPostalCode.value,
                onValueChange = FormFieldActions(viewModel, 17),
                maxLength = 10,
                keyboardType = KeyboardType.Decimal
            ),
            FormField(
                title = context.getString(R.string.telephone),
                text = viewModel.senderTelephone.value,
                onValueChange = FormFieldActions(viewModel, 18),
                maxLength = 12,
                keyboardType = KeyboardType.Phone
            ),
            FormField(
                title = context.getString(R.string.mobile),
                text = viewModel.senderMobile.value,
                onValueChange = FormFieldActions(viewModel, 19),
                isMandatory = true,
                maxLength = 11,
                keyboardType = KeyboardType.Phone
            ),
            FormField(
                title = context.getString(R.string.Email),
                text = viewModel.senderEmail.value,
                onValueChange = FormFieldActions(viewModel, 5),
                maxLength = 20,
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Done
            )
        )
        fields.forEachIndexed { index, field ->
            Log.d("compTest", "$index hash is : ${field.hashCode()}")
            // Read inside the loop, but it is the same composition local on every pass, so all
            // rows see the same keyboard controller.
            val keyboardController = LocalSoftwareKeyboardController.current
            val trailingIcon: (@Composable () -> Unit)? =
                if (field.title == context.getString(R.string.mobile)) {
                    { CustomerSearchIcon(showCustomerDialog) }
                } else {
                    null
                }
            // The last field submits, every other one moves the focus on.
            val keyboardActions = if (index == fields.size - 1) {
                // As in the receiver form, only the eighth row (index 7, Email) submits. It uses
                // KeyboardDoneActions remembered against the controller and the view model.
                KeyboardActions(
                    onDone = remember(keyboardController, viewModel) {
                        KeyboardDoneActions(keyboardController, viewModel, 2)
                    }
                )
            } else {
                // All other rows advance focus; each row's FocusActions is remembered against the
                // focus manager.
                KeyboardActions(onNext = remember(focusManager) { FocusActions(focusManager, 14) })
            }
            // Rendered exactly like the receiver rows: errors are never shown, and required rows
            // are marked through isRequired only.
            FormTextField(
                enabled = true,
                label = field.title,
                value = field.text,
                maxLength = field.maxLength,
                maxLines = field.maxLines,
                onValueChange = field.onValueChange,
                isRequired = field.isMandatory,
                readOnly = false,
                isError = false,
                keyboardOptions = KeyboardOptions(keyboardType = field.keyboardType, imeAction = field.imeAction),
                keyboardActions = keyboardActions,
                leadingIcon = null,
                trailingIcon = trailingIcon
            )
            Spacer(Modifier.height(8.dp))
        }
    }
}
