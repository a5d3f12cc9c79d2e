/*
 * Collects device location from fused or GPS updates, filters each fix by accuracy and validity,
 * and keeps the latest saved and high-accuracy fixes in volatile fields. handleLocationUpdate
 * either saves an incoming fix at once or, for an inaccurate one, starts a one-shot NETWORK probe
 * whose timeout task settles what is saved. One LocationTrustConfig is shared by the witness
 * tracker, the spoof detector and the preference store. Every provider registration bumps
 * registrationGeneration, so callbacks built earlier carry a lower number. stopRuntime tears down
 * every component by reaching into its fields, while reregisterProvider only renews registrations
 * and does nothing unless runtimeActive is set.
 */
package app.location

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import app.location.TrackingState as SpoofState
import probes.ProbeTimeoutTask
import app.prefs.LocationStore
import app.runner.RunnableDispatcher

class LocationTracker(val context: Context) {

    companion object {

        @JvmStatic
        fun log(tag: String, message: String) {
            Log.d(tag, message)
        }

        @JvmStatic
        fun isPlaceholder(location: Location): Boolean {
            // A fresh Location("dummyProvider") has time 0, so either test matches the initial
            // values of lastLocation and lastTrustedLocation and the reset done in
            // startFusedUpdates.
            return location.provider == "dummyProvider" ||
                    location.time == 0L
        }

        // Fixes worse than the accuracy threshold are held back while a one-shot
        // NETWORK probe runs; the probe timeout decides what is finally saved.
        @JvmStatic
        fun handleLocationUpdate(tracker: LocationTracker, location: Location) {
            // Accuracy is in metres with a 50 m threshold: a 75 m fix starts a probe, while a 30 m
            // fix, or exactly 50 m, is saved at once.
            if (location.accuracy > tracker.accuracyThresholdM) {
                log("locationTrackerLog", "accuracy ${location.accuracy} > ${tracker.accuracyThresholdM} -> probing network")
                // With NETWORK disabled no probe could replace the fix, so it is saved as is;
                // saveLocation still rejects it if it is worse than 200 m.
                if (!tracker.getLocationManager().isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    log("locationTrackerLog", "NETWORK provider disabled -> keeping low-acc location")
                    tracker.saveLocation(location)
                    return
                }
                // One mutable flag object is handed to both the listener and the timeout task, so
                // both read and write the same value.
                val updated = kotlin.jvm.internal.Ref.BooleanRef()
                val networkListener = NetworkOneShotListener(tracker, location, updated)
                // Zero minimum time and distance ask for the first NETWORK fix as soon as one
                // exists, delivered on the main looper.
                tracker.getLocationManager()
                    .requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L, 0f, networkListener, Looper.getMainLooper())
                // The timeout runs on the same main looper as the listener, 10 000 ms later,
                // holding the original fix, the listener and the shared flag.
                Handler(Looper.getMainLooper()).postDelayed(
                    ProbeTimeoutTask(tracker, networkListener, updated, location, 1),
                    tracker.networkProbeTimeoutMs
                )
                // Nothing is saved on this path; the decision is left to the probe and its
                // timeout.
                return
            }
            tracker.saveLocation(location)
        }

        @JvmStatic
        fun onFirstFix(tracker: LocationTracker) {
            // lastCallbackMs is reset on every call, but the time-to-first-callback line is logged
            // once per start, because stopRuntime clears firstFixReceived.
            tracker.lastCallbackMs = SystemClock.elapsedRealtime()
            if (!tracker.firstFixReceived) {
                tracker.firstFixReceived = true
                val detector = tracker.spoofDetector
                val now = SystemClock.elapsedRealtime()
                // A restartMs below zero, as stopRuntime sets it, means timing runs from startMs:
                // with startMs 1000 and now 4500, ttfCallbackMs is 3500.
                val restartMs = detector.restartMs
                log(
                    "LocationTruth",
                    "LOC_TTF_CALLBACK ttfCallbackMs=${now - (if (restartMs < 0L) detector.startMs else restartMs)}"
                )
            }
        }
    }

    /**
     * Lazy, so the system service is looked up only on first use.
     */
    private val locationManager by lazy {
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    val gnssDiagnostics = GnssLogger(this.context)

    private val networkProbeTimeoutMs = 10_000L
    val staleThresholdMs = 5 * 60 * 1_000L

    /**
     * Accuracy bands in metres: below 40 also becomes the trusted fix, up to 50 is saved without a
     * probe, above 200 is never saved.
     */
    private val accuracyThresholdM = 50f
    private val maxAccuracyM = 200f
    val rejectAccuracyM = 60f
    private val trustedAccuracyM = 40f

    /**
     * This single instance also supplies starvationCheckMs for the watchdog delay.
     */
    private val sharedState = LocationTrustConfig()

    val networkProvider =
        WitnessTracker(context, sharedState, LocationInfoSupplier(this, 1))

    val spoofDetector =
        SpoofDetector(networkProvider, sharedState, LocationStore(context, sharedState), LocationInfoSupplier(this, 2))

    /**
     * Main-looper handler that runs the watchdog; stopRuntime and startWatchdog remove pending
     * posts from it.
     */
    val handler = Handler(Looper.getMainLooper())
    private val watchdogRunnable = RunnableDispatcher(3, this)

    /**
     * Assigned only in startFusedUpdates, which is why stopRuntime and reregisterProvider test
     * isInitialized before removing updates.
     */
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var locationCallback: FusedLocationCallback

    private val gpsListener = LocationUpdateListener(2, this)

    /**
     * Evaluated once and cached, so reregisterProvider always picks the same fused or GPS path.
     */
    val fusedAvailable by lazy { isGmsAvailable() }

    @Volatile
    var lastLocation: Location = Location("dummyProvider")

    @Volatile
    var lastTrustedLocation: Location = Location("dummyProvider")

    /**
     * The JVM method is renamed locationManagerOf; Kotlin callers still use getLocationManager.
     */
    @JvmName("locationManagerOf")
    fun getLocationManager(): LocationManager = locationManager
    /**
     * A null receiver returns the last sticky battery broadcast without registering anything;
     * integer division gives level 37 of scale 50 as 74. A missing intent, negative level,
     * non-positive scale or any exception yields -1.
     */
    fun getBatteryPercent(): Int {
        return try {
            val intent = context.registerReceiver(
                null,
                android.content.IntentFilter(android.content.Intent.ACTION_BATTERY_CHANGED)
            )
            val level = intent?.getIntExtra(android.os.BatteryManager.EXTRA_LEVEL, -1) ?: -1
            val scale = intent?.getIntExtra(android.os.BatteryManager.EXTRA_SCALE, -1) ?: -1
            if (level >= 0 && scale > 0) (level * 100 / scale) else -1
        } catch (_: Throwable) { -1 }
    }

    /**
     * Rejects a 0,0 position, a missing accuracy, accuracy above 200 m (exactly 200 passes) and a
     * zero elapsed-realtime stamp.
     */
    fun isValidFix(loc: Location): Boolean {
        if (loc.latitude == 0.0 && loc.longitude == 0.0) return false
        if (!loc.hasAccuracy()) return false
        if (loc.accuracy > maxAccuracyM) return false
        if (loc.elapsedRealtimeNanos == 0L) return false
        return true
    }

    fun saveLocation(location: Location) {
        // A rejected fix leaves both lastLocation and lastTrustedLocation unchanged.
        if (!isValidFix(location)) {
            log("Location_enhance", "SAVE rejected(invalid) ${GnssLogger.describeLocation(location)}")
            return
        }
        lastLocation = location
        // Strictly below 40 m: a 39.9 m fix becomes trusted, a 40 m one updates only lastLocation.
        val trustedRaw = location.accuracy < trustedAccuracyM
        if (trustedRaw) {
            lastTrustedLocation = location
        }
        val sendEligible = false
        log(
            "Location_enhance",
            "SAVE committed rawDiagAccWithinThreshold=$trustedRaw sendEligible=$sendEligible trust=untrusted-raw ${GnssLogger.describeLocation(location)}"
        )
    }

    /**
     * onFirstFix sets it on its first run and tests it so the time-to-first-callback line is
     * logged once.
     */
    @Volatile private var firstFixReceived = false
    var lastUpdateMs = 0L

    /**
     * Raised by every fused or GPS registration and by stopRuntime; callbacks receive the value
     * current at their creation.
     */
    @Volatile var registrationGeneration = 0
    /**
     * stopRuntime sets -1, which no registration can match since requestGpsUpdates raises the
     * counter from 0 before storing it.
     */
    @Volatile var gpsRegistrationGeneration = 0

    // Tracking is requested from construction on.
    @Volatile var trackingRequested = true
    // True while the platform listeners/callbacks are registered.
    @Volatile var runtimeActive = false
    // Human-readable reason the runtime is currently blocked (null = none).
    @Volatile var runtimeBlocker: String? = null
    var restartPending = false
    /**
     * Lets stopRuntime proceed even when runtimeActive is still false.
     */
    @Volatile var pendingStart = false

    // Mock flag of the latest provider fix; isLocationFake reports it.
    @Volatile var latestFixIsMock = false
    // Set while fetches find no fix yet, so that state is logged once.
    @Volatile var noFixLogged = false
    // Watchdog state: last provider recovery, and whether the intentional stop was logged.
    @Volatile var lastRecoveryAt = 0L
    @Volatile var blockedStopLogged = false

    /**
     * Uses the monotonic elapsed-realtime clock, not wall time, so clock changes do not skew
     * intervals.
     */
    @Volatile var lastCallbackMs = SystemClock.elapsedRealtime()
    @Volatile var lastRestartMs = SystemClock.elapsedRealtime()

    init {
        log("LocationTruth",
            "LOCATION_TRACKER_CONSTRUCTED engineId=${spoofDetector.engineId} runtimeActive=false providersRegistered=false")
        log("locationTrackerLog", "location tracker constructed (runtime not started)")
    }

    // -------------------------
    fun startFusedUpdates() {
        // Resetting to the placeholder makes isPlaceholder true until the new registration saves a
        // fix.
        lastLocation = Location("dummyProvider")

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)

        // 10 s interval, no faster than 8.5 s, high accuracy; waiting for an accurate location
        // lets the provider delay the first fix until one is accurate.
        val req = LocationRequest.Builder(10_000L)
            .setIntervalMillis(10_000L)
            .setMinUpdateIntervalMillis(8_500L)
            .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
            .setWaitForAccurateLocation(true)
            .build()

        // Bumped before the callback is built so it carries the new number and earlier callbacks
        // hold lower ones.
        registrationGeneration += 1
        val generation = registrationGeneration
        val callback = FusedLocationCallback(generation, this, 0)
        locationCallback = callback

        // Registration is asynchronous: a failure is only logged, and the success line below is
        // written before the outcome is known.
        fusedLocationClient.requestLocationUpdates(req, callback, Looper.getMainLooper())
            .addOnFailureListener {
                log("locationTrackerLog", "FUSED registration failed gen=$generation | ${it.message}")
            }
        log("locationTrackerLog", "FUSED requestLocationUpdates registered gen=$generation")
    }

    fun requestGpsUpdates() {
        // Also recorded in gpsRegistrationGeneration so GPS callbacks can be matched to this
        // registration.
        registrationGeneration += 1
        val generation = registrationGeneration
        gpsRegistrationGeneration = generation
        try {
            locationManager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER,
                10_000L,
                0f,
                gpsListener,
                Looper.getMainLooper()
            )
            log(
                "locationTrackerLog",
                "GPS requestLocationUpdates registered gen=$generation"
            )
        } catch (e: Exception) {
            // Failures such as a missing permission are logged and swallowed; runtimeActive is not
            // changed here.
            log("locationTrackerLog", "GPS request failed | ${e.message}")
        }
    }

    // Full runtime release: bumps the registration generation so late callbacks
    // are dropped, stops the GNSS diagnostics, the spoof engine and the witness
    // provider, and unregisters the fused and GPS listeners.
    fun stopRuntime() {
        // Returns early when nothing is running or pending, so repeated stops do not bump the
        // generation again.
        if (!runtimeActive && !pendingStart) return
        registrationGeneration += 1
        gpsRegistrationGeneration = -1
        log("LocationTruth", "ENGINE_LIFECYCLE event=stop caller=releaseLocationRuntimeResources engineId=${spoofDetector.engineId}")
        log("LocationTruth",
            "LOCATION_RUNTIME_RELEASED trackingRequested=$trackingRequested registrationGeneration=$registrationGeneration")

        val detector = spoofDetector
        // -1 makes onFirstFix measure the next first callback from startMs.
        detector.restartMs = -1L
        detector.firstFixMs = 0L
        detector.hasFirstTruth = false
        detector.hasFirstCanonical = false

        val gnss = gnssDiagnostics
        // Each unregister sits in its own try block so one failure does not skip the rest, and
        // each callback field is nulled afterwards.
        if (gnss.enabled) {
            gnss.enabled = false
            GnssLogger.log("DIAG stop")
            val statusCallback = gnss.statusCallback
            if (statusCallback != null) {
                try {
                    gnss.locationManager.unregisterGnssStatusCallback(statusCallback)
                } catch (_: Throwable) {}
            }
            gnss.statusCallback = null
            val measurementsCallback = gnss.measurementsCallback
            if (measurementsCallback != null) {
                try {
                    gnss.locationManager.unregisterGnssMeasurementsCallback(measurementsCallback)
                } catch (_: Throwable) {}
            }
            gnss.measurementsCallback = null
            gnss.handler.removeCallbacks(gnss.scheduler)
        }

        if (detector.running) {
            detector.running = false
            detector.mainHandler.removeCallbacks(detector.tickRunnable)
            detector.gpsSample = null
            // The wall-clock stop time is persisted only when the detector was in the SPOOFING
            // state.
            if (detector.state == SpoofState.SPOOFING) {
                detector.prefs.prefs.edit().putLong("spoofStopWallMs", System.currentTimeMillis()).apply()
            }
            detector.resetState("stop")
        }

        val witness = networkProvider
        if (witness.active) {
            witness.active = false
            witness.handler.removeCallbacks(witness.pollRunnable)
            val primary = witness.continuousListener
            if (primary != null) {
                try {
                    witness.locationManager().removeUpdates(primary)
                } catch (_: Throwable) {}
            }
            witness.continuousListener = null
            val secondary = witness.networkOneShotListener
            if (secondary != null) {
                try {
                    witness.locationManager().removeUpdates(secondary)
                } catch (_: Throwable) {}
            }
            witness.networkOneShotListener = null
            val signal = witness.cancellationSignal
            if (signal != null) {
                try {
                    signal.cancel()
                } catch (_: Throwable) {}
            }
            witness.cancellationSignal = null
        }

        // The watchdog is cancelled before providers go away so it cannot try to recover them
        // after the stop.
        handler.removeCallbacks(watchdogRunnable)
        if (::fusedLocationClient.isInitialized) {
            fusedLocationClient.removeLocationUpdates(locationCallback)
        }
        try { locationManager.removeUpdates(gpsListener) } catch (_: Throwable) {}
        // Cleared last, after every listener is removed, so reregisterProvider ignores requests
        // from here on.
        runtimeActive = false
    }

    // Re-registers the location providers without releasing the spoof engine.
    fun reregisterProvider(reason: String) {
        // Re-registration needs a running runtime; after stopRuntime this only logs and returns.
        if (!runtimeActive) {
            log("LocationTruth",
                "PROVIDER_REREGISTER_IGNORED reason=$reason runtimeActive=false " +
                "trackingRequested=$trackingRequested runtimeBlocker=$runtimeBlocker")
            return
        }
        try {
            log("LocationTruth", "PROVIDER_REREGISTER reason=$reason registrationGeneration=${registrationGeneration}")
            // The old registration is removed first so the old callback is not left running beside
            // the new one; the start methods bump the generation themselves.
            if (fusedAvailable) {
                if (::fusedLocationClient.isInitialized) {
                    fusedLocationClient.removeLocationUpdates(locationCallback)
                }
                startFusedUpdates()
            } else {
                try { locationManager.removeUpdates(gpsListener) } catch (_: Throwable) {}
                requestGpsUpdates()
            }
            // The witness tracker is restarted on every re-registration.
            networkProvider.start()
            runtimeActive = true
        } catch (e: Throwable) {
            log("LocationTruth", "PROVIDER_REREGISTER failed reason=$reason | ${e.message}")
        }
    }

    fun startWatchdog() {
        // Removing first keeps at most one watchdog post pending.
        handler.removeCallbacks(watchdogRunnable)
        handler.postDelayed(watchdogRunnable, sharedState.starvationCheckMs)
        log("LocationTruth", "LOCATION_WATCHDOG_STARTED checkMs=${sharedState.starvationCheckMs}")
    }

    fun isGmsAvailable(): Boolean {
        val result = GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(context, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE)
        log("locationTrackerLog", "GMS availability=$result")
        // 0 is the Play services success result; any other code selects the GPS path.
        return result == 0
    }
}
