package app.ui.locale

import androidx.compose.ui.unit.LayoutDirection

/** Right to left for the languages written so (Persian, Arabic, Hebrew, Urdu), else left to right. */
fun layoutDirectionFor(language: String): LayoutDirection =
    if (language in setOf("fa", "ar", "he", "iw", "ur")) LayoutDirection.Rtl else LayoutDirection.Ltr
