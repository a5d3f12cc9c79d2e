package app.snackbar

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

/**
 * Groups the host state with a scope, so showSnackbar calls can be launched from both together.
 */
data class SnackBarUtil(
    val snackBarHostState: SnackbarHostState,
    val coroutineScope: CoroutineScope
    )
