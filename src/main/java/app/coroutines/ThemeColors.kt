/*
 * Maps the colour names read by text fields, bars and party rows onto ColorPalette entries.
 * Several names share one entry, so changing that entry recolours all of them.
 */
package app.coroutines

import androidx.compose.ui.graphics.Color
import app.theme.ColorPalette

/** Colours of text fields, bars and party rows, by the names those files read them. */
object ThemeColors {
    val textPrimary = ColorPalette.secondary
    val hint = ColorPalette.outline
    val cursor = ColorPalette.primary
    val error = ColorPalette.error
    val fieldBackground = ColorPalette.surfaceVariant
    val LightBackground = ColorPalette.surfaceVariant
    val Surface = ColorPalette.surfaceVariant
    val DeleteButtonBackground = ColorPalette.errorContainer
    // Dark, so the bottom bar's white icons and labels and its primary indicator stand out on it.
    val navigationBar = ColorPalette.secondary
    /**
     * This is the only colour in the object that is fixed here rather than taken from the palette.
     */
    val gradientStart = Color(0xFFD1AA65)
}
