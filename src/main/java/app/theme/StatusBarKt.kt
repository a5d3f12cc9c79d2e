package app.theme

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.view.View
import android.view.Window
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.lambdas.ComposableRestartLambda
import app.coroutines.g0_2
import app.coroutines.h0_2
import app.coroutines.j8_2
import app.coroutines.k8_2
import app.coroutines.x5
import app.ui.zc_2
import e2.l_2
import e2.q_2
import e2.s2_2
import e2.t1_2
import x2.r_2

/**
 * The trailing constant passed to h0_2.e has no name here; treat it as part of the scheme and not
 * as a palette entry.
 */
@JvmField
val AppColorScheme: g0_2 = run {
    val scheme = h0_2.e(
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
        -134217728
    )
    // touches d2.e_2 so it is initialized together with the color scheme
    d2.e_2.a
    scheme
}

fun AppTheme(darkTheme: Boolean, content: m2.c_2, composer: q_2, changed: Int) {
    var isDarkTheme = darkTheme
    composer.X(-215503647)
    var darkIcons = false
    // The whole theme body is skipped, and only the restart scope below runs, when the arguments
    // are unchanged and the composer allows skipping.
    if (composer.N(changed and 1, (changed and 0x11) != 16)) {
        composer.S()
        if ((changed and 1) != 0 && !composer.x()) {
            composer.Q()
        } else {
            // The passed darkTheme is overridden here from the configuration: uiMode masked with
            // 0x30 equal to 32 (UI_MODE_NIGHT_YES) means night mode.
            isDarkTheme = ((composer.j(AndroidCompositionLocals_androidKt.a) as Configuration).uiMode and 0x30) == 32
        }
        composer.q()
        val defaultTransform = me.c_2.b
        composer.W(-715745933)
        composer.W(1009281237)
        val localView: s2_2 = AndroidCompositionLocals_androidKt.f
        val parent = (composer.j(localView) as View).parent
        var window: Window? = (parent as? q4.q_2)?.getWindow_2()
        // The window is taken from the view's parent first; the context walk is only a fallback.
        if (window == null) {
            // walk the context chain up to the hosting activity
            var context: Context = (composer.j(localView) as View).context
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
        composer.p(false)
        val view = composer.j(AndroidCompositionLocals_androidKt.f) as View
        composer.W(-1044852491)
        val keysChanged = composer.f(view) or composer.f(window)
        var remembered = composer.K()
        // The controller is rebuilt only on first composition or when the view or window identity
        // changes.
        if (keysChanged || remembered === l_2.a) {
            remembered = me.a_2(view, window)
            composer.g0(remembered)
        }
        val systemUiController = remembered as me.a_2
        composer.p(false)
        composer.p(false)
        val statusBarColor = AppColors.statusBar
        // dark status bar icons on a light status bar color
        if (x2.h0_2.q(statusBarColor) > 0.5f) {
            darkIcons = true
        }
        val transform = me.c_2.b
        val insetsController = systemUiController.c
        if (insetsController != null) {
            (insetsController.b as zc_2).d(darkIcons)
        }
        val statusWindow = systemUiController.b
        if (statusWindow != null) {
            // When dark icons are wanted and there is no insets controller, or its b() returns
            // false, the color goes through transform first; otherwise statusBarColor is used
            // unchanged.
            statusWindow.setStatusBarColor(
                x2.h0_2.y(
                    if (darkIcons && (insetsController == null || !(insetsController.b as zc_2).b()))
                        (transform.invoke(r_2(statusBarColor)) as r_2).a
                    else statusBarColor
                )
            )
        }
        val typography: x5 = AppTypography.typography
        val shapes = composer.j(k8_2.a) as j8_2
        b2.s2_2.b(AppColorScheme, typography, shapes, content, composer, 3126)
    } else {
        composer.Q()
    }
    val scope: t1_2? = composer.r()
    // The restart lambda gets isDarkTheme, which may already be the configuration value and not
    // the caller's argument.
    if (scope != null) {
        scope.d = ComposableRestartLambda(isDarkTheme, content, changed, 2)
    }
}
