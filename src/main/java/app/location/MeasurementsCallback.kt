/*
 * Turns each raw GNSS measurement event into aggregate values stored on the supplied GnssLogger.
 * It copies the receiver clock's discontinuity count, drift, bias and leap second, and counts
 * measurements with a carrier frequency. It also computes overall AGC average, minimum and
 * maximum, per-band AGC sums and counts, and an average baseband C/N0. Each event fully replaces
 * the previous values.
 */
package app.location

import android.location.GnssMeasurementsEvent
import android.os.Build

internal class MeasurementsCallback(private val tracker: GnssLogger) :
    GnssMeasurementsEvent.Callback() {
    override fun onGnssMeasurementsReceived(event: GnssMeasurementsEvent) {
        // Any throwable ends processing silently. Fields assigned before the failure keep their
        // new values, while the rest keep the previous event's values.
        try {
            val clock = event.clock
            tracker.hwClockDiscontinuityCount = clock.hardwareClockDiscontinuityCount
            tracker.driftNanosPerSecond = if (clock.hasDriftNanosPerSecond()) clock.driftNanosPerSecond else null
            tracker.biasNanos = if (clock.hasBiasNanos()) clock.biasNanos else null
            tracker.leapSecond = if (clock.hasLeapSecond()) clock.leapSecond else null

            val measurements = event.measurements
            tracker.measurementCount = measurements.size
            var sum = 0.0
            var cnt = 0
            var min = Double.MAX_VALUE
            // These sentinels are replaced by the first AGC reading. When no reading arrives, cnt
            // stays 0 and the results are set to null rather than exposing the sentinels.
            var max = -Double.MAX_VALUE
            // The band maps are cleared up front, so they hold only this event's measurements.
            tracker.agcSumByBand.clear()
            tracker.agcCountByBand.clear()

            // Baseband C/N0
            var basebandSum = 0.0
            var basebandCnt = 0

            // Measurements that report a carrier frequency
            var l1Count = 0
            measurements.forEach { meas ->
                val freq = if (meas.hasCarrierFrequencyHz()) meas.carrierFrequencyHz.toDouble() else null
                // l1Count counts every measurement that reports any carrier frequency, whatever
                // band it falls in.
                if (freq != null) {
                    l1Count++
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (meas.hasAutomaticGainControlLevelDb()) {
                        val agc = meas.automaticGainControlLevelDb
                        sum += agc
                        cnt++
                        if (min == Double.MAX_VALUE || agc < min) min = agc
                        if (max == -Double.MAX_VALUE || agc > max) max = agc
                        val band = freq?.let {
                            val hz = it
                            // A measurement at 1.6e9 Hz is labelled "L1" and one at 1.2e9 Hz is
                            // labelled "L2L5". One at 1.4e9 Hz is "other", and one without a
                            // carrier frequency is "unk".
                            when { hz in 1.16e9..1.31e9 -> "L2L5"; hz in 1.555e9..1.62e9 -> "L1"; else -> "other" }
                        } ?: "unk"
                        tracker.agcSumByBand[band] = (tracker.agcSumByBand[band] ?: 0.0) + agc
                        tracker.agcCountByBand[band] = (tracker.agcCountByBand[band] ?: 0) + 1
                    }
                }
                if (Build.VERSION.SDK_INT >= 30) {
                    if (meas.hasBasebandCn0DbHz()) {
                        basebandSum += meas.basebandCn0DbHz.toDouble()
                        basebandCnt++
                    }
                }
            }
            // The average is a simple mean over measurements that reported AGC. Readings of -3 and
            // -5 dB, for example, give -4.0.
            tracker.agcDbAvg = if (cnt > 0) sum / cnt else null
            tracker.agcDbMin = if (cnt > 0) min else null
            tracker.agcDbMax = if (cnt > 0) max else null
            tracker.basebandCn0Avg = if (basebandCnt > 0) basebandSum / basebandCnt else null
            tracker.l1Count = l1Count
        } catch (e: Throwable) {}
    }
}
