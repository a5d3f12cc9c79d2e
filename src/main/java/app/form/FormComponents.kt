package app.form

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.activity.compose.BackHandler
import androidx.compose.ui.window.PopupProperties
import app.calendar.AppTextField
import app.ui.components.AppText
import veldetra.app.domain.model.home.consignments.consignee.ConsigneeModel
import veldetra.driver.sapost.R

/** A label, with the required mark when the field must be filled. */
private fun labelOf(label: String, isRequired: Boolean) = if (isRequired) "$label *" else label

/**
 * A picker over a list: the field shows [selectedText]; typing (or, when [readOnly], a tap) opens the
 * first matches [search] gives for the typed text, each named by [itemLabel]; a pick goes to
 * [onItemSelected].
 */
@Composable
fun SelectField(
    label: String,
    readOnly: Boolean = true,
    selectedText: String,
    search: (String) -> Any?,
    itemLabel: (Any?) -> Any?,
    onItemSelected: (Any?) -> Any?,
    isError: Boolean = false,
    enabled: Boolean = true,
    isRequired: Boolean = true,
) {
    var expanded by remember { mutableStateOf(false) }
    var query by remember(selectedText) { mutableStateOf(selectedText) }
    Box {
        AppTextField(
            modifier = Modifier.fillMaxWidth(),
            readOnly = readOnly,
            value = query,
            onValueChange = { query = it; expanded = true },
            label = labelOf(label, isRequired),
            singleLine = true,
            enabled = enabled,
            isError = isError,
            trailingIcon = { Icon(Icons.Filled.ArrowDropDown, contentDescription = null) },
        )
        if (readOnly) Box(Modifier.matchParentSize().clickable(enabled = enabled) { expanded = !expanded })
        DropdownMenu(
            expanded = expanded && enabled,
            onDismissRequest = { expanded = false },
            properties = PopupProperties(focusable = false),
        ) {
            // The typed text is searched in lower case (default locale).
            val typed = if (readOnly || query == selectedText) "" else query.lowercase(java.util.Locale.getDefault())
            for (item in search(typed) as List<*>) {
                DropdownMenuItem(
                    text = { Text(itemLabel(item).toString()) },
                    onClick = { expanded = false; onItemSelected(item) },
                )
            }
        }
    }
}

/** One text field of a form, marked when [isRequired]; input longer than [maxLength] is dropped. */
@Composable
fun FormTextField(
    enabled: Boolean = true,
    label: String,
    value: String,
    maxLength: Int = 30,
    maxLines: Int = 1,
    onValueChange: (String) -> Any?,
    isRequired: Boolean = false,
    readOnly: Boolean = false,
    isError: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
) {
    AppTextField(
        modifier = Modifier.fillMaxWidth(),
        readOnly = readOnly,
        value = value,
        onValueChange = { onValueChange(it) },
        maxLength = maxLength,
        label = labelOf(label, isRequired),
        maxLines = maxLines,
        singleLine = maxLines == 1,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        enabled = enabled,
        isError = isError,
    )
}

/**
 * The consignee search, shown in place at the top of the form: a mobile number searched on the server
 * ([onSearch]), the consignees found ([loading] while it runs); a pick goes to [onSelect] and closes it.
 */
@Composable
fun CustomerSearchDialog(
    loading: Boolean,
    consignees: List<ConsigneeModel>,
    onDismiss: () -> Unit,
    onSearch: (Any?) -> Any?,
    onSelect: (Any?) -> Any?,
) {
    BackHandler(onBack = onDismiss)
    run {
        Surface(shape = androidx.compose.foundation.shape.RoundedCornerShape(12.dp), tonalElevation = 4.dp) {
            Column(Modifier.padding(16.dp)) {
                var mobile by remember { mutableStateOf("") }
                AppTextField(
                    modifier = Modifier.fillMaxWidth(),
                    value = mobile,
                    onValueChange = { mobile = it },
                    label = stringResource(R.string.searchMobile),
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Search),
                    keyboardActions = KeyboardActions(onSearch = { onSearch(mobile) }),
                )
                Spacer(Modifier.height(8.dp))
                if (loading) {
                    CircularProgressIndicator(Modifier.padding(16.dp))
                } else {
                    for (consignee in consignees) {
                        Row(Modifier.fillMaxWidth().clickable { onSelect(consignee); onDismiss() }.padding(vertical = 10.dp)) {
                            AppText(text = listOfNotNull(consignee.contact, consignee.mobile, consignee.address).joinToString(" - "))
                        }
                        HorizontalDivider()
                    }
                }
            }
        }
    }
}

/**
 * A labelled field of the parcel form, in its [unit] when given. A read-only field takes no input of its
 * own, so a click on [modifier] reaches the caller; [fillWidth] false lets the caller size it (a row of
 * three).
 */
@Composable
fun LabeledTextField(
    modifier: Modifier = Modifier,
    fillWidth: Boolean = true,
    label: String,
    value: String,
    maxLength: Int = 30,
    maxLines: Int = 1,
    onValueChange: (String) -> Unit = {},
    isRequired: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    unit: app.consignee.ui.MeasurementUnit? = null,
    readOnly: Boolean = false,
    isError: Boolean = false,
) {
    Box(if (fillWidth) modifier.fillMaxWidth() else modifier) {
        AppTextField(
            modifier = Modifier.fillMaxWidth(),
            readOnly = readOnly,
            value = value,
            onValueChange = onValueChange,
            maxLength = maxLength,
            label = labelOf(label, isRequired),
            maxLines = maxLines,
            singleLine = maxLines == 1,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            trailingIcon = unit?.let { { AppText(text = stringResource(it.labelRes)) } },
            enabled = !readOnly,
            isError = isError,
        )
    }
}
