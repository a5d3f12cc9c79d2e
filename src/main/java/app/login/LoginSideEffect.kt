package app.login

import app.ui.base.ViewModelEffect

/** What the user-name log-in view model sends to its screen. */
sealed class LoginSideEffect : ViewModelEffect

/** Logged in: go to the consignments home. */
object Forbidden : LoginSideEffect()
