package app.passwordchange

import app.ui.base.ViewModelEvent

/** What the change-password screen sends to its view model. */
sealed class PasswordChangeEvent : ViewModelEvent

/** Close the screen (also the second back press, ExitChangePasswordEvent in the back handler). */
object DismissPasswordChange : PasswordChangeEvent()

/** Send the three fields to /changePassword. */
object SubmitPasswordChange : PasswordChangeEvent()
