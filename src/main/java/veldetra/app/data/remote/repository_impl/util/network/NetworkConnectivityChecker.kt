/*
 * Supplies SafeApiCall's connectivity check, which as written always returns true.
 */
package veldetra.app.data.remote.repository_impl.util.network

import android.content.Context

class NetworkConnectivityChecker(
    private val appContext: Context
) {

    fun isInternetAvailable(): Boolean {
        return true
    }
}
