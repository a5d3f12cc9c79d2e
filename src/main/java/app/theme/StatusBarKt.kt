package app.theme

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.Window
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogWindowProvider
import androidx.core.view.WindowInsetsControllerCompat

/**
 * The trailing constant passed to h0_2.e has no name here; treat it as part of the scheme and not
 * as a palette entry.
 */
@JvmField
val AppColorScheme: ColorScheme = run {
    val scheme = lightColorScheme(
        primary = ColorPalette.primary,
        onPrimary = ColorPalette.onPrimary,
        primaryContainer = ColorPalette.primaryContainer,
        onPrimaryContainer = ColorPalette.onPrimaryContainer,
        inversePrimary = ColorPalette.inversePrimary,
        secondary = ColorPalette.secondary,
        onSecondary = ColorPalette.onSecondary,
        secondaryContainer = ColorPalette.secondaryContainer,
        onSecondaryContainer = ColorPalette.onSecondaryContainer,
        tertiary = ColorPalette.tertiary,
        onTertiary = ColorPalette.onTertiary,
        tertiaryContainer = ColorPalette.tertiaryContainer,
        onTertiaryContainer = ColorPalette.onTertiaryContainer,
        background = ColorPalette.background,
        onBackground = ColorPalette.onBackground,
        surface = ColorPalette.surface,
        onSurface = ColorPalette.onSurface,
        surfaceVariant = ColorPalette.surfaceVariant,
        onSurfaceVariant = ColorPalette.onSurfaceVariant,
        surfaceTint = ColorPalette.surfaceTint,
        inverseSurface = ColorPalette.inverseSurface,
        inverseOnSurface = ColorPalette.inverseOnSurface,
        error = ColorPalette.error,
        onError = ColorPalette.onError,
        errorContainer = ColorPalette.errorContainer,
        onErrorContainer = ColorPalette.onErrorContainer,
        outline = ColorPalette.outline,
    )
    scheme
}

/**
 * Material theme with the app's scheme and shapes. The status bar takes AppColors.statusBar, with dark
 * icons when that colour is light. darkTheme defaults to the configuration's night mode; only the light
 * scheme exists.
 */
@Composable
fun AppTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    var darkIcons = false
    val localView = LocalView.current
    val parent = localView.parent
    var window: Window? = (parent as? DialogWindowProvider)?.window
    // The window is taken from the view's parent first; the context walk is only a fallback.
    if (window == null) {
        // walk the context chain up to the hosting activity
        var context: Context = localView.context
        var found: Window? = null
        // The loop ends at the first Activity, or at a context that is neither an Activity nor
        // a ContextWrapper, in which case the window stays null.
        while (true) {
            if (context is Activity) {
                found = context.window
            } else if (context is ContextWrapper) {
                context = context.baseContext
                continue
            }
            break
        }
        window = found
    }
    val view: View = localView
    // The controller is rebuilt only on first composition or when the view or window identity
    // changes.
    val insetsController = remember(view, window) { window?.let { WindowInsetsControllerCompat(it, view) } }
    val statusBarColor = AppColors.statusBar
    // dark status bar icons on a light status bar color
    if (statusBarColor.luminance() > 0.5f) {
        darkIcons = true
    }
    if (insetsController != null) {
        insetsController.isAppearanceLightStatusBars = darkIcons
    }
    val statusWindow = window
    if (statusWindow != null) {
        // When dark icons are wanted and the insets controller cannot show them, the color is
        // scrimmed with black first; otherwise statusBarColor is used unchanged.
        statusWindow.setStatusBarColor(
            (
                if (darkIcons && (insetsController == null || !insetsController.isAppearanceLightStatusBars))
                    Color.Black.copy(alpha = 0.2f).compositeOver(statusBarColor)
                else statusBarColor
            ).toArgb()
        )
    }
    MaterialTheme(colorScheme = AppColorScheme, shapes = BorderDefaults.defaultBorder, content = content)
}
