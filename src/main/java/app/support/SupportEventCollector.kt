/*
 * Bridges the support view model's event stream to the UI: CollectEvents gets a provider that
 * collects the events, and its handler sends navigation requests to the caller and snackbar
 * messages to SnackBarUtil.
 */
package app.support

import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.Composable
import app.snackbar.SnackBarUtil
import app.state.SupportViewModel
import app.support.model.SendMessageEvent
import app.support.model.ShowSnackBarEvent
import kotlinx.coroutines.flow.collectLatest

@Composable
fun CollectSupportEvents(
    supportVm: SupportViewModel,
    snackBarUtil: SnackBarUtil,
    onNavigateRequest: (SendMessageEvent) -> Unit,
) {
    CollectEvents(
        provider = { supportEvent ->
            supportVm.events.collectLatest {
                supportEvent(it)
            }
        }
    ) { event ->
        when (event) {
            is SendMessageEvent -> {
                onNavigateRequest(event)
            }

            is ShowSnackBarEvent -> {
                // The snackbar has no action button and a short duration, and its text and type
                // come straight from the event.
                snackBarUtil.setSnackBarState(
                    snackBarState = event.message,
                    type = event.snackBarType,
                    actionLabel = null,
                    onActionClick = null,
                    duration = SnackbarDuration.Short,
                )
            }
        }
    }
}
