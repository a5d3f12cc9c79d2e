/*
 * Draws a rounded row with the name at the start, the value or a spinner right-aligned in the
 * middle, and an arrow at the end, with a dropdown menu anchored to the row. The only state is the
 * remembered expanded flag: a tap sets it, and a pick or a dismiss clears it. The items lambda is
 * called only while the menu composes its content, so each opening shows the list as it stands at
 * that moment.
 */
package app.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.TextStyles
import app.ui.components.AppText

/**
 * One labelled line with a picker: [name] and the chosen [value]; a tap opens the [items] (read when the
 * menu opens) as [itemText], and a pick reports it. While [isLoading] a progress circle stands for the value
 * and the line does not open.
 */
@Composable
fun <T> OneLine(
    name: String,
    value: String,
    isLoading: Boolean,
    items: () -> List<T>,
    itemText: (T) -> String,
    onItemSelected: (T) -> Unit,
) {
    val expanded = remember { mutableStateOf(false) }
    Box {
        // Loading disables only the tap; a menu that was opened earlier stays open until an item
        // is picked or the menu is dismissed.
        Row(
            Modifier
                .fillMaxWidth()
                .background(AppColors.neutralBackground, RoundedCornerShape(8.dp))
                .clickable(enabled = !isLoading) { expanded.value = true }
                .padding(horizontal = 12.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AppText(text = name, style = TextStyles.titleStyle.copy(color = AppColors.title, fontSize = 14.sp))
            // Weight 1 gives the value all the width left between the name and the arrow; a
            // one-line limit keeps a long value from making the row taller.
            Box(Modifier.weight(1f).padding(horizontal = 8.dp), contentAlignment = Alignment.CenterEnd) {
                if (isLoading) {
                    CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp)
                } else {
                    AppText(text = value, style = TextStyles.bodyStyle.copy(color = AppColors.text, fontSize = 13.sp), maxLines = 1)
                }
            }
            // The arrow is decoration only, so it has no content description.
            Icon(Icons.Filled.KeyboardArrowDown, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
        }
        // The menu closes before onItemSelected runs, so it is shut even if that callback throws.
        DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
            items().forEach { item ->
                DropdownMenuItem(
                    text = { Text(itemText(item)) },
                    onClick = {
                        expanded.value = false
                        onItemSelected(item)
                    },
                )
            }
        }
    }
}
