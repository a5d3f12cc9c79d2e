/*
 * A singleton that holds one shared placement flag and two pass-through helpers. Both helpers
 * forward to the snackbar utility's showSnackBar, and the shorter one passes only the message and
 * the type.
 */
package app.calendar

import androidx.compose.material3.SnackbarDuration
import app.snackbar.SnackBarType
import app.snackbar.SnackBarUtil
import app.snackbar.showSnackBar

/**
 * Where the main screen's snackbars go ([flag] true: top of the screen, false: bottom; the main
 * screen sets it with the bottom bar's visibility) and the snackbar calls of the screens' effect
 * collectors.
 */
object SessionEventSender {
    /**
     * A plain mutable global: every reader sees the last value set, and it starts as false.
     */
    @JvmField
    var flag = false

    fun showSnackBar(
        service: SnackBarUtil,
        message: String,
        type: SnackBarType,
        actionLabel: String?,
        action: (() -> Unit)?,
        duration: SnackbarDuration,
    ) = service.showSnackBar(message, type, actionLabel, action, duration)

    fun showSnackBarWithType(service: SnackBarUtil, message: String, type: SnackBarType) =
        service.showSnackBar(message, type)
}
