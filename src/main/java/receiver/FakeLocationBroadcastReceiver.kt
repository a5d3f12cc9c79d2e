/*
 * Calls the callback for every broadcast it receives without reading the intent.
 * SyncLocationService sends this action, limited to the app's package, whenever the engine flags a
 * fake location.
 */
package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receives "com.veldetra.app.DetectFakeLocation", which the location service sends when the location
 * is judged fake, and runs [onFakeLocation] (MainActivity hands LogoutCallback kind 0).
 */
class FakeLocationBroadcastReceiver(private val onFakeLocation: () -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        onFakeLocation()
    }
}
