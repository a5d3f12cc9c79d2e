/*
 * Creates a SwipeRefreshState and keeps it across recompositions. The default trigger distance and
 * refreshing offset are converted from dp to pixels with the current density. After every
 * successful composition, the state receives the latest refreshing flag and pixel values.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

@Composable
fun rememberSwipeRefreshState(isRefreshing: Boolean, onRefresh: () -> Unit): SwipeRefreshState {
    val refreshTriggerDistance = SwipeRefreshDefaults.refreshTriggerDistance
    val refreshingOffset = SwipeRefreshDefaults.refreshingOffset
    // Fails composition at once if the default distance is zero or negative.
    require(refreshTriggerDistance > 0.dp) { "The refresh trigger must be greater than zero!" }
    val currentOnRefresh: CoroutineScope = rememberCoroutineScope()
    // Wrapping onRefresh lets the state object, which is built only once, still call the newest
    // lambda passed by the caller.
    val currentOnRefresh2: State<() -> Unit> = rememberUpdatedState(onRefresh)
    val density: Density = LocalDensity.current
    val pxTriggerDistance = with(density) { refreshTriggerDistance.toPx() }
    val pxRefreshingOffset = with(density) { refreshingOffset.toPx() }
    // Keyed on the coroutine scope, which stays the same while this call is in composition. Later
    // density or flag changes therefore reach the state only through update below.
    val animScope = remember(currentOnRefresh) { SwipeRefreshState(currentOnRefresh, currentOnRefresh2, pxRefreshingOffset, pxTriggerDistance) }
    SideEffect { animScope.update(isRefreshing, pxTriggerDistance, pxRefreshingOffset) }
    return animScope
}
