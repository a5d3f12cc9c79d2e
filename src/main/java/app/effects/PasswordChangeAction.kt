package app.effects

import app.ui.base.ViewModelEffect

/** What the change-password view model sends to its screen. */
interface PasswordChangeAction : ViewModelEffect {
    /** Leave the screen. */
    object OnDismissScreen : PasswordChangeAction
}
