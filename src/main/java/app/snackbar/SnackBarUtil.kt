package app.snackbar

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Groups the host state with a scope, so showSnackbar calls can be launched from both together.
 */
data class SnackBarUtil(
    val snackBarHostState: SnackbarHostState,
    val coroutineScope: CoroutineScope
    )

/** Shows a snackbar of the given type on the host, launched on the util's scope. */
fun SnackBarUtil.showSnackBar(
    message: String,
    snackBarType: SnackBarType,
    actionLabel: String? = null,
    onActionClick: (() -> Unit)? = null,
    duration: SnackbarDuration = SnackbarDuration.Short,
) {
    coroutineScope.launch {
        snackBarHostState.showSnackbar(
            VeldetraSnackBarVisuals(message, actionLabel, onActionClick, duration, snackBarType = snackBarType)
        )
    }
}
