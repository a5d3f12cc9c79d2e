/*
 * Wraps AppTextField with the forms' shared defaults: full width, a label built by labelOf,
 * single-line mode derived from maxLines, and Next as the keyboard action unless overridden.
 */
package app.form

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import app.calendar.AppTextField

/** A label, with the required mark when the field must be filled. */
private fun labelOf(label: String, isRequired: Boolean) = if (isRequired) "$label *" else label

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
    // maxLength is only passed on, so the length limit is enforced inside AppTextField. The
    // wrapping lambda discards onValueChange's result, so callbacks that return values, such as
    // FormFieldActions, fit the parameter. The default maxLines of 1 gives a single line, and any
    // other count allows wrapping.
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

