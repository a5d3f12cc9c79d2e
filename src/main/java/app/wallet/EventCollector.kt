package app.wallet

import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.MutableState
import app.calendar.SessionEventSender
import gc.NavStateEffect
import gc.NavigateEffect
import gc.SnackBarEffect
import gc.WalletEffect
import app.snackbar.SnackBarUtil

/** Event collectors wired with access to the snackbar + navigation bindings. */
class EventCollector(
    private val service: SnackBarUtil, private val navState: MutableState<Boolean>,
    private val onBack: (Any) -> Unit) {
    suspend fun collectDialogEvent(state: WalletEffect) {
        when (state) {
            is NavigateEffect -> onBack(state)
            is SnackBarEffect -> SessionEventSender.showSnackBar(
                service,
                state.message,
                state.type,
                state.actionLabel,
                state.action,
                SnackbarDuration.Short,
            )

            is NavStateEffect -> {
                // Only this branch can set navState to false. The other collectors only ever set
                // it to true.
                navState.value = state.value
            }

        }
    }

    // collectNavigationEvent and collectSnackBarEvent (for events that exist nowhere) stand in
    // EventCollectorAppKinds.kt, out of the build.
}
