/*
 * Sends received events to three outlets that both collectors share: the snackbar service, the
 * navState flag and the onBack callback. Each collector is a suspend function called once per
 * event. It matches the event's type and ignores a value that fits no branch. Nothing here sets
 * navState back to false, so resetting the flag is left to whoever owns the MutableState.
 */
package app.wallet

import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.MutableState
import app.calendar.SessionEventSender
import app.snackbar.SnackBarUtil
import app.consignee.NavigationState
import app.ui.event.NavStateRequested
import app.ui.event.NavigationRequested
import app.ui.event.ShowSnackBar
import app.actions.AbstractViewState
import app.actions.NavStateEnabled
import app.actions.NavigateRequested
import app.actions.ShowSnackBar as ShowSnackBarEvent

/**
 * EventCollector's other two collectors, moved here unchanged and left out of the build: the events
 * they match (app.consignee.NavigationState, app.ui.event.NavStateRequested and NavigationRequested,
 * app.actions.NavigateRequested and NavStateEnabled) exist nowhere in the tree under any name, and
 * nothing calls them (the wallet screen calls collectDialogEvent).
 */
class EventCollectorAppKinds(
    private val service: SnackBarUtil, private val navState: MutableState<Boolean>,
    private val onBack: (Any) -> Unit) {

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

    /**
     * Unlike collectNavigationEvent, this snackbar passes an action label and action, and uses
     * SnackbarDuration.Indefinite, so it stays until it is dismissed or acted on.
     */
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
}
