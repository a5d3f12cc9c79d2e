/*
 * Builds a clickable modifier that runs the caller's action only while enabled, first saving the
 * current wall-clock time in remembered state.
 */
package app.consignment.ui4

import androidx.compose.foundation.clickable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/** Clickable modifier that remembers when the last click was handled. */
fun Modifier.clickRipple(onClick: () -> Unit, enabled: Boolean): Modifier = composed {
    val lastClickTime = remember { mutableLongStateOf(0L) }
    clickable(onClick = {
        if (enabled) {
            lastClickTime.longValue = System.currentTimeMillis()
            onClick()
        }
    })
}
