/*
 * Shared pieces of the collapsible detail cards: a padded, rounded background modifier and an
 * arrow icon. The icon holds no state of its own. It reads the caller's MutableState for the arrow
 * direction and writes the flipped value on tap, so every reader of that state recomposes
 * together.
 */
package consignment.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.calendar.VectorIcon
import app.theme.AppColors

/** The look of a detail card: full width on the light page colour with rounded corners. */
val cardModifier: Modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
    .background(AppColors.pageBackground, RoundedCornerShape(12.dp))

/** The arrow that opens and closes a card. */
@Composable
fun ExpandIcon(expanded: MutableState<Boolean>) {
    // Because padding comes before clickable, the 17 dp end gap lies outside the tap target.
    VectorIcon(
        Modifier.padding(end = 17.dp).clickable { expanded.value = !expanded.value },
        if (expanded.value) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
        AppColors.iconTint,
    )
}
