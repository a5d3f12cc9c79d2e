package app.messages.contract

import app.snackbar.SnackBarType
import messagecontract.MessagesEffect

/** A snackbar on the messages screen. */
data class MessagesSnackBarEvent(val message: String, val snackBarType: SnackBarType) : MessagesEffect
