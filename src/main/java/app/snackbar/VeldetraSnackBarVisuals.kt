/*
 * Snackbar visuals that also carry an action callback and a SnackBarType, so a host rendering them
 * can style them by type and run the action.
 */
package app.snackbar

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals

data class VeldetraSnackBarVisuals (
    override val message: String,
    override val actionLabel: String?,
    val onActionClick:(()->Unit)?,
    override val duration: SnackbarDuration,
    override val withDismissAction: Boolean = false,
    val snackBarType: SnackBarType,
    ) : SnackbarVisuals
