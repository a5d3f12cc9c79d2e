/*
 * Named colours read by the screens. Almost all are derived from ColorPalette when the object
 * initializes, so editing a ColorPalette entry changes every name built on it. The top-level vals
 * serve the dropdowns, picture lists and report card.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/** The app's named colours beside the Material scheme (ColorPalette), by the names the screens read them. */
object AppColors {
    val primary = ColorPalette.primary
    /**
     * accent and primary are the same value.
     */
    val accent = ColorPalette.primary
    /**
     * highlight and selectedTab are both primary at 35% alpha, so they are equal.
     */
    val highlight = ColorPalette.primary.copy(alpha = 0.35f)
    val selectedTab = ColorPalette.primary.copy(alpha = 0.35f)
    val statusBar = Color.White
    val text = ColorPalette.secondary
    val title = ColorPalette.secondary
    val cardTextColor = ColorPalette.secondary
    val iconTint = ColorPalette.secondary
    /**
     * labelColor, secondaryText, secondaryTextColor and hint all resolve to outline.
     */
    val labelColor = ColorPalette.outline
    val secondaryText = ColorPalette.outline
    val secondaryTextColor = ColorPalette.outline
    val hint = ColorPalette.outline
    /**
     * divider, border and borderColor repeat one literal, and ColorConstants.DividerColor,
     * ColorConstants.borderColor and ColorDivider repeat it too, so changing it means editing
     * each.
     */
    val divider = Color(0xFFE0E0E0)
    val border = Color(0xFFE0E0E0)
    val borderColor = Color(0xFFE0E0E0)
    val searchFieldBackground = ColorPalette.surfaceVariant
    val neutralBackground = ColorPalette.surfaceVariant
    val cardBackground = ColorPalette.surfaceVariant
    /**
     * At 15% alpha, this is more transparent than highlight's 35%.
     */
    val dragHighlight = ColorPalette.primary.copy(alpha = 0.15f)
    val statusContent = ColorPalette.primary
    /**
     * statusBackground is primary at 10% alpha, while statusContent is full primary.
     */
    val statusBackground = ColorPalette.primary.copy(alpha = 0.1f)
    /**
     * Uses the same literal as SnackBarType.Success's background.
     */
    val payableBackground = Color(0xFFE8F5E9)
    val pageBackground = ColorPalette.surfaceVariant
    /** The manifest's badge for the app's own barcode refusals (duplicate, bad format): apart from the list under it. */
    val default = ColorPalette.errorContainer
}

/** Colours of the calendar, lists and fields, by the names those files read them. */
object ColorConstants {
    /**
     * ColorConstants mirrors many AppColors entries under other names; its default is outline, not
     * errorContainer as in AppColors.
     */
    val AccentColor = ColorPalette.primary
    /**
     * The only colour literal here that no other name shares.
     */
    val IntervalHighlight = Color(0xFF9E752C)
    val SecondaryBackground = ColorPalette.surfaceVariant
    val surfaceColor = ColorPalette.surfaceVariant
    val DividerColor = Color(0xFFE0E0E0)
    val borderColor = Color(0xFFE0E0E0)
    val DayBackground = Color.White
    val DayText = ColorPalette.secondary
    val WeekdayText = ColorPalette.outline
    /**
     * Friday uses the error pair: errorContainer for the background and error for the text.
     */
    val FridayBackground = ColorPalette.errorContainer
    val FridayText = ColorPalette.error
    val titleColor = ColorPalette.secondary
    val itemTextColor = ColorPalette.secondary
    val textColorFirst = ColorPalette.secondary
    val selectedTextColor = ColorPalette.primary
    val iconColor = ColorPalette.secondary
    val tint = ColorPalette.secondary
    val default = ColorPalette.outline
    val supportingButton = ColorPalette.surfaceVariant
}

/** Divider under the dropdown selectors' header rows. */
val ColorDivider = Color(0xFFE0E0E0)

/** Background of the dropdown selectors' menus. */
val ColorMenuBackground = Color.White

/** Light grey behind picture lists and cards. */
val LightGrayBackground = ColorPalette.surfaceVariant

/** The reports summary card, its inner panel and the total's text. */
val cardBackground = ColorPalette.primary
/**
 * panelBackground is primary at 60% alpha; cardBackground and totalTextColor are full primary.
 */
val panelBackground = ColorPalette.primary.copy(alpha = 0.6f)
val totalTextColor = ColorPalette.primary
