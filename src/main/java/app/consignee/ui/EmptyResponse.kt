/*
 * A lowered-form body for an exposed dropdown menu box: a text field anchors the menu, and the
 * list of items follows. All state lives in caller-owned MutableState<Any?> holders. typingState
 * decides whether the field shows textState or queryState, focus or typing sets openState and
 * expandedState to true, and a pick writes all of them back. The menu's open flag is the captured
 * expanded, so writes to expandedState here do not change what this instance draws.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.consignee.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MenuAnchorType
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.dp
import app.calendar.AppTextField
import app.compose.call
import app.ui.components.AppText

/**
 * The body of a picker (showFilterableList): the field, showing the picked text ([queryState]) or, while the
 * user types ([typingState]; not when [readOnly]), the typed text ([textState]), which filters [list]; a tap
 * or typing lets it open ([openState]) and opens it; and the list, [width] wide, open while [expanded]. A pick goes to [onItemSelected],
 * shows its text, ends the typing and closes the list.
 */
class EmptyResponse(
    private val canExpand: Boolean,
    private val expandedState: MutableState<Any?>,
    private val selectable: Boolean,
    private val focusManager: FocusManager,
    private val queryState: MutableState<Any?>,
    private val textState: MutableState<Any?>,
    private val readOnly: Boolean,
    private val width: Float,
    private val expanded: Boolean,
    private val typingState: MutableState<Any?>,
    private val openState: MutableState<Any?>,
    private val titleText: String,
    private val onItemSelected: (Any?) -> Any?,
    private val list: List<*>,
    private val listItemText: (Any?) -> Any?,
) : (ExposedDropdownMenuBoxScope, Composer, Int) -> Unit {
    override fun invoke(scope: ExposedDropdownMenuBoxScope, composer: Composer, changed: Int) {
        composer.call { Content(scope) }
    }

    @Composable
    private fun Content(scope: ExposedDropdownMenuBoxScope) = with(scope) {
        // Any value other than true, null included, counts as not typing.
        val typing = typingState.value == true
        // The shown value is cast to String?, so both text holders must hold a String or null, and
        // null shows as empty; e.g. after picking "Box", with typing ended, the field shows "Box".
        AppTextField(
            modifier = Modifier.fillMaxWidth().menuAnchor(
                if (readOnly) MenuAnchorType.PrimaryNotEditable else MenuAnchorType.PrimaryEditable, selectable)
                .onFocusChanged {
                    // A tap on the field lets its list open, and opens it.
                    if (it.isFocused && selectable) {
                        // This fires on a change of focus, so it opens the list when an enabled
                        // field gains focus, not on every tap.
                        openState.value = true
                        expandedState.value = true
                    }
                },
            readOnly = readOnly,
            value = (if (typing) textState.value else queryState.value) as String? ?: "",
            onValueChange = {
                textState.value = it
                typingState.value = true
                openState.value = true
                if (selectable) expandedState.value = true
            },
            placeholder = { AppText(text = titleText) },
            singleLine = true,
            enabled = selectable,
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded) },
        )
        // Dismissing only closes the list; the typed text and the typing flag stay as they were.
        ExposedDropdownMenu(expanded, { expandedState.value = false }, Modifier.width(width.dp)) {
            // Every element of list becomes one row, in the list's order; this code applies no
            // filtering of its own.
            for (item in list) {
                // The label is computed once per row and is exactly what a pick writes to
                // queryState; a null from listItemText becomes "null".
                val label = listItemText(item).toString()
                // After a pick the typed text is cleared and focus is dropped, so the next tap
                // regains focus and reopens the list.
                DropdownMenuItem(
                    text = { AppText(text = label) },
                    onClick = {
                        onItemSelected(item)
                        queryState.value = label
                        typingState.value = false
                        textState.value = ""
                        expandedState.value = false
                        focusManager.clearFocus()
                    },
                )
            }
        }
    }
}
