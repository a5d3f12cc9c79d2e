/*
 * Launches a permission request each time the host lifecycle reaches a chosen event, which by
 * default is every resume. A lifecycle observer is remembered per permission state and attached in
 * a disposable effect. The effect removes the observer when the composable leaves composition or
 * when the lifecycle or observer changes. As a result, the request is retried whenever the user
 * returns to the screen.
 */
package app.calendar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun RequestPermissionOnResume(
    permissionState: PermissionState,
    lifecycleEvent: Lifecycle.Event = Lifecycle.Event.ON_RESUME
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val lifecycle = lifecycleOwner.lifecycle

    // Keying remember on permissionState builds a new observer when a different state object is
    // passed. The effect below then swaps the old observer for the new one.
    val observer = remember(permissionState) { LifecycleEventObserver { _, event ->
        if (event == lifecycleEvent) {
            permissionState.launchPermissionRequest()
        }
    } }

    DisposableEffect(lifecycle, observer) {
        // With the androidx lifecycle registry, a newly added observer receives the events up to
        // the current state. If the owner is already resumed, the request can therefore launch at
        // once.
        lifecycle.addObserver(observer)
        // Removing the observer on dispose stops further requests after the composable leaves
        // composition or the keys change.
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }

}
