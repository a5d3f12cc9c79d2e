/*
 * SectionScreen wraps a section's form in a scrolling column and hands it, in lowered form, to
 * showActionBar together with the title, confirm label and callbacks. CollectSectionEffects
 * collects the view model's effect flow while it is composed and routes each effect.
 */
package app.consignee.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import app.compose.call
import app.consignee.PickupViewModel
import app.snackbar.SnackBarUtil
import app.snackbar.handle
import app.ui.event.ShowSnackBar
import veldetra.driver.sapost.R

/**
 * One screen of the create-consignment flow, drawn by the first commit's showActionBar: the title with its
 * back arrow (and the system back), the section's form, and its confirm button, enabled while the section's
 * rule holds.
 */
@Composable
fun SectionScreen(
    titleRes: Int,
    onBack: () -> Unit,
    confirmEnabled: Boolean,
    onConfirm: () -> Unit,
    confirmTextRes: Int = R.string.submitBtn,
    content: @Composable ColumnScope.() -> Unit,
) {
    // System back runs the same onBack that is handed to the action bar.
    BackHandler(onBack = onBack)
    // The scroll state is remembered inside the form, so a long form scrolls and keeps its
    // position across recompositions.
    val form: (Composer, Int) -> Unit = { c, _ ->
        c.call { Column(Modifier.verticalScroll(rememberScrollState()), content = content) }
    }
    showActionBar(confirmEnabled, titleRes, confirmTextRes, R.string.editConsignment, true, form, onBack, true, onConfirm,
        false, null, currentComposer, 0, 0)
}

/**
 * Hands the view model's effects to the screen while it shows: snackbars to [snackBarUtil] (when the
 * route gives one), the navigation effects this screen's NavigationEffectHandler branch takes
 * ([accepts]) to [onNavigationRequest].
 */
@Composable
fun CollectSectionEffects(
    viewModel: PickupViewModel,
    snackBarUtil: SnackBarUtil?,
    accepts: (Any) -> Boolean,
    onNavigationRequest: (Any) -> Unit,
) {
    // Keyed on viewModel: collection starts on entering composition, restarts for a new view model
    // and stops on leaving. Effects sent while the screen is gone are not handled here.
    LaunchedEffect(viewModel) {
        // Snackbars bypass accepts; this collector drops any other effect that accepts rejects.
        viewModel.effect.collect { effect ->
            if (effect is ShowSnackBar) snackBarUtil?.handle(effect) {}
            else if (accepts(effect)) onNavigationRequest(effect)
        }
    }
}
