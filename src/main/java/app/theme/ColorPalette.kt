/*
 * One flat set of scheme colours, read by the objects and values in AppColors.kt when they first
 * initialize.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/**
 * The light colour scheme's colours (ColorPalette.java holds the same literals as color01..color27 in this
 * order; Java cannot type a field as Color, so this object is the one compiled). The dark literals that the
 * Java file computes and drops are not kept.
 */
object ColorPalette {
    /**
     * Color(Long) treats each literal as a packed 32-bit ARGB value, the same encoding the hex
     * literals elsewhere use.
     */
    val primary = Color(4291930726L)
    /**
     * onPrimary, onSecondary, onTertiary, onError and surface share one literal, as do
     * onBackground and onSurface, so recolouring one of them means editing each.
     */
    val onPrimary = Color(4294967295L)
    val primaryContainer = Color(4290112511L)
    val onPrimaryContainer = Color(4278198056L)
    val secondary = Color(4280491808L)
    val onSecondary = Color(4294967295L)
    val secondaryContainer = Color(4288147711L)
    val onSecondaryContainer = Color(4278198052L)
    val tertiary = Color(4284111998L)
    val onTertiary = Color(4294967295L)
    val tertiaryContainer = Color(4292927743L)
    val onTertiaryContainer = Color(4279638327L)
    val error = Color(4290386458L)
    val errorContainer = Color(4294957782L)
    val onError = Color(4294967295L)
    val onErrorContainer = Color(4282449922L)
    val background = Color(4294704382L)
    val onBackground = Color(4279835677L)
    val surface = Color(4294967295L)
    val onSurface = Color(4279835677L)
    val surfaceVariant = Color(4294243572L)
    val onSurfaceVariant = Color(4282402892L)
    val outline = Color(4285560956L)
    val inverseOnSurface = Color(4293915122L)
    val inverseSurface = Color(4281217330L)
    val inversePrimary = Color(4282898175L)
    /**
     * surfaceTint has its own literal rather than primary's.
     */
    val surfaceTint = Color(4278216574L)
}
