/*
 * Fills the dropdown menu in one of three ways, chosen by option count. An empty list gets a
 * disabled placeholder item, and more than 20 options go to a LargeListContent block handed to
 * ChipGroup. Otherwise each option gets its own DropdownMenuItem, whose click handler is a
 * DropdownItemAction remembered per item with the shared states, focus manager and selection
 * callback.
 */
package app.consignee.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusManager
import app.calendar.ChipGroup
import app.list.LargeListContent

/**
 * محتوای منوی کشویی (لیست آیتم‌ها)
 */
@Composable
fun ColumnScope.DropdownMenuContent(
    selectedState: MutableState<Boolean>,
    nameState: MutableState<String>,
    errorState: MutableState<Boolean>,
    options: List<Any?>,
    modifier: FocusManager,
    displayText: (Any?) -> String,
    onSelectionChange: (Any?) -> Unit
) {
    // Exactly 20 options still take the per-item branch; 21 is the first count routed to
    // LargeListContent.
    if (options.isEmpty()) {
        // پیام برای لیست خالی
        DropdownMenuItem(
            text = { EmptyOptionsText() },
            onClick = {},
            enabled = false
        )
    } else if (options.size > 20) {
        // برای لیست‌های بزرگ، آیتم‌ها در یک لیست تنبل نمایش داده می‌شوند
        val listState = remember(options, displayText, selectedState, nameState, errorState, onSelectionChange, modifier) {
            LargeListContent(selectedState, nameState, errorState, options, modifier, displayText, onSelectionChange)
        }
        ChipGroup(content = listState)
    } else {
        // برای لیست‌های کوچک، تمام آیتم‌ها را نمایش بده
        options.forEach { item ->
            val displayName = remember(selectedState, nameState, displayText, item, errorState, onSelectionChange, modifier) {
                DropdownItemAction(displayText, item, onSelectionChange, modifier, selectedState, nameState, errorState)
            }
            DropdownMenuItem(
                text = { Text(text = displayText(item)) },
                onClick = displayName
            )
        }
    }
}
