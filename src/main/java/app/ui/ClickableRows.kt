/*
 * Provides shared row pieces for list screens: a helper that turns a width and color into a solid
 * border stroke, and a full-width clickable row with a leading drawable, a localized title and an
 * optional trailing arrow.
 */
package app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.components.AppText
import app.calendar.DrawableIcon
import app.calendar.VectorIcon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.ui.res.stringResource

object ClickableRows {
    fun createBorderStroke(width: Dp, color: Color): BorderStroke {
        // The color is wrapped in a SolidColor brush because this BorderStroke takes a brush.
        return BorderStroke(width, SolidColor(color))
    }

    @Composable
    fun ClickableRow(
        titleRes: Int,
        iconRes: Int,
        showTrailingIcon: Boolean = true,
        onRowClick: () -> Unit,
    ) {
        // SpaceBetween pushes the icon-and-title group to the start edge and the arrow group to
        // the end; the whole row, gaps included, is the click target.
        Row(
            modifier = Modifier.fillMaxWidth().clickable { onRowClick() },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                DrawableIcon(iconRes, Modifier.size(25.dp))
                Spacer(Modifier.width(12.dp))
                AppText(text = stringResource(titleRes))
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (showTrailingIcon) {
                    // The auto-mirrored left arrow flips in right-to-left layouts and takes the
                    // theme's primary color.
                    VectorIcon(Modifier.size(25.dp), Icons.AutoMirrored.Filled.KeyboardArrowLeft, MaterialTheme.colorScheme.primary)
                }
            }
        }
    }
}
