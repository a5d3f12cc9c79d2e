package app.wallet

import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.MutableState
import app.calendar.SessionEventSender
import gc.NavStateEffect
import gc.NavigateEffect
import gc.SnackBarEffect
import gc.WalletEffect
import app.snackbar.SnackBarUtil
/* The imports of the other two collectors, which join the build with their screens:
import app.consignee.NavigationState
import app.ui.event.NavStateRequested
import app.ui.event.NavigationRequested
import app.ui.event.ShowSnackBar
import app.actions.AbstractViewState
import app.actions.NavStateEnabled
import app.actions.NavigateRequested
import app.actions.ShowSnackBar as ShowSnackBarEvent
*/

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

    /* Joins the build with the screens that send these:
    suspend fun collectNavigationEvent(state: NavigationState) {
        when (state) {
            is ShowSnackBar -> SessionEventSender.showSnackBarWithType(
                service, state.message,
                state.type
            )

            is NavStateRequested -> {
                navState.value = true
            }

            is NavigationRequested -> {
                // onBack receives the whole event object, typed as Any.
                onBack(state)
            }
        }
    }

    suspend fun collectSnackBarEvent(state: AbstractViewState) {
        when (state) {
            is NavigateRequested -> onBack(state)

            is ShowSnackBarEvent -> SessionEventSender.showSnackBar(
                service,
                state.message, state.snackBarType, state.actionLabel,
                state.action, SnackbarDuration.Indefinite
            )

            // Matched by equality rather than `is`, so NavStateEnabled is a single value.
            NavStateEnabled -> { navState.value = true }
        }
    }
    */
}
