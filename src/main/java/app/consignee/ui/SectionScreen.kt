package app.consignee.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.consignee.PickupViewModel
import app.snackbar.SnackBarUtil
import app.snackbar.handle
import app.ui.BackButton
import app.ui.compose2.ActionButton
import app.ui.event.ShowSnackBar
import veldetra.driver.sapost.R

/**
 * One screen of the create-consignment flow: the title with its back arrow (and the system back),
 * the section's form, and its confirm button, enabled while the section's rule holds.
 */
@Composable
fun SectionScreen(
    titleRes: Int,
    onBack: () -> Unit,
    confirmEnabled: Boolean,
    onConfirm: () -> Unit,
    confirmTextRes: Int = R.string.submitBtn,
    isLoading: Boolean = false,
    content: @Composable ColumnScope.() -> Unit,
) {
    BackHandler(onBack = onBack)
    Column(Modifier.fillMaxSize()) {
        BackButton(Modifier.padding(horizontal = 8.dp), titleRes, onBackClick = onBack)
        Column(Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(horizontal = 16.dp), content = content)
        ActionButton(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            onClick = onConfirm,
            text = stringResource(confirmTextRes),
            isLoading = isLoading,
            enabled = confirmEnabled,
        )
    }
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
    LaunchedEffect(viewModel) {
        viewModel.effect.collect { effect ->
            if (effect is ShowSnackBar) snackBarUtil?.handle(effect) {}
            else if (accepts(effect)) onNavigationRequest(effect)
        }
    }
}
