/*
 * Calls the callback for every broadcast it receives without reading the context or intent; which
 * actions reach it depends on the filter it is registered with.
 */
package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receives "com.veldetra.app.AuthenticateBroadcast", sent when the session can no longer be renewed,
 * and runs [onAuthenticationLost] (MainActivity hands LogoutCallback kind 1).
 */
class AuthenticateBroadcastReceiver(private val onAuthenticationLost: () -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        onAuthenticationLost()
    }
}
