package app.login

import app.ui.base.ViewModelEvent

/** The log-in button (or Done on the password field): send the user name and password. */
object SampleOrigin : ViewModelEvent
