/*
 * Supplies the owner context's location manager for kind 0, otherwise its telephony manager or
 * null.
 */
package app.location

import android.content.Context
import android.location.LocationManager
import android.telephony.TelephonyManager
import app.location.GnssLogger as LocationDiagnostics

class SystemServiceProvider(private val kind: Int, private val owner: LocationDiagnostics) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // The hard cast throws if no location service is returned.
        0 -> owner.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        else -> owner.context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    }
}
