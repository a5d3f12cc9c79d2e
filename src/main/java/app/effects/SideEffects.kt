/*
 * Three collectors, one per screen, each suspend on their view model's effects flow, show snackbar
 * effects through SnackBarUtil and pass every other effect, unchanged, to the screen's callback.
 */
package app.effects

import app.changepassword.ChangePasswordViewModel
import app.messages.contract.MessagesSnackBarEvent
import messages.MessagesViewModel
import app.profile.ProfileViewModel
import app.ui.state.ShowSnackBarEvent
import app.passwordchange.ShowSnackBar
import app.snackbar.SnackBarUtil
import app.snackbar.showSnackBar

/** The change-password screen's effects: snackbars, and leaving the screen handed to [onResult]. */
suspend fun handlePasswordChangeSideEffects(
    viewModel: ChangePasswordViewModel,
    onResult: (Any?) -> Unit,
    snackBarUtil: SnackBarUtil,
) {
    // collect returns only when the flow completes, so the calling coroutine stays here until then
    // or until it is cancelled.
    viewModel.effects.collect { effect ->
        when (effect) {
            is ShowSnackBar -> snackBarUtil.showSnackBar(effect.message, effect.snackBarType, effect.actionLabel, effect.onActionClick)
            else -> onResult(effect)
        }
    }
}

/** The messages screen's effects: snackbars; leaving the screen goes to [onAction]. */
suspend fun handleMessagesSideEffects(viewModel: MessagesViewModel, onAction: (Any?) -> Any?, snackBarUtil: SnackBarUtil) {
    // Messages snackbars pass only the message and type, with no action label or click handler.
    viewModel.effects.collect { effect ->
        when (effect) {
            is MessagesSnackBarEvent -> snackBarUtil.showSnackBar(effect.message, effect.snackBarType)
            else -> onAction(effect)
        }
    }
}

/** The profile's effects: snackbars; the menu's destinations and the log-in flow go to [callback]. */
suspend fun handleProfileSideEffects(viewModel: ProfileViewModel, callback: (Any?) -> Unit, snackBarUtil: SnackBarUtil) {
    // Because of the else branch, a new effect type reaches callback without any change here.
    viewModel.effects.collect { effect ->
        when (effect) {
            is ShowSnackBarEvent -> snackBarUtil.showSnackBar(effect.message, effect.snackBarType, effect.actionLabel, effect.onActionClick)
            else -> callback(effect)
        }
    }
}
