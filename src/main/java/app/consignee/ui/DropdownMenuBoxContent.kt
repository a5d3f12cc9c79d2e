/*
 * Lays out the anchor row of an exposed dropdown: a single-line text field tied to the menu, an
 * optional edit icon, and the ExposedDropdownMenu filled by DropdownMenuContent. Each handler is a
 * remembered lambda object that is given the shared MutableStates, so focus changes, edits, the
 * Done key, the edit icon and dismissal all act on the same state instances. Menu visibility
 * follows shrinkMode, while the Boolean named modifier enables the field.
 */
package app.consignee.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.calendar.AppIcon
import app.calendar.AppTextField
import app.ui.actions.TrailingAction
import app.ui.common.FocusChangeLambda
import app.ui.common.OnValueChangeAction
import app.ui.input.KeyboardDoneLambda
import app.ui.menu.DismissMenuLambda
import app.ui.semantics.SemanticsLambda
import app.ui.theme.FieldContainer
import app.ui.theme.MenuBackground

/**
 * محتوای اصلی DropdownMenuBox
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExposedDropdownMenuBoxScope.DropdownMenuBoxContent(
    enabled: Boolean,
    selectedState: MutableState<Boolean>,
    modifier: Boolean,
    text: FocusManager,
    label: MutableState<String>,
    value: MutableState<Boolean>,
    nameState: Boolean,
    name: Dp,
    shrinkMode: Boolean,
    errorState: MutableState<Boolean>,
    listState: MutableState<Boolean>,
    title: String,
    icon: (Any?) -> Unit,
    options: List<Any?>,
    displayText: (Any?) -> String
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Keyed on enabled and selectedState only, so a new errorState instance on its own keeps
        // the old handler.
        val onFocusChange = remember(enabled, selectedState) {
            FocusChangeLambda(3, errorState, selectedState, enabled)
        }
        // menuAnchor ties the menu's position to this field, and weight(1f) gives the field
        // whatever width the edit icon leaves in the row.
        val fieldModifier = Modifier.weight(1f).menuAnchor().onFocusChanged(onFocusChange)

        // ساخت فیلد متنی
        val isLoadingError = listState.value
        // The field is read-only unless both listState and modifier are true: listState=true with
        // modifier=true gives false||false=false, while listState=false gives true whatever
        // modifier is.
        val expanded = !isLoadingError || !modifier
        val currentText = label.value
        val keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done)
        val onDone = remember(selectedState, text) { KeyboardDoneLambda(19, text, selectedState) }
        val keyboardActions = KeyboardActions(onDone = onDone)
        val colors = TextFieldDefaults.colors(
            focusedContainerColor = FieldContainer,
            unfocusedContainerColor = FieldContainer,
            disabledContainerColor = FieldContainer,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent
        )

        // هندلر تغییر متن
        val onValueChange = remember(enabled, label, value, selectedState) {
            // Rebuilt whenever any of its four captured inputs changes; label is also the source
            // of currentText.
            OnValueChangeAction(1, label, value, selectedState, enabled)
        }

        // The field's enabled flag comes from modifier, whereas the enabled parameter only reaches
        // the trailing icon and the focus and edit handlers.
        AppTextField(
            modifier = fieldModifier,
            readOnly = expanded,
            value = currentText,
            onValueChange = onValueChange,
            maxLines = 1,
            colors = colors,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            trailingIcon = { DropdownTrailingIcon(enabled, shrinkMode) },
            enabled = modifier
        )

        // آیکون ویرایش
        if (nameState && modifier && !listState.value) {
            Box(modifier = Modifier.padding(start = 2.dp).size(24.dp)) {
                val editIcon = Icons.Filled.Edit
                val tint = MaterialTheme.colorScheme.primary
                val semanticsAction = remember(title) { SemanticsLambda(title, 14) }
                // The literal true key never changes, so only the five captured values decide when
                // this handler is rebuilt.
                val onEditClick = remember(listState, true, label, value, icon, selectedState) {
                    TrailingAction(icon, listState, label, value, selectedState, 2)
                }
                // The alpha and clickable conditions repeat the enclosing listState check, so
                // while this box is shown the icon is opaque and clickable.
                AppIcon(
                    modifier = Modifier
                        .alpha(if (!listState.value) 1f else 0f)
                        .semantics(mergeDescendants = false, properties = semanticsAction)
                        .clickable(enabled = !listState.value, onClick = onEditClick),
                    imageVector = editIcon,
                    tint = tint
                )
            }
        }

        val menuModifier = Modifier
            .background(MenuBackground, RectangleShape)
            .heightIn(max = name)
        // Keyed on selectedState only, although errorState is captured as well.
        val onDismiss = remember(selectedState) { DismissMenuLambda(errorState, selectedState, 6) }
        ExposedDropdownMenu(
            expanded = shrinkMode,
            onDismissRequest = onDismiss,
            modifier = menuModifier
        ) {
            // محتوای منوی کشویی
            DropdownMenuContent(
                selectedState,
                label,
                listState,
                options,
                text,
                displayText,
                icon
            )
        }
    }
}
