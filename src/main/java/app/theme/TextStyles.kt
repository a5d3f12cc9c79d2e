/*
 * A single font family and three text styles that share it and differ only in weight; callers copy
 * a style to add colour or size.
 */
package app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import veldetra.driver.sapost.R

/** The app's one font family, built from a single regular-weight font. */
@JvmField
val AppFontFamily = FontFamily(Font(R.font.app_font, FontWeight.Normal))

/**
 * Text styles built once (TextStyles.java holds the same through TextStyle constructors that only Kotlin can
 * call); the three kept styles differ only in weight: 400 for display, 700 for title, 500 for body. The
 * Material typography the Java file computes and drops is not kept.
 */
object TextStyles {
    // @JvmField turns each style into a static field for Java callers. Weights 700 and 500 have no
    // font of their own, so text in them is drawn from the one Normal font, which Compose may
    // embolden synthetically.
    @JvmField
    val displayStyle = TextStyle(fontWeight = FontWeight(400), fontStyle = FontStyle(0), fontFamily = AppFontFamily)

    @JvmField
    val titleStyle = TextStyle(fontWeight = FontWeight(700), fontStyle = FontStyle(0), fontFamily = AppFontFamily)

    @JvmField
    val bodyStyle = TextStyle(fontWeight = FontWeight(500), fontStyle = FontStyle(0), fontFamily = AppFontFamily)
}
