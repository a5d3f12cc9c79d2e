/*
 * Renders one entry of a lazy dropdown list. It looks up the option at itemIndex and shows it
 * through displayText. Its click goes to an ItemSelectAction built from the shared selection, name
 * and error states, the focus manager and the selection callback.
 */
package app.consignee.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusManager

/**
 * محتوای یک آیتم در منوی کشویی
 */
@Composable
fun LazyItemScope.DropdownItemContent(
    selectedState: MutableState<Boolean>,
    nameState: MutableState<String>,
    errorState: MutableState<Boolean>,
    options: List<Any?>,
    modifier: FocusManager,
    displayText: (Any?) -> String,
    onSelectionChange: (Any?) -> Unit,
    itemIndex: Int
) {
    val item = options[itemIndex]
    // The handler is remembered against every value it captures, so recomposition reuses one
    // instance until any of them changes.
    val displayName =
        remember(selectedState, nameState, displayText, item, errorState, onSelectionChange, modifier) {
            ItemSelectAction(
                displayText,
                item,
                onSelectionChange,
                modifier,
                selectedState,
                nameState,
                errorState
            )
        }
    DropdownMenuItem(
        text = { Text(text = displayText(item)) },
        onClick = displayName
    )
}
