/*
 * Holds the values for one customer field: title, text, a change callback returning Any?, and
 * optional settings defaulting to a maximum length of 30, one line, text keyboard and the Next IME
 * action.
 */
package app.consignee.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

data class CustomerUiInfo(
    val title: String,
    val text: String,
    val onValueChange: (String) -> Any?,
    val isMandatory: Boolean = false,
    val maxLength: Int = 30,
    val maxLines: Int = 1,
    val acceptOnlyDigits: Boolean = false,
    val useThousandSeparator: Boolean = false,
    val keyboardType: KeyboardType = KeyboardType.Text,
    val imeAction: ImeAction = ImeAction.Next,
    val fillMaxWidth: Boolean = true,
    val component: (@Composable () -> Unit)? = null
)
