/*
 * Provides the app's Material theme and sets the hosting window's status bar from
 * `AppColors.statusBar`. `AppTheme` resolves the dark-mode flag, then finds the window of an
 * enclosing dialog or the nearest activity. It picks dark or light status-bar icons from the bar
 * colour's luminance, sets the bar colour, and wraps the content in `MaterialTheme` with
 * `AppColorScheme`. Composer groups are opened and closed by hand in strictly nested order. The
 * restart scope re-invokes `AppTheme` with the flag resolved on this pass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.theme

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.view.View
import android.view.Window
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogWindowProvider
import androidx.core.view.WindowInsetsControllerCompat
import app.compose.call

/**
 * The 27 colours of the light scheme, in lightColorScheme's order; the rest keep their defaults.
 */
@JvmField
val AppColorScheme: ColorScheme = run {
    // Every argument is a `Color`, so a swapped or missing entry still compiles and silently moves
    // a colour into the neighbouring role.
    val scheme = lightColorScheme(
        ColorPalette.primary,
        ColorPalette.onPrimary,
        ColorPalette.primaryContainer,
        ColorPalette.onPrimaryContainer,
        ColorPalette.inversePrimary,
        ColorPalette.secondary,
        ColorPalette.onSecondary,
        ColorPalette.secondaryContainer,
        ColorPalette.onSecondaryContainer,
        ColorPalette.tertiary,
        ColorPalette.onTertiary,
        ColorPalette.tertiaryContainer,
        ColorPalette.onTertiaryContainer,
        ColorPalette.background,
        ColorPalette.onBackground,
        ColorPalette.surface,
        ColorPalette.onSurface,
        ColorPalette.surfaceVariant,
        ColorPalette.onSurfaceVariant,
        ColorPalette.surfaceTint,
        ColorPalette.inverseSurface,
        ColorPalette.inverseOnSurface,
        ColorPalette.error,
        ColorPalette.onError,
        ColorPalette.errorContainer,
        ColorPalette.onErrorContainer,
        ColorPalette.outline,
    )
    scheme
}

/**
 * `darkTheme` is only a starting value: whenever the defaults block recomputes, it is replaced by
 * the system night-mode setting.
 */
fun AppTheme(darkTheme: Boolean, content: @Composable () -> Unit, composer: Composer, changed: Int) {
    var isDarkTheme = darkTheme
    composer.startRestartGroup(-215503647)
    var darkIcons = false
    if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
        composer.startDefaults()
        // With bit 0 set, as on a restart, and valid defaults, recomputation is skipped and the
        // passed `darkTheme` stands.
        if ((changed and 1) != 0 && !composer.defaultsInvalid) {
            composer.skipToGroupEnd()
        } else {
            // `uiMode` masked with `0x30` equals 32 when the night flag is set; for example, a
            // `uiMode` of `0x21` masks to `0x20`, so `isDarkTheme` becomes true.
            isDarkTheme = ((composer.consume(LocalConfiguration) as Configuration).uiMode and 0x30) == 32
        }
        composer.endDefaults()
        // This overlays black at 20% alpha, so a white channel becomes 0 × 0.2 + 1 × 0.8 = 0.8.
        val defaultTransform: (Color) -> Color = { original -> Color.Black.copy(alpha = 0.2f).compositeOver(original) }
        // Two groups open here and close in reverse order further down, with the controller's
        // remembered slot in a third group nested inside the outer one.
        composer.startReplaceGroup(-715745933)
        composer.startReplaceGroup(1009281237)
        val localView: ProvidableCompositionLocal<View> = LocalView
        val parent = (composer.consume(localView) as View).parent
        // A dialog's view has a `DialogWindowProvider` parent, so that dialog's own window wins
        // over the activity's.
        var window: Window? = (parent as? DialogWindowProvider)?.window
        if (window == null) {
            // walk the context chain up to the hosting activity
            var context: Context = (composer.consume(localView) as View).context
            var found: Window? = null
            // The loop unwraps `ContextWrapper`s until it reaches an `Activity`; a context that is
            // neither ends the loop with `found` still null.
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
        composer.endReplaceGroup()
        val view = composer.consume(LocalView) as View
        composer.startReplaceGroup(-1044852491)
        // `or` evaluates both `changed` calls on every pass, because each one occupies a slot;
        // with `||`, a true first result would skip the second and shift every later slot.
        val keysChanged = composer.changed(view) or composer.changed(window)
        var remembered = composer.rememberedValue()
        if (keysChanged || remembered === Composer.Empty) {
            // No window gives a null controller, and that null is remembered like any other value
            // until the view or window changes.
            remembered = window?.let { WindowInsetsControllerCompat(it, view) }
            composer.updateRememberedValue(remembered)
        }
        val systemUiController = remembered as WindowInsetsControllerCompat?
        composer.endReplaceGroup()
        composer.endReplaceGroup()
        // For example, white has luminance 1 and gets dark icons, while black has 0 and keeps
        // light icons.
        val statusBarColor = AppColors.statusBar
        // dark status bar icons on a light status bar color
        if (statusBarColor.luminance() > 0.5f) {
            darkIcons = true
        }
        val transform = defaultTransform
        val insetsController = systemUiController
        if (insetsController != null) {
            insetsController.isAppearanceLightStatusBars = darkIcons
        }
        val statusWindow = window
        if (statusWindow != null) {
            // When dark icons are wanted and there is no insets controller, or it cannot show light
            // status bars, the color goes through transform first; otherwise statusBarColor is used
            // unchanged.
            statusWindow.setStatusBarColor(
                (
                    if (darkIcons && (insetsController == null || !insetsController.isAppearanceLightStatusBars))
                        transform.invoke(statusBarColor)
                    else statusBarColor
                ).toArgb()
            )
        }
        // The `Shapes` value fills `MaterialTheme`'s shapes parameter and the `Typography` from
        // `LocalTypography` fills its typography parameter, so the surrounding typography passes
        // through unchanged.
        val typography: Shapes = BorderDefaults.defaultBorder
        val shapes = composer.consume(LocalTypography) as Typography
        composer.call { MaterialTheme(AppColorScheme, typography, shapes, content) }
    } else {
        composer.skipToGroupEnd()
    }
    // The scope exists only when this group may need recomposing. Its lambda re-enters with
    // `isDarkTheme` and bit 0 of `changed` set, which takes the skip path in the defaults block.
    val scope: ScopeUpdateScope? = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c, _ -> AppTheme(isDarkTheme, content, c, updateChangedFlags(changed or 1)) }
    }
}
