/*
 * Wraps Material's OutlinedTextField with the app's body text style at the given font size, plus a
 * few rules of its own. An edit is passed on only when it fits within maxLength. The label string
 * becomes a Text slot, an explicit keyboard type overrides the one inside keyboardOptions, and
 * singleLine forces maxLines to 1.
 */
package app.calendar

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.theme.TextStyles

/**
 * The app's outlined text field. Input longer than [maxLength] is dropped whole (the field keeps its last
 * value); [label] shows as the field's label, [keyboardType] when given replaces the options' type;
 * [shape] the outline's corners.
 */
@Composable
fun AppTextField(
    modifier: Modifier = Modifier,
    readOnly: Boolean = false,
    value: String,
    onValueChange: (String) -> Unit,
    fontSize: TextUnit = 14.sp,
    maxLength: Int = Int.MAX_VALUE,
    label: String? = null,
    placeholder: (@Composable () -> Unit)? = null,
    maxLines: Int = Int.MAX_VALUE,
    singleLine: Boolean = false,
    keyboardType: KeyboardType? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    enabled: Boolean = true,
    isError: Boolean = false,
    colors: TextFieldColors = OutlinedTextFieldDefaults.colors(),
    shape: Shape = OutlinedTextFieldDefaults.shape,
) {
    // An edit that is too long, whether typed or pasted, is rejected whole, not cut short. For
    // example, with maxLength 5 and value "abcd", a paste that produces "abcdefg" never calls
    // onValueChange, so the field keeps "abcd". The default Int.MAX_VALUE never rejects anything.
    // A null label gives a null label slot. singleLine with maxLines 3 still passes 1.
    OutlinedTextField(
        value = value,
        onValueChange = { if (it.length <= maxLength) onValueChange(it) },
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = TextStyles.bodyStyle.copy(fontSize = fontSize),
        label = label?.let { { Text(it) } },
        placeholder = placeholder,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        isError = isError,
        visualTransformation = visualTransformation,
        keyboardOptions = if (keyboardType != null) keyboardOptions.copy(keyboardType = keyboardType) else keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = if (singleLine) 1 else maxLines,
        colors = colors,
        shape = shape,
    )
}
