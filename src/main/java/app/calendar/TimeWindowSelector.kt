/*
 * Draws a single-choice dropdown of TimeWindowModel items, where the caller holds the current
 * choice and the open state. The header shows the current model's name, and tapping the header or
 * its arrow asks the caller to flip expanded. Picking a menu item reports it through
 * onTimeWindowSelected and then requests closing, so the caller's state changes in that order. The
 * menu's width comes from the header row's measured size.
 */
package app.calendar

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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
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
import veldetra.app.domain.model.util.timeWindow.TimeWindowModel

@Composable
internal fun TimeWindowSelector(
    modifier: Modifier,
    items: Set<TimeWindowModel>,
    model: TimeWindowModel?,
    expanded: Boolean,
    onTimeWindowSelected: (TimeWindowModel) -> Unit,
    onExpandChange: (Boolean) -> Unit,
    enabled: Boolean
) {
    // A null model also hides everything, so nothing is shown until the caller has a current
    // selection, even when items exist.
    if (items.isEmpty() || model==null ||!enabled) return

    // This animated colour is used as the header text colour: primary while open, black while
    // closed.
    val borderColor by animateColorAsState(
        if (expanded) MaterialTheme.colorScheme.primary else Color.Black
    )

    // Size of the header row; the dropdown menu takes its width
    var rowSize by remember { mutableStateOf(IntSize.Zero) }

    Box(modifier = modifier) {
        Column {
            // onSizeChanged comes before defaultMinSize and padding, so rowSize covers the full
            // row, including padding and the 40.dp minimum height.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .onSizeChanged { rowSize = it }
                    .defaultMinSize(minHeight = 40.dp)
                    .clickable { onExpandChange(!expanded) }
                    .padding(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // The name is read straight from model, which the early return above has already
                // made non-null.
                AppText(
                    modifier = Modifier.weight(1f),
                    text = model.name,
                    style = TextStyles.bodyStyle.copy(
                        color = borderColor,
                        fontSize = 12.sp
                    ),
                )

                // The arrow button and the row click both call onExpandChange(!expanded), so the
                // caller decides the new state either way.
                IconButton(onClick = { onExpandChange(!expanded) }) {
                    Icon(
                        imageVector = if (expanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
                        contentDescription = null
                    )
                }
            }
            if (!expanded) {
                // The collapsed-state underline is 0.75.dp thick and disappears while the menu is
                // open.
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 0.75.dp,
                    color = ColorDivider
                )
            }
        }
        // Dismissing by tapping outside only requests false and never changes the selection.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { onExpandChange(false) },
            modifier = Modifier
                .background(ColorMenuBackground, RectangleShape)
                .width(with(LocalDensity.current) { rowSize.width.toDp() })
        ) {
            // An item shows as selected when it equals model under ==. The radio button's null
            // onClick leaves taps to the menu item, which selects that item and then closes the
            // menu.
            items.forEach { item ->
                DropdownMenuItem(
                    text = { Text(text = item.name) },
                    onClick = {
                        onTimeWindowSelected(item)
                        onExpandChange(false)
                    },
                    leadingIcon = {
                        RadioButton(selected = item == model, onClick = null)
                    }
                )
            }
        }
    }
}
