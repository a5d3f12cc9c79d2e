/*
 * Returns one of four values, chosen by the integer kind given at construction. Kind 0 gives the
 * system LocationManager, 1 gives a text tag for the first registered cell, and 2 gives the
 * tracker's battery percent. Any other kind gives the tracker's GMS availability.
 */
package app.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager
import android.os.Build
import android.telephony.CellIdentityNr
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoNr
import android.telephony.CellInfoWcdma

class LocationInfoSupplier(
    private val tracker: LocationTracker,
    private val kind: Int,
) : () -> Any? {
    @SuppressLint("MissingPermission", "HardwareIds")
    override fun invoke(): Any? = when (kind) {
        0 -> tracker.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The result is null if any exception is thrown while reading cell info, if the telephony
        // manager or cell list is null, or if no cell is registered.
        1 -> runCatching {
            val tm = tracker.gnssDiagnostics.telephonyManager
            (tm?.allCellInfo?.firstOrNull { it.isRegistered })?.let { info ->
                when {
                    info is CellInfoLte -> "LTE:${info.cellIdentity.ci}:${info.cellIdentity.tac}"
                    info is CellInfoWcdma -> "WCDMA:${info.cellIdentity.cid}:${info.cellIdentity.lac}"
                    info is CellInfoGsm -> "GSM:${info.cellIdentity.cid}:${info.cellIdentity.lac}"
                    // NR is matched only on API R and above; on older versions an NR cell falls
                    // through to its class name.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && info is CellInfoNr -> {
                        val id = info.cellIdentity as? CellIdentityNr
                        "NR:${id?.nci}:${id?.tac}"
                    }
                    else -> info.javaClass.simpleName
                }
            }
        }.getOrNull()
        2 -> tracker.getBatteryPercent()
        else -> tracker.isGmsAvailable()
    }
}
