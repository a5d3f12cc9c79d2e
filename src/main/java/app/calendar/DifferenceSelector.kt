/*
 * Draws a multi-select dropdown for a set of Service items, where the caller owns both the
 * selection and the open state. Taps only report intent, through onItemToggle and onExpandChange,
 * and the caller must pass back updated selectedItems and expanded values before anything on
 * screen changes. The header row lists the selected names, or a placeholder when none are
 * selected. It also records its measured size, which the menu below uses for its width. Picking an
 * item leaves the menu open, so several items can be toggled in one visit.
 */
package app.calendar

import veldetra.app.domain.model.util.timeDifference.TimeDifferenceModel as Service
import app.ui.components.AppText
import app.theme.TextStyles
import app.theme.ColorDivider
import app.theme.ColorMenuBackground
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun DifferenceSelector(
    modifier: Modifier,
    items: Set<Service>,
    selectedItems: Set<Service>,
    expanded: Boolean,
    onItemToggle: (Service) -> Unit,
    onExpandChange: (Boolean) -> Unit,
    enabled: Boolean
) {
    // With no items, or when disabled, the function returns before emitting any UI, so neither the
    // header nor the menu appears and the caller's expanded flag is left unchanged.
    if (items.isEmpty() || !enabled) return

    // This animated colour is used as the header text colour: primary while open, black while
    // closed, fading between the two when expanded changes.
    val borderColor by animateColorAsState(
        if (expanded) MaterialTheme.colorScheme.primary else Color.Black
    )

    // Size of the header row; the dropdown menu takes its width
    var rowSize by remember { mutableStateOf(IntSize.Zero) }

    Box(modifier = modifier) {
        Column {
            // onSizeChanged sits outside defaultMinSize and padding, so the recorded size is the
            // whole row, including its 8.dp padding and 40.dp minimum height.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .onSizeChanged { rowSize = it }
                    .defaultMinSize(minHeight = 40.dp)
                    .clickable { onExpandChange(!expanded) }
                    .padding(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // joinToString uses ", " by default and follows the set's iteration order, so
                // selecting A then B shows "A, B".
                AppText(
                    modifier = Modifier.weight(1f),
                    text = if (selectedItems.isEmpty())
                        "Select differences"
                    else
                        selectedItems.joinToString { it.name },
                    style = TextStyles.bodyStyle.copy(
                        color = borderColor,
                        fontSize = 12.sp
                    ),
                )

                // The icon repeats the row's own click action, so tapping either one flips
                // expanded through the caller.
                IconButton(onClick = { onExpandChange(!expanded) }) {
                    Icon(
                        imageVector = if (expanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
                        contentDescription = null
                    )
                }
            }
            // The underline is drawn only while collapsed; when open, the menu appears in its
            // place.
            if (!expanded) {
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth().height(0.75.dp),
                    color = ColorDivider
                )
            }
        }
        // The menu width converts the row's pixel width to dp, so 720 px at density 2 gives
        // 360.dp.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { onExpandChange(false) },
            modifier = Modifier
                .background(ColorMenuBackground, RectangleShape)
                .width(with(LocalDensity.current) { rowSize.width.toDp() })
        ) {
            // Each click only calls onItemToggle and never closes the menu. The checkbox has a
            // null onCheckedChange, so it just mirrors membership in selectedItems and leaves taps
            // to the menu item.
            items.forEach { item ->
                DropdownMenuItem(
                    text = { Text(text = item.name) },
                    onClick = { onItemToggle(item) },
                    leadingIcon = {
                        Checkbox(checked = item in selectedItems, onCheckedChange = null)
                    }
                )
            }
        }
    }
}
