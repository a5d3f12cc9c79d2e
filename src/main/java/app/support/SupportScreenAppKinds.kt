/*
 * A support screen body that picks between a shimmer placeholder and the form by the type of its
 * state. Beside that choice, a collector forwards events to the snackbar host and to the
 * navigation callback.
 */
package app.support

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.snackbar.SnackBarUtil
import app.state.SupportViewModel
import app.support.model.SendMessageEvent

/**
 * SupportContent's first-commit loading branch and second effect collector, moved here unchanged and
 * left out of the build. The support form loads nothing: its state (bc.SupportState: subject, message,
 * isLoading while sending) has no screen type and no LoadingScreen, and ShimmerList and VazirmatinTheme
 * exist nowhere in the tree. CollectSupportEvents (SupportEventCollector.kt, out of the build) would
 * collect BaseViewModel2.events, the view model's own event channel, taking the screen's events from
 * it; the form (ChatScreenContent kind 0) collects the view model's effects itself.
 */
@Composable
fun SupportScreenAppKinds(
    supportVm: SupportViewModel,
    snackBarUtil: SnackBarUtil,
    onNavigateRequest: (SendMessageEvent) -> Unit,
) {

    // The state is read once per composition, so the branch below follows whichever type it holds
    // at that moment.
    val uiState = supportVm.state.value

        // Five shimmer rows stand in for content until loading ends.
        if (uiState.type is SupportState.LoadingScreen) {
            // The row count is a constant, not derived from any data, and the background comes
            // from the theme's colour set.
            ShimmerList(
                modifier = Modifier.background(color = VazirmatinTheme.colors.grey_100),
                repeatCount = 5,
            )
        } else {
            // The form: SupportContent's ChatScreenContent kind 0.
        }

        // Sits outside the loading branch, so events are collected while the shimmer shows too.
        CollectSupportEvents(supportVm, snackBarUtil, onNavigateRequest)
}
