/*
 * Gathers GNSS, location-provider and cellular diagnostics and formats them as single-line
 * key=value records that are passed to the companion log function. StatusCallback and
 * MeasurementsCallback write the latest satellite and raw-measurement statistics into the public
 * fields and maps. summary and the two snapshot methods read those values back. onLocation is the
 * per-fix entry point. It compares each fix with the previous one and with the network provider's
 * cached fix, emits a FIX line, and adds a SUSPECT line plus provider and cell snapshots when a
 * heuristic trips.
 */
package app.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.GnssMeasurementsEvent
import android.location.GnssStatus
import android.location.Location
import android.location.LocationManager
import android.location.OnNmeaMessageListener
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.telephony.CellIdentityNr
import android.telephony.CellInfo
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoNr
import android.telephony.CellInfoWcdma
import android.telephony.CellSignalStrengthNr
import android.telephony.TelephonyManager
import app.runner.RunnableDispatcher
import java.util.Locale

/**
 * The lint permission check is suppressed for the whole class. The location and telephony calls
 * sit inside try blocks, so a thrown SecurityException becomes a null result or an error line
 * instead of propagating.
 */
@SuppressLint("MissingPermission")
class GnssLogger(val context: Context) {
    var statusCallback: GnssStatus.Callback? = null
    var measurementsCallback: GnssMeasurementsEvent.Callback? = null
    var enabled: Boolean = false

    /**
     * This handler is bound to the main looper and passed to addNmeaListener, so NMEA sentences
     * are delivered on the main thread.
     */
    val handler = Handler(Looper.getMainLooper())
    val locationManager by lazy { context.getSystemService(Context.LOCATION_SERVICE) as LocationManager }
    /**
     * The service is fetched on first use and cast to a nullable type, so a device without a
     * telephony service yields null and logCells reports "no telephony" instead of crashing.
     */
    val telephonyManager by lazy { context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager? }

    // Latest GNSS status and measurement values
    var satTotal: Int = 0
    /**
     * StatusCallback rewrites these counts on every satellite-status update. satUsed counts every
     * satellite flagged usedInFix, even one whose C/N0 is 0. The cn0 statistics and strongCount
     * only cover satellites with C/N0 above 0.
     */
    var satUsed: Int = 0
    var cn0Avg: Float = 0f
    var cn0Max: Float = 0f
    var cn0Min: Float = 0f
    var cn0Std: Float = 0f
    var strongCount: Int = 0
    /**
     * These stay null when the latest measurement event had no measurement reporting an AGC level,
     * and summary then prints "--".
     */
    var agcDbAvg: Double? = null
    var agcDbMin: Double? = null
    var agcDbMax: Double? = null
    var measurementCount: Int = 0
    var basebandCn0Avg: Double? = null
    var l1Count: Int = 0
    var driftNanosPerSecond: Double? = null
    var biasNanos: Double? = null
    var leapSecond: Int? = null
    /**
     * The value is -1 until the first measurement event arrives; after that it holds the clock's
     * hardware discontinuity count.
     */
    var hwClockDiscontinuityCount: Int = -1
    val scheduler = RunnableDispatcher(2, this)
    /**
     * Keys are GnssStatus constellation type constants. StatusCallback clears all three maps
     * before refilling them, so they describe only the latest status update.
     */
    val usedInFixByConstellation = HashMap<Int, Int>()
    val cn0SumByConstellation = HashMap<Int, Float>()
    val countByConstellation = HashMap<Int, Int>()
    /**
     * Keys are the band labels assigned by MeasurementsCallback ("L1", "L2L5", "other", "unk").
     * These maps are cleared per event just like the constellation maps.
     */
    val agcSumByBand = HashMap<String, Double>()
    val agcCountByBand = HashMap<String, Int>()

    /**
     * This holds a private copy of the previous fix and is null until the first onLocation call.
     * On that first call, jumpM, dtS and impliedKmh print as "--".
     */
    private var lastLocation: Location? = null

    fun summary(): String {
        return "satUsed=$satUsed satTotal=$satTotal cn0Avg=${formatFloat(cn0Avg)} cn0Max=${formatFloat(cn0Max)} cn0Min=${formatFloat(cn0Min)} cn0Std=${formatFloat(cn0Std)} strong=$strongCount agcDb=${formatDouble(agcDbAvg)} agcMin=${formatDouble(agcDbMin)} agcMax=${formatDouble(agcDbMax)} hwClockDisc=$hwClockDiscontinuityCount"
    }

    /**
     * The result is null when the provider is disabled, when it has no cached fix, or when any
     * call throws, so callers only need a null check.
     */
    fun lastKnownLocation(provider: String): Location? {
        return try {
            if (locationManager.isProviderEnabled(provider)) {
                locationManager.getLastKnownLocation(provider)
            } else null
        } catch (e: Throwable) { null }
    }

    fun logCells(reason: String) {
        try {
            val tm = telephonyManager
            if (tm == null) {
                GnssLogger.log("CELL reason=$reason | no telephony")
                return
            }
            val list = tm.allCellInfo
            if (list.isNullOrEmpty()) {
                GnssLogger.log("CELL reason=$reason | no cell info (count=0)")
                return
            }
            // The comparator orders the cells before the list is cut to six. The count field still
            // reports the full list size, so 9 cells give count=9 followed by six descriptions.
            val sorted = list
                .sortedWith(CellRegisteredComparator())
            val shown = sorted.take(6)
            val sb = StringBuilder()
            sb.append("CELL reason=").append(reason).append(" count=").append(list.size)
            shown.forEach { info -> sb.append(" | ").append(describeCell(info)) }
            GnssLogger.log(sb.toString())
        } catch (t: Throwable) {
            GnssLogger.log("CELL reason=$reason error=${t.message}")
        }
    }

    /**
     * A distance is computed only when both fixes in a pair exist; otherwise it prints "--". A
     * detail line follows for each provider that has a cached fix.
     */
    fun logProviders(reason: String) {
        try {
            val gps = lastKnownLocation(LocationManager.GPS_PROVIDER)
            val net = lastKnownLocation(LocationManager.NETWORK_PROVIDER)
            val pass = lastKnownLocation(LocationManager.PASSIVE_PROVIDER)
            val distGN = if (gps != null && net != null) gps.distanceTo(net) else null
            val distGP = if (gps != null && pass != null) gps.distanceTo(pass) else null
            GnssLogger.log("PROVSNAP reason=$reason gpsNetDistM=${formatFloat(distGN?.toFloat())} gpsPassiveDistM=${formatFloat(distGP?.toFloat())}")
            if (gps != null) GnssLogger.log("  PROV gps ${GnssLogger.describeLocation(gps)}")
            if (net != null) GnssLogger.log("  PROV network ${GnssLogger.describeLocation(net)}")
            if (pass != null) GnssLogger.log("  PROV passive ${GnssLogger.describeLocation(pass)}")
        } catch (t: Throwable) {
            GnssLogger.log("PROVSNAP reason=$reason error=${t.message}")
        }
    }

    // NMEA sentences go to the diagnostics log as they arrive.
    fun registerNmeaListener(reason: String) {
        try {
            // The lambda prefixes each sentence with "NMEA " and ignores the timestamp argument. A
            // failure to register is reported as a log line rather than thrown.
            locationManager.addNmeaListener(OnNmeaMessageListener { message, _ -> GnssLogger.log("NMEA $message") }, handler)
            GnssLogger.log("NMEA listener registered reason=$reason")
        } catch (t: Throwable) {
            GnssLogger.log("NMEA registration failed reason=$reason | ${t.message}")
        }
    }

    // Snapshot of the last known provider fixes and the visible cells.
    fun scheduleFixRequests(reason: String) {
        // The provider snapshot runs before the cell snapshot, and both lines carry the same
        // reason tag so they can be matched up.
        logProviders(reason)
        logCells(reason)
    }

    fun logSatelliteSnapshot(reason: String) {
        // Only constellations with at least one satellite above 0 dB-Hz in the latest status
        // appear, because countByConstellation is filled only for those satellites.
        GnssLogger.log("SAT_SNAPSHOT reason=$reason cn0AvgByConstellation=[${countByConstellation.entries.map(EntryFormatter(0, this)).joinToString(",")}]")
    }

    fun logMeasurementSnapshot(reason: String) {
        // The entries come from the most recent measurement event only, since MeasurementsCallback
        // clears the band maps at the start of each event.
        GnssLogger.log("MEAS_SNAPSHOT reason=$reason agcAvgByBand=[${agcCountByBand.entries.map(EntryFormatter(1, this)).joinToString(",")}]")
    }

    fun onLocation(from: String, loc: Location) {
        // Movement heuristics
        val prev = lastLocation
        val dist = prev?.let { loc.distanceTo(it) }
        // The interval uses elapsedRealtimeNanos, a monotonic clock, so wall-clock changes do not
        // distort it.
        val dt = prev?.let { (loc.elapsedRealtimeNanos - it.elapsedRealtimeNanos) / 1_000_000_000.0 }
        // dist!! cannot fail here, because a non-null prev always produces a non-null dist. The dt
        // > 0 check avoids dividing by zero or by a negative interval. For example, 100 m over 2 s
        // gives (100/2)*3.6 = 180 km/h.
        val speedKmh = if (prev != null && dt != null && dt > 0) (dist!!.toDouble() / dt) * 3.6 else null
        // A copy is stored rather than the caller's object, so later changes to that object cannot
        // alter the reference point.
        lastLocation = Location(loc)

        // Compare with NETWORK provider snapshot for sanity
        val net = lastKnownLocation(LocationManager.NETWORK_PROVIDER)
        val netDist = if (net != null) loc.distanceTo(net) else null
        // This measures the network fix's age against the current clock, not against loc. A cached
        // network fix from 45 s ago therefore gives netAge=45.0 and is excluded from the
        // disagreement check below.
        val netAge = if (net != null) (SystemClock.elapsedRealtimeNanos() - net.elapsedRealtimeNanos) / 1_000_000_000.0 else null
        val netAcc = if (net?.hasAccuracy() == true) net.accuracy else null

        // One line per received fix
        GnssLogger.log(
            "FIX src=$from ${GnssLogger.describeLocation(loc)} jumpM=${formatFloat(dist)} dtS=${formatDouble(dt)} impliedKmh=${formatDouble(speedKmh)} reportedKmh=${formatDouble(loc.speed.toDouble() * 3.6)} " +
            "${summary()} netRefDistM=${formatFloat(netDist)} netRefAgeS=${formatDouble(netAge)} netRefAccM=${formatFloat(netAcc)}"
        )

        // Suspicion heuristics
        val reasons = mutableListOf<String>()
        // 1) Impossible implied speed
        if (speedKmh != null && speedKmh > 220.0) {
            // For example, 1000 m in 10 s implies 360 km/h, which exceeds 220 and is flagged. The
            // first fix never triggers this check because speedKmh is still null.
            reasons += "impliedKmh=${formatDouble(speedKmh)}>${formatDouble(220.0)}"
        }
        // 2) Network not consistent even when accuracy said decent
        if (loc.hasAccuracy() && loc.accuracy <= 60f) {
            // The disagreement check runs only when the fix claims at most 60 m accuracy and the
            // network fix exists and is no older than 30 s.
            if (netDist != null && netAge != null && netAge <= 30.0) {
                // The margin widens by the network fix's own accuracy. With netAcc=40 the margin
                // is 540 m, so a 600 m gap is flagged. With no network accuracy the margin is 500
                // m.
                val margin = 500f + (netAcc ?: 0f)
                if (netDist > margin) {
                    reasons += "netDisagree dist=${formatFloat(netDist)}M>margin=${formatFloat(margin)}M (accM=${formatFloat(loc.accuracy)} netAccM=${formatFloat(netAcc)} netAgeS=${formatDouble(netAge)})"
                }
            }
        }

        // A suspect fix is followed by fresh provider and cell snapshots tagged "suspect", giving
        // context for the flagged position.
        if (reasons.isNotEmpty()) {
            GnssLogger.log("SUSPECT src=$from reasons=[${reasons.joinToString("; ")}] ${GnssLogger.describeLocation(loc)}")
            logProviders("suspect")
            logCells("suspect")
        }
    }

    companion object {
        /**
         * Locale.US fixes the decimal separator as '.' regardless of device locale. For example,
         * 12.345f becomes "12.3", and null becomes "--".
         */
        fun formatFloat(value: Float?): String = value?.let { String.format(Locale.US, "%.1f", it) } ?: "--"
        fun formatDouble(value: Double?): String = value?.let { String.format(Locale.US, "%.1f", it) } ?: "--"

        fun log(message: String) {
            // Output is disabled; the message is dropped.
            @Suppress("UNUSED_VARIABLE")
            val sink = DebugLog
        }

        fun describeLocation(loc: Location): String {
            val now = System.currentTimeMillis()
            val ageMs = try {
                (SystemClock.elapsedRealtimeNanos() - loc.elapsedRealtimeNanos) / 1_000_000
            } catch (e: Throwable) { -1L }
            // This compares the fix's UTC time with the system wall clock in milliseconds. A
            // negative value means the fix timestamp is behind the system time.
            val ttMinusNow = loc.time - now
            // isMock exists only from Android S; earlier versions fall back to the older
            // isFromMockProvider flag.
            val isMock = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) loc.isMock else loc.isFromMockProvider
            val latStr = String.format(java.util.Locale.US, "%.6f", loc.latitude)
            val lonStr = String.format(java.util.Locale.US, "%.6f", loc.longitude)
            val speedMps: Double? = if (loc.hasSpeed()) loc.speed.toDouble() else null

            val accM: Double? = if (loc.hasAccuracy()) loc.accuracy.toDouble() else null
            // Speed, bearing and vertical accuracy are only readable from API 26. Below that they,
            // like any value whose has-check fails, print as "--".
            val speedAccMps: Double? = if (Build.VERSION.SDK_INT >= 26 && loc.hasSpeedAccuracy()) loc.speedAccuracyMetersPerSecond.toDouble() else null
            val bearingDeg: Double? = if (loc.hasBearing()) loc.bearing.toDouble() else null
            val bearingAccDeg: Double? = if (Build.VERSION.SDK_INT >= 26 && loc.hasBearingAccuracy()) loc.bearingAccuracyDegrees.toDouble() else null
            val hasAlt = loc.hasAltitude()
            val altMeters: Double? = if (loc.hasAltitude()) loc.altitude else null
            val vAccM: Double? = if (Build.VERSION.SDK_INT >= 26 && loc.hasVerticalAccuracy()) loc.verticalAccuracyMeters.toDouble() else null

            return "provider=" + loc.provider +
                " lat=" + latStr +
                " lng=" + lonStr +
                " accM=" + formatDouble(accM) +
                " spdMps=" + formatDouble(speedMps) +
                " spdAccMps=" + formatDouble(speedAccMps) +
                " brgDeg=" + formatDouble(bearingDeg) +
                " brgAccDeg=" + formatDouble(bearingAccDeg) +
                " hasAlt=" + hasAlt +
                " altM=" + formatDouble(altMeters) +
                " vAccM=" + formatDouble(vAccM) +
                " gpsTime=" + loc.time +
                " ageMs=" + ageMs +
                " gpsMinusSysMs=" + ttMinusNow +
                " mock=" + isMock
        }

        fun describeCell(info: CellInfo): String {
            // The prefix marks the serving cell ("reg") versus a neighbour ("nbr"), and it is
            // still available in the catch branch.
            val reg = if (info.isRegistered) "reg" else "nbr"
            return try {
                when (info) {
                    is CellInfoLte -> {
                        val id = info.cellIdentity
                        val ss = info.cellSignalStrength
                        // From API 28 the string forms are used. Before that, the integer getters
                        // are converted to text.
                        val mcc = if (Build.VERSION.SDK_INT >= 28) id.mccString else id.mcc.toString()
                        val mnc = if (Build.VERSION.SDK_INT >= 28) id.mncString else id.mnc.toString()
                        // The EARFCN requires API 24; on older versions -1 is printed in its
                        // place.
                        val earfcn = if (Build.VERSION.SDK_INT >= 24) id.earfcn else -1
                        "$reg=LTE mcc=$mcc mnc=$mnc ci=${id.ci} pci=${id.pci} tac=${id.tac} earfcn=$earfcn dbm=${ss.dbm} lvl=${ss.level}"
                    }
                    is CellInfoGsm -> {
                        val id = info.cellIdentity
                        val ss = info.cellSignalStrength
                        val mcc = if (Build.VERSION.SDK_INT >= 28) id.mccString else id.mcc.toString()
                        val mnc = if (Build.VERSION.SDK_INT >= 28) id.mncString else id.mnc.toString()
                        "$reg=GSM mcc=$mcc mnc=$mnc cid=${id.cid} lac=${id.lac} dbm=${ss.dbm} lvl=${ss.level}"
                    }
                    is CellInfoWcdma -> {
                        val id = info.cellIdentity
                        val ss = info.cellSignalStrength
                        val mcc = if (Build.VERSION.SDK_INT >= 28) id.mccString else id.mcc.toString()
                        val mnc = if (Build.VERSION.SDK_INT >= 28) id.mncString else id.mnc.toString()
                        "$reg=WCDMA mcc=$mcc mnc=$mnc cid=${id.cid} lac=${id.lac} psc=${id.psc} dbm=${ss.dbm} lvl=${ss.level}"
                    }
                    else -> {
                        // NR cells are described only from API 30. The safe casts mean a missing
                        // identity or signal prints "null" fields instead of throwing. Any other
                        // cell type prints just its class name.
                        if (Build.VERSION.SDK_INT >= 30 && info is CellInfoNr) {
                            val id = info.cellIdentity as? CellIdentityNr
                            val ss = info.cellSignalStrength as? CellSignalStrengthNr
                            "$reg=NR mcc=${id?.mccString} mnc=${id?.mncString} nci=${id?.nci} pci=${id?.pci} tac=${id?.tac} dbm=${ss?.dbm} lvl=${ss?.level}"
                        } else {
                            "$reg=${info.javaClass.simpleName}"
                        }
                    }
                }
            } catch (t: Throwable) {
                "$reg=err(${t.message})"
            }
        }

        fun constellationName(type: Int): String {
            return when (type) {
                GnssStatus.CONSTELLATION_GPS -> "GPS"
                GnssStatus.CONSTELLATION_GLONASS -> "GLO"
                GnssStatus.CONSTELLATION_GALILEO -> "GAL"
                GnssStatus.CONSTELLATION_BEIDOU -> "BDS"
                GnssStatus.CONSTELLATION_QZSS -> "QZSS"
                GnssStatus.CONSTELLATION_SBAS -> "SBAS"
                GnssStatus.CONSTELLATION_IRNSS -> "IRNSS"
                else -> "C${type}"
            }
        }
    }
}
