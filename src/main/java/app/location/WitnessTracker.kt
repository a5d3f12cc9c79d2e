/*
 * Keeps a network-provider location witness in two slots: primaryFix holds fixes up to 250 m
 * accuracy and secondaryFix those up to 800 m. start() activates the tracker, registers continuous
 * network updates at the mode's interval and posts the poll runnable after 8 s. pollWitness asks
 * for one current network fix and sets an 8 s timeout. Listener results reach evaluateFix, which
 * filters out invalid, mock, coarse, out-of-order and contaminated fixes, then fills a slot and
 * updates the counters.
 */
package app.location

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.CancellationSignal
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.common.SignalTimeoutRunnable
import app.common.WitnessFix
import app.runner.RunnableDispatcher
import java.util.Locale

/**
 * settings is invoked once per candidate fix, and its result, a nullable String, becomes the cell
 * id stored with the fix.
 */
class WitnessTracker(
    val context: Context,
    @Suppress("UNUSED_PARAMETER") config: LocationTrustConfig,
    val settings: LocationInfoSupplier
) {
    val locationManagerLazy = lazy { context.getSystemService(Context.LOCATION_SERVICE) as LocationManager }
    /**
     * Main-looper handler, so the poll runnable and both 8 s timeouts run on the main thread.
     */
    val handler = Handler(Looper.getMainLooper())
    val pollRunnable = RunnableDispatcher(5, this)

    /**
     * Non-null only while a pre-API-30 one-shot request is pending; the callback, the timeout and
     * a failed request each clear it.
     */
    var networkOneShotListener: LocationUpdateListener? = null
    @JvmField var cancellationSignal: android.os.CancellationSignal? = null
    var continuousListener: LocationUpdateListener? = null
    /**
     * Set by start(). One-shot results that arrive while it is false are dropped, and setMode
     * re-registers only while it is true.
     */
    @JvmField var active = false
    var mode = WitnessMode.MOVING
        private set

    var acceptedCount = 0
    var rejectCount = 0
    var rejectedAccuracyCount = 0
    var diagnosticCount = 0
    var secondaryCount = 0
    var accuracySum = 0f
    var accuracyCount = 0
    /**
     * Elapsed-realtime ms of the last accurate acceptance, 0 before the first. For example,
     * acceptances at 10_000 and 25_000 set maxGapMs to 15_000.
     */
    var lastAcceptMs = 0L
    var maxGapMs = 0L
    var staleCount = 0
    var unusedCount = 0
    var lastFreshMs = 0L
    var pollCount = 0
    var lastPollMs = 0L
    /**
     * The next accepted accurate fix clears this and logs the outage length, measured from
     * outageStartMs.
     */
    var outageActive = false
    var outageStartMs = 0L

    @Volatile var primaryFix: WitnessFix? = null
    @Volatile var secondaryFix: WitnessFix? = null
    /**
     * Incremented for each accurate acceptance; liveness() reads 0 as none, 1 as seed and 2 or
     * more as live.
     */
    @Volatile var livenessLevel: Int = 0

    var generation = 0L

    companion object {
        private const val nanosPerMs = 1_000_000L

        /**
         * For example, with now at 10_000 ms and the sample at 10_250 ms, this logs rawMs=-250 and
         * returns 0.
         */
        fun ageMs(fix: WitnessFix): Long {
            val now = SystemClock.elapsedRealtimeNanos() / nanosPerMs
            val sampleMs = fix.location.elapsedRealtimeNanos / nanosPerMs
            if (now < sampleMs) {
                LoggingSystem.sink.d(
                    LoggingSystem.DEBUG,
                    "WITNESS_AGE_NEGATIVE rawMs=${now - sampleMs} nowMs=$now sampleElapsedMs=$sampleMs -> clamped=0"
                )
            }
            return maxOf(0L, now - sampleMs)
        }

        /**
         * Locale.US keeps '.' as the decimal separator; a missing accuracy prints as -1.
         */
        fun formatLocation(location: Location): String =
            String.format(Locale.US, "%.6f,%.6f/acc=%.0f", location.latitude, location.longitude, if (location.hasAccuracy()) location.accuracy else -1f)

        fun formatAccuracy(value: Float): String =
            String.format(Locale.US, "%.1f", value)
    }

    fun locationManager(): LocationManager = locationManagerLazy.value

    /**
     * Update interval for continuous network updates, as LocationTrustConfig sets them: stationary
     * 45 s, moving 10 s, active (suspect or spoofing) 5 s.
     */
    fun intervalFor(mode: WitnessMode) = when (mode) {
        WitnessMode.STATIONARY -> 45_000L
        WitnessMode.MOVING -> 10_000L
        WitnessMode.ACTIVE -> 5_000L
    }

    fun liveness(): String =
        if (livenessLevel >= 2) "live" else if (livenessLevel == 1) "seed" else "none"

    /**
     * The first check that fails calls reject and returns, so later checks never see that fix.
     */
    fun evaluateFix(location: Location, source: FixSource) {
        val lat = location.latitude
        val lng = location.longitude
        if (!lat.isFinite() || !lng.isFinite() || lat !in -90.0..90.0 || lng !in -180.0..180.0) {
            reject("INVALID_COORDINATES", location, source); return
        }
        if (lat == 0.0 && lng == 0.0) {
            reject("ZERO_COORDINATES", location, source); return
        }
        if (!location.hasAccuracy() || !location.accuracy.isFinite() || location.accuracy <= 0f) {
            reject("INVALID_ACCURACY", location, source); return
        }
        val sampleMs = location.elapsedRealtimeNanos / nanosPerMs
        // Any sample time under 1 ms of elapsed realtime, including an unset 0, is refused here.
        if (sampleMs <= 0L) {
            reject("INVALID_TIMESTAMP", location, source); return
        }
        val now = SystemClock.elapsedRealtime()
        if (sampleMs > now) {
            reject("FUTURE_TIMESTAMP", location, source); return
        }
        if (if (Build.VERSION.SDK_INT >= 31) location.isMock else @Suppress("DEPRECATION") location.isFromMockProvider) {
            reject("MOCK", location, source); return
        }

        val accuracyM = location.accuracy

        // Fixes up to 250 m fill the accurate slot, up to 800 m the coarse validator slot
        val role: WitnessRole? = when {
            // For example, 120 m is ACCURATE, 500 m is COARSE_VALIDATOR and 900 m gets no role.
            accuracyM > 0f && accuracyM <= 250f -> WitnessRole.ACCURATE
            accuracyM <= 800f -> WitnessRole.COARSE_VALIDATOR
            else -> null
        }

        if (role == null) {
            // Counted here in addition to rejectCount, which reject increments.
            rejectedAccuracyCount++
            reject("ACCURACY_TOO_HIGH", location, source)
            return
        }

        val gpsCellId = settings.invoke() as String?

        val currentSlot: WitnessFix? = if (role == WitnessRole.ACCURATE) primaryFix else secondaryFix
        // A candidate is compared only with the slot for its own role; an equal or older timestamp
        // is dropped without logging or counting.
        if (currentSlot != null) {
            if (location.elapsedRealtimeNanos <= currentSlot.location.elapsedRealtimeNanos) return
            // A large jump while the serving cell is unchanged is treated as a contaminated fix
            val jumpM = location.distanceTo(currentSlot.location)
            // A null cell id never counts as the same cell. For example, a 3 km jump is refused
            // only when both fixes carry the same known cell id.
            val cellSame = gpsCellId != null && gpsCellId == currentSlot.cellId
            if (jumpM > 2_000f && cellSame) {
                rejectCount++
                LoggingSystem.sink.d(
                    LoggingSystem.DEBUG,
                    "WITNESS_REJECT reason=CONTAMINATION role=$role jumpM=${formatAccuracy(jumpM)} cellSame=true rejected=${formatLocation(location)} kept=${formatLocation(currentSlot.location)}"
                )
                return
            }
        }

        // Copying the Location keeps the stored fix separate from the object the caller holds.
        val fix = WitnessFix(
            location = Location(location),
            cellId = gpsCellId,
            source = source,
            quality = 16
        )
        val nowMs = SystemClock.elapsedRealtime()
        val witnessSampleMs = location.elapsedRealtimeNanos / nanosPerMs

        if (role == WitnessRole.ACCURATE) {
            primaryFix = fix

            if (outageActive) {
                outageActive = false
                LoggingSystem.sink.d(
                    LoggingSystem.DEBUG,
                    "WITNESS_OUTAGE end durationMs=${nowMs - outageStartMs} healedBy=${source.label}"
                )
            }
            if (lastAcceptMs > 0L) {
                val gap = nowMs - lastAcceptMs
                if (gap > maxGapMs) maxGapMs = gap
            }
            lastAcceptMs = nowMs
            acceptedCount++
            if (source == FixSource.LAST_KNOWN_DIAGNOSTIC) {
                diagnosticCount++
            } else {
                lastFreshMs = nowMs
            }
            if (location.hasAccuracy()) {
                accuracySum += accuracyM
                accuracyCount++
            }
            livenessLevel++

            LoggingSystem.sink.d(
                LoggingSystem.DEBUG,
                "WITNESS_UPDATE ${formatLocation(location)} src=${source.label} cell=${gpsCellId ?: "none"} liveness=${liveness()}"
            )
        } else {
            // Coarse fixes only fill the secondary slot and its counter; liveness, gap and outage
            // state stay unchanged.
            secondaryFix = fix
            secondaryCount++
        }

        LoggingSystem.sink.d(
            LoggingSystem.DEBUG,
            "WITNESS_ACCEPT role=$role accuracyM=${formatAccuracy(accuracyM)} source=${source.label} originalSampleTime=$witnessSampleMs sampleAgeMs=${nowMs - witnessSampleMs} slotUpdated=$role liveness=${liveness()}"
        )
    }

    /**
     * Counts and logs one rejection, writing "--" for a missing accuracy and -1 for a zero
     * timestamp.
     */
    fun reject(reason: String, location: Location, source: FixSource) {
        rejectCount++
        val accuracy = if (location.hasAccuracy()) formatAccuracy(location.accuracy) else "--"
        val locationMs = if (location.elapsedRealtimeNanos != 0L) location.elapsedRealtimeNanos / nanosPerMs else -1L
        LoggingSystem.sink.d(
            LoggingSystem.DEBUG,
            "WITNESS_REJECT reason=$reason accuracyM=$accuracy accurateMaxAccuracyM=250.0 coarseMaxAccuracyM=800.0 source=${source.label} originalSampleTime=$locationMs"
        )
    }

    /**
     * The poll is stamped and counted before the request, so a request that throws still counts as
     * a poll.
     */
    fun pollWitness(quietAgeMs: Long, trigger: String?) {
        val now = SystemClock.elapsedRealtime()
        lastPollMs = now
        pollCount++
        LoggingSystem.sink.d(LoggingSystem.DEBUG, "WITNESS_POLL fired quietAgeMs=$quietAgeMs polls=$pollCount trigger=$trigger")
        runCatching {
            val sdk = Build.VERSION.SDK_INT
            val h = handler
            if (sdk >= 30) {
                val signal = CancellationSignal()
                cancellationSignal = signal
                LocationCompatKt.requestNetworkCurrentLocation(locationManager(), signal, context.mainExecutor, OneShotLocationConsumer(this, signal))
                // The timeout runnable receives the same signal as the consumer and runs 8 s
                // later.
                h.postDelayed(SignalTimeoutRunnable(22, this, signal), 8_000L)
            } else {
                val listener = LocationUpdateListener(0, this)
                networkOneShotListener = listener
                @Suppress("DEPRECATION")
                locationManager().requestSingleUpdate(LocationManager.NETWORK_PROVIDER, listener, Looper.getMainLooper())
                // The listener is removed only if no callback has cleared it by then.
                h.postDelayed({ if (networkOneShotListener != null) { @Suppress("DEPRECATION") runCatching { locationManager().removeUpdates(networkOneShotListener!!) }; networkOneShotListener = null } }, 8_000L)
            }
        }.onFailure {
            networkOneShotListener = null
            cancellationSignal = null
            LoggingSystem.sink.d(LoggingSystem.DEBUG, "WITNESS_POLL failed | ${it.message}")
        }
    }

    /**
     * Returns without registering when the network provider is off or the check throws; with a
     * minimum distance of 0, only the interval limits updates.
     */
    fun startContinuousUpdates() {
        val enabled = runCatching { locationManager().isProviderEnabled(LocationManager.NETWORK_PROVIDER) }.getOrDefault(false)
        if (!enabled) {
            return
        }
        val listener = LocationUpdateListener(1, this)
        continuousListener = listener
        val interval = intervalFor(mode)
        runCatching {
            locationManager().requestLocationUpdates(LocationManager.NETWORK_PROVIDER, interval, 0f, listener, Looper.getMainLooper())
            LoggingSystem.sink.d(LoggingSystem.DEBUG, "WITNESS continuous registered intervalMs=$interval mode=$mode")
        }.onFailure {
            LoggingSystem.sink.d(LoggingSystem.DEBUG, "WITNESS register failed | ${it.message}")
            continuousListener = null
        }
    }

    /**
     * An unchanged mode is ignored; while inactive, the new mode is only stored for the next
     * start().
     */
    fun setMode(newMode: WitnessMode) {
        if (newMode == mode) return
        mode = newMode
        LoggingSystem.sink.d(LoggingSystem.DEBUG, "WITNESS_MODE $newMode intervalMs=${intervalFor(newMode)}")
        if (active) {
            val listener = continuousListener
            if (listener != null) {
                runCatching { locationManager().removeUpdates(listener) }
            }
            continuousListener = null
            startContinuousUpdates()
        }
    }

    fun start() {
        // Repeated calls do nothing, and the first poll runs 8 s after activation.
        if (active) return
        active = true
        startContinuousUpdates()
        handler.postDelayed(pollRunnable, 8_000L)
    }

}
