/*
 * Builds a Compose form for a box's pickup details by reading and writing mutable states held in
 * PickupViewModel and in the states passed to the constructor. Invoking it lays out weight, box
 * choice, three dimension fields, a volumetric weight line, a tap-to-open content field, a note
 * and the parcel type section. After that Box, a delete confirmation is composed while
 * expandedState is true. Field edits write straight back to the view model states, so each
 * recomposition reads the latest text; other callbacks only flip the passed-in flags or set
 * openState.
 */
package app.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.consignee.PickupViewModel
import app.scanner.ScanTarget
import app.consignee.ui.MeasurementUnit
import app.action.ConsignmentFieldUpdater
import app.consignee.ui.showLabeledTextField
import app.consignee.ui.showFilterableList
import app.ui.components.AppText as LabelText
import app.theme.TextStyles.bodyStyle as bodyTextStyle
import veldetra.app.domain.model.util.boxes.BoxModel
import veldetra.driver.sapost.R
import java.math.BigDecimal
import java.math.RoundingMode

class BoxEditContent(
    private val expandedState: MutableState<Boolean>,
    private val titleState: MutableState<String>,
    private val viewModel: PickupViewModel,
    private val selectedState: MutableState<Boolean>,
    private val editingState: MutableState<Boolean>,
    private val openState: MutableState<Any?>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Box {
            // Shared by every field's Next action, which moves focus down to the following field.
            val focusManager = LocalFocusManager.current
            Column {
                val weightLabel = stringResource(R.string.weight)
                val weightState = viewModel.weightState
                val contentList = viewModel.physicalParcelInputsFlow
                val heightState = viewModel.heightState
                val lengthState = viewModel.lengthState
                val widthState = viewModel.widthState
                val boxState = viewModel.selectedBoxState
                // The length limit below reads the same weightState, so it follows the text as
                // typed: "12" passes 4, while "12.5" passes 5.
                val weightText = weightState.value
                // One more character is allowed once a decimal point is typed
                val numeralCount = if (viewModel.weightState.value.contains(".")) 5 else 4
                showLabeledTextField(
                    label = weightLabel,
                    value = weightText,
                    maxLength = numeralCount,
                    onValueChange = { viewModel.weightState.value = it },
                    isRequired = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal, imeAction = ImeAction.Next),
                    keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Down) }),
                    unit = MeasurementUnit.KILOGRAM,
                    composer = currentComposer
                )
                Spacer(Modifier.height(8.dp))
                Column(Modifier.fillMaxWidth()) {
                    val title = stringResource(R.string.selectBox)
                    val titleText = boxState.value?.title ?: ""
                    // isError is true exactly while no box is selected, so the list stays flagged
                    // until one is picked. selectedText falls back to an empty string in that
                    // case.
                    val active = boxState.value == null
                    // A box picked fills the sizes (ConsignmentFieldUpdater 15); the search is 14.
                    showFilterableList(
                        label = title,
                        selectedText = titleText,
                        search = remember(viewModel) { ConsignmentFieldUpdater(viewModel, 14) },
                        itemLabel = { (it as BoxModel).title },
                        onItemSelected = remember(viewModel) { ConsignmentFieldUpdater(viewModel, 15) },
                        isError = active,
                        composer = currentComposer
                    )
                    Spacer(Modifier.height(8.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(15.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        val boxId = boxState.value?.id
                        // Used as readOnly for all three dimension fields. It is true for any box
                        // id other than "10", including null when no box is selected, so only that
                        // id lets the user type sizes.
                        val flag = "10" != boxId
                        val widthLabel = stringResource(R.string.width)
                        val widthValue = widthState.value
                        // The positional arguments are modifier, a false flag, label, value and a
                        // length limit of 3. The three dimension fields differ only in their label
                        // and the state they write.
                        showLabeledTextField(
                            Modifier.weight(1f),
                            false,
                            widthLabel,
                            widthValue,
                            3,
                            onValueChange = { viewModel.widthState.value = it },
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal, imeAction = ImeAction.Next),
                            keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Down) }),
                            unit = MeasurementUnit.CENTIMETER,
                            readOnly = flag,
                            composer = currentComposer
                        )
                        val lengthLabel = stringResource(R.string.length)
                        val lengthValue = lengthState.value
                        showLabeledTextField(
                            Modifier.weight(1f),
                            false,
                            lengthLabel,
                            lengthValue,
                            3,
                            onValueChange = { viewModel.lengthState.value = it },
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal, imeAction = ImeAction.Next),
                            keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Down) }),
                            unit = MeasurementUnit.CENTIMETER,
                            readOnly = flag,
                            composer = currentComposer
                        )
                        val heightLabel = stringResource(R.string.height)
                        val heightValue = heightState.value
                        showLabeledTextField(
                            Modifier.weight(1f),
                            false,
                            heightLabel,
                            heightValue,
                            3,
                            onValueChange = { viewModel.heightState.value = it },
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal, imeAction = ImeAction.Next),
                            keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Down) }),
                            unit = MeasurementUnit.CENTIMETER,
                            readOnly = flag,
                            composer = currentComposer
                        )
                    }
                }
                Spacer(Modifier.height(8.dp))
                // Re-read after the fields so that the check and the volumetric line use the
                // current texts of the same states.
                val widthValue2 = widthState.value
                val lengthValue2 = lengthState.value
                val heightValue2 = heightState.value
                // A dimension counts as present when its text is non-empty, not exactly "0" and reads as a number.
                // Text such as "0.0" or "00" still passes this check.
                val hasWidth = widthValue2.length > 0 && "0" != widthValue2 && widthValue2.toDoubleOrNull() != null
                val hasLength = lengthValue2.length > 0 && "0" != lengthValue2 && lengthValue2.toDoubleOrNull() != null
                val hasHeight = heightValue2.length > 0 && "0" != heightValue2 && heightValue2.toDoubleOrNull() != null
                if (hasWidth && hasLength && hasHeight) {
                    val modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp)
                    Row(
                        modifier = modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        LabelText(
                            text = stringResource(R.string.volumetricWeight),
                            style = bodyTextStyle.copy(fontSize = 13.sp)
                        )
                        Spacer(Modifier.width(8.dp))
                        // Volumetric weight: width * length * height / 6000, truncated to two decimals
                        val result = BigDecimal(widthValue2.toDouble() * lengthValue2.toDouble() * heightValue2.toDouble() / 6000)
                            .setScale(2, RoundingMode.DOWN)
                            .toPlainString()
                        // For example, 33, 21 and 17 give 11781 / 6000 = 1.9635, which is cut to
                        // "1.96"; 30, 20 and 10 give exactly "1.00". toPlainString keeps the text
                        // free of exponent notation.
                        LabelText(text = result)
                    }
                }
                // Remembered across recompositions and starts false. The content field's click
                // sets it true, and the dismiss lambda passed to createConDialogLaper sets it
                // false, which stops composing that dialog.
                val contentPickerVisible = remember { mutableStateOf(false) }
                if (contentPickerVisible.value) {
                    createConDialogLaper(viewModel, { contentPickerVisible.value = false }, currentComposer, 0)
                }
                // Remembered so the clickable keeps one interaction source across recompositions;
                // with indication = null the tap shows no ripple.
                val interactionSource = remember { MutableInteractionSource() }
                var contentText = ""
                // Names are joined with a bare comma, so "Books" and "Shoes" become "Books,Shoes";
                // an empty list leaves the field empty.
                if (contentList.isNotEmpty()) {
                    val nameList = ArrayList<String>()
                    for (item in contentList) {
                        nameList.add(item.name)
                    }
                    contentText = nameList.joinToString(",")
                }
                val contentLabel = stringResource(R.string.content)
                // The content field is read-only; tapping it opens the content picker
                showLabeledTextField(
                    Modifier.clickable(
                        interactionSource = interactionSource,
                        indication = null
                    ) { contentPickerVisible.value = true },
                    true,
                    contentLabel,
                    contentText,
                    1000,
                    8,
                    {},
                    true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
                    keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Down) }),
                    readOnly = true,
                    fieldEnabled = false,
                    composer = currentComposer
                )
                Spacer(Modifier.height(8.dp))
                val noteLabel = stringResource(R.string.note)
                // Free text with no length limit passed; each edit writes straight to noteState.
                val noteValue = viewModel.noteState.value
                showLabeledTextField(
                    label = noteLabel,
                    value = noteValue,
                    onValueChange = { viewModel.noteState.value = it },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
                    keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Down) }),
                    composer = currentComposer
                )
                Spacer(Modifier.height(8.dp))
                // The current flag values go in as plain Booleans while the lambdas set them, so
                // the section recomposes from these shared states. openState can be set to
                // ScanTarget.ITEM or to any value the section supplies.
                val active2 = selectedState.value
                val active3 = editingState.value
                showParcelTypeSection(
                    viewModel,
                    { openState.value = ScanTarget.ITEM },
                    { selectedState.value = true },
                    { selectedState.value = false },
                    { editingState.value = true },
                    { editingState.value = false },
                    active2,
                    active3,
                    { openState.value = it },
                    currentComposer,
                    0
                )
            }
        }
        // Composed after the Box, outside the form layout, and shown only while expandedState is
        // true.
        val isExpanded = expandedState.value
        if (isExpanded) {
            val title2 = titleState.value
            showDeleteConfirmDialog(
                title2,
                { expandedState.value = false },
                {
                    // Reads titleState at confirm time, not the title2 captured when the dialog
                    // was composed, then closes the dialog. Cancel only closes it.
                    viewModel.physicalParcelInputHistory.remove(titleState.value)
                    expandedState.value = false
                },
                currentComposer,
                0
            )
        }
    }
}
