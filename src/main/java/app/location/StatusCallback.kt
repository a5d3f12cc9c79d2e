/*
 * Converts each GNSS satellite-status update into statistics on the supplied GnssLogger. It
 * produces totals, used-in-fix counts, and C/N0 average, minimum, maximum and standard deviation
 * over satellites above 0 dB-Hz. It also refills the per-constellation maps. Engine start, stop
 * and first-fix events are passed to GnssLogger.log, and a first fix also sets the FixState flag.
 */
package app.location

import android.location.GnssStatus
import app.ui.FixState

internal class StatusCallback(private val tracker: GnssLogger) :
    GnssStatus.Callback() {
    override fun onSatelliteStatusChanged(status: GnssStatus) {
        // All three maps are cleared before the loop, so they reflect only this update.
        tracker.usedInFixByConstellation.clear()
        tracker.cn0SumByConstellation.clear()
        tracker.countByConstellation.clear()

        var total = 0
        var used = 0
        var strong = 0
        var cn0Sum = 0f
        var cn0SumSq = 0.0
        var cn0N = 0
        var max = 0f
        var min = Float.MAX_VALUE

        for (i in 0 until status.satelliteCount) {
            val constellation = status.getConstellationType(i)
            val cn0 = status.getCn0DbHz(i)
            total++
            if (cn0 > 0f) {
                // Satellites reporting 0 dB-Hz are left out of every C/N0 statistic and the
                // per-constellation maps, but still count toward total.
                cn0Sum += cn0; cn0SumSq += cn0.toDouble() * cn0; cn0N++
                if (cn0 > max) max = cn0
                if (cn0 < min) min = cn0
                // A satellite counts as strong at 20 dB-Hz or more.
                if (cn0 >= 20f) strong++
                // accumulate per-constellation
                tracker.cn0SumByConstellation[constellation] = (tracker.cn0SumByConstellation[constellation] ?: 0f) + cn0
                tracker.countByConstellation[constellation] = (tracker.countByConstellation[constellation] ?: 0) + 1
            }
            if (status.usedInFix(i)) {
                used++
                tracker.usedInFixByConstellation[constellation] = (tracker.usedInFixByConstellation[constellation] ?: 0) + 1
            }
        }

        tracker.satTotal = total
        tracker.satUsed = used
        tracker.strongCount = strong
        // When no satellite exceeds 0 dB-Hz, max stays 0, and min and avg are forced to 0 so the
        // Float.MAX_VALUE sentinel never reaches the tracker.
        tracker.cn0Max = max
        tracker.cn0Min = if (cn0N > 0) min else 0f
        tracker.cn0Avg = if (cn0N > 0) cn0Sum / cn0N else 0f
        val mean = tracker.cn0Avg
        // The variance is the mean of squares minus the squared mean. For readings 30 and 40:
        // 2500/2 - 35*35 = 25, giving std 5. Rounding can push the result slightly negative, which
        // is clamped to 0.
        tracker.cn0Std = if (cn0N > 0) {
            val varApprox = (cn0SumSq / cn0N) - mean.toDouble() * mean
            if (varApprox > 0) kotlin.math.sqrt(varApprox).toFloat() else 0f
        } else 0f
    }

    override fun onStarted() { GnssLogger.log("GNSS_FIX engine started") }
    override fun onStopped() { GnssLogger.log("GNSS_FIX engine stopped") }

    override fun onFirstFix(ttffMillis: Int) {
        // The flag is set before logging, so it is raised even though the log call drops the
        // message.
        FixState.gnssFirstFix = true
        GnssLogger.log("GNSS_FIX firstFix ttffMs=$ttffMillis")
    }
}
