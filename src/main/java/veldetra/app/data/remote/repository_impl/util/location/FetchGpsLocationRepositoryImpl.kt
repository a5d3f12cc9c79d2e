/*
 * Starts, blocks and stops a location runtime held by a lazily created LocationTracker, and turns
 * its GPS fixes, witness (network) fixes and SpoofDetector truth into GeoInfo results.
 * ensureTrackingRuntimeStarted sets the tracker flags, starts GNSS diagnostics and rehydrates
 * persisted truth once each, then requests fused or GPS updates. Both fetchLocation and
 * selectCanonicalLocationForSend return canonicalGeo, which picks among the GPS, witness and last
 * accepted samples while holding the detector's swLock. fetchLocation first runs a freshness and
 * reachability pass whose outcome feeds logs, counters and the detector's remembered locations.
 * The companion maps basis, accuracy and ages to quality and confidence strings.
 */
package veldetra.app.data.remote.repository_impl.util.location

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.PowerManager
import android.os.SystemClock
import android.util.Log
import veldetra.app.domain.model.util.location.GeoInfo
import app.ui.FixState
import location.TrackingService
import app.location.AcceptanceBasis
import locationengine.FreshnessTier
import app.location.GnssLogger as GnssDiagnostics
import app.location.GpsDecisionUtils
import app.location.IntegrityLevel
import locationengine.KinematicVerdict
import app.location.LocationTracker
import app.location.MeasurementsCallback
import app.location.LocationMode as MockAuthorityPhase
import app.location.WitnessMode as PollMode
import locationengine.SelectionSource
import app.location.SpoofDetector
import app.location.TrackingState as SpoofState
import app.location.StatusCallback
import locationengine.TruthLog
import app.location.WitnessTracker
import result.LocationResult
import java.util.Locale
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Every member reads locationTracker.value, so the tracker is created on first use and the same
 * instance is then shared by all calls on this repository.
 */
class FetchGpsLocationRepositoryImpl(private val locationTracker: Lazy<LocationTracker>) :
    TrackingService {
    private var locationFake = false

    /**
     * Idempotent start. When the runtime is active and tracking is requested, it only restarts the
     * watchdog and returns. Otherwise it stops any leftover runtime and rebuilds it. The
     * diagnostics block and the rehydrate block each run only while their own flag (diag.enabled,
     * detector.rehydrated) is still unset. This method sets those flags but never clears them. The
     * session hooks, the update request and the watchdog run on every rebuild.
     */
    override fun ensureTrackingRuntimeStarted() {
        val t = locationTracker.value
        if (t.runtimeActive && t.trackingRequested) {
            // Runtime is alive: keep the watchdog running and stop here.
            t.startWatchdog()
            LocationTracker.log(
                "LocationTruth",
                "LOCATION_RUNTIME_REGISTERED reused=true registrationGeneration=${t.registrationGeneration}"
            )
            return
        }


        if (t.runtimeActive && t.trackingRequested) {
            LocationTracker.log(
                "LocationTruth",
                "LOCATION_RUNTIME_START_IGNORED alreadyActive=true registrationGeneration=${t.registrationGeneration}"
            )
            t.startWatchdog()
            return
        }


        LocationTracker.log("locationTrackerLog", "start registering LocationTracker")
        t.stopRuntime() // clean any partial/stale runtime

        // 2) Desired state + flags.
        t.trackingRequested = true
        // Clearing runtimeBlocker here undoes any reason recorded by blockTrackingRuntime, so an
        // explicit start always overrides an earlier block.
        t.restartPending = false
        t.runtimeBlocker = null
        t.pendingStart = true

        // 3) The first-fix clock is set only once.
        t.spoofDetector.let { if (it.firstFixMs < 0) it.firstFixMs = SystemClock.elapsedRealtime() }

        LocationTracker.log("LocationTruth", "ENGINE_LIFECYCLE event=start caller=startLocationUpdates")

        // 4) OEM + environment profile.
        val gpsOn = runCatching { t.getLocationManager().isProviderEnabled(LocationManager.GPS_PROVIDER) }.getOrDefault(false)
        val netOn = runCatching { t.getLocationManager().isProviderEnabled(LocationManager.NETWORK_PROVIDER) }.getOrDefault(false)
        val model = Build.MODEL; val mfr = Build.MANUFACTURER; val sdk = Build.VERSION.SDK_INT
        val gms = t.isGmsAvailable()
        val batt = t.getBatteryPercent()
        LocationTracker.log("LocationTruth", "OEM_PROFILE model=$model mfr=$mfr sdk=$sdk gms=$gms gpsEnabled=$gpsOn networkEnabled=$netOn batteryPct=$batt")

        // 5) Engine info.
        LocationTracker.log(
            "LocationTruth",
            "ENGINE_INFO engine=V4.3 rfc=004 decisionProfile=production" +
                    " authoritative=true reachability=gray-promoted" +
                    " holdPolicy=fixed(120000ms,maxAcc=100.0,ratio=2.0)" +
                    " guard=on(N=3/2,span=30000ms,cluster=150.0m)" +
                    " warmRestart=true provenFirstRehydrate=true witnessReachGate=dark" +
                    " stationaryHold=shadow coldStartShadow=shadow minKinematicDtMs=2000" +
                    " witnessPoll=on(quiet=60000ms,gap=120000ms)"
        )

        // 6) GNSS diagnostics (environment, hardware, telephony, GNSS callbacks), started once.
        val diag = t.gnssDiagnostics
        val handler = diag.handler
        // enabled is set before any registration is tried. If a later registration throws, the
        // whole block is still not repeated on the next start.
        if (!diag.enabled) {
            diag.enabled = true
            GnssDiagnostics.log("DIAG start")
            // Each diagnostic probe sits in its own try. A failure in one probe logs an error line
            // and does not stop the probes after it.
            try {
                GnssDiagnostics.log(
                    "ENV gpsProvider=${diag.locationManager.isProviderEnabled("gps")} networkProvider=" +
                            "${diag.locationManager.isProviderEnabled("network")} manufacturer=$mfr model=$model sdk=$sdk"
                )
            } catch (e: Throwable) {
                GnssDiagnostics.log("ENV error | ${e.message}")
            }
            try {
                val apiLevel = Build.VERSION.SDK_INT
                // The hardware model and year line is gated at API 28 and the capabilities line at
                // API 30, so older devices simply skip them.
                if (apiLevel >= 28) {
                    GnssDiagnostics.log(
                        "GNSS_HW model='${diag.locationManager.gnssHardwareModelName}' year=" +
                                "${diag.locationManager.gnssYearOfHardware}"
                    )
                }
                if (apiLevel >= 30) {
                    GnssDiagnostics.log("GNSS_CAPS ${diag.locationManager.gnssCapabilities}")
                }
            } catch (e: Throwable) {
                GnssDiagnostics.log("GNSS_HW error | ${e.message}")
            }
            try {
                val telephony = diag.telephonyManager
                if (telephony != null) {
                    GnssDiagnostics.log(
                        "TELEPHONY operator=${telephony.networkOperator} name='${telephony.networkOperatorName}'" +
                                " sim=${telephony.simOperator} simName='${telephony.simOperatorName}'"
                    )
                }
            } catch (e: Throwable) {
                GnssDiagnostics.log("TELEPHONY error | ${e.message}")
            }
            // The status callback is stored on diag before registration. It therefore stays
            // referenced even if registerGnssStatusCallback throws.
            if (Build.VERSION.SDK_INT >= 24) {
                try {
                    val statusCallback = StatusCallback(diag)
                    diag.statusCallback = statusCallback
                    diag.locationManager.registerGnssStatusCallback(statusCallback, handler)
                    GnssDiagnostics.log("GNSS status callback registered")
                } catch (e: Throwable) {
                    GnssDiagnostics.log("GNSS status registration failed | ${e.message}")
                }
            }
            val apiLevel = Build.VERSION.SDK_INT
            if (apiLevel >= 24) {
                try {
                    val measurementsCallback = MeasurementsCallback(diag)
                    diag.measurementsCallback = measurementsCallback
                    // From API 30 the executor overload delivers measurements on the context's
                    // main executor; below that the handler overload is used. The returned boolean
                    // is only logged.
                    val registered = if (apiLevel >= 30) {
                        diag.locationManager.registerGnssMeasurementsCallback(diag.context.mainExecutor, measurementsCallback)
                    } else {
                        diag.locationManager.registerGnssMeasurementsCallback(measurementsCallback, handler)
                    }
                    GnssDiagnostics.log("GNSS measurements callback registered=$registered")
                } catch (e: Throwable) {
                    GnssDiagnostics.log("GNSS measurements registration failed | ${e.message}")
                }
            }
            diag.registerNmeaListener("start")
            diag.scheduleFixRequests("start")
            // The GNSS summary first runs 30 s after diagnostics start, then every 30 s.
            handler.postDelayed(diag.scheduler, 30_000L)
        }

        // 7) Witness provider.
        t.networkProvider.start()

        // 8) One-time rehydrate of the persisted truth, baselines and canonical slot.
        val detector = t.spoofDetector
        // The flag is set first. A throw later in this block therefore leaves rehydration marked
        // done, and it is not retried on a later start.
        if (!detector.rehydrated) {
            detector.rehydrated = true
            // A truth already in memory wins. It is only logged, nothing is read from the store,
            // and truthGen is not recomputed on this path.
            val currentTruth = detector.truth
            if (currentTruth != null) {
                TruthLog.log(
                    "TRUTH_WARM_RESTART gen=${detector.truthGen} integrity=${currentTruth.integrity}" +
                            " ageMs=${SpoofDetector.truthAgeMs(currentTruth)} engineId=${detector.engineId}"
                )
            } else {
                // Lookup order for the restored truth: the "p_" record, else the unprefixed record
                // if it is PROVEN; failing that, the "w_" record, else the unprefixed record if it
                // is WITNESS_ONLY. A proven candidate always beats a witness one. Example: "p_"
                // empty, unprefixed PROVEN, "w_" present → the unprefixed record is restored.
                val store = detector.prefs
                val anyTruth = store.loadPersisted("")
                var proven = store.loadPersisted("p_")
                if (proven == null) {
                    proven = if (anyTruth != null && anyTruth.integrity == IntegrityLevel.PROVEN) anyTruth else null
                }
                val storedWitness = store.loadPersisted("w_")
                val witnessTruth = storedWitness
                    ?: if (anyTruth == null || anyTruth.integrity != IntegrityLevel.WITNESS_ONLY) null else anyTruth
                val restored = proven ?: witnessTruth
                if (restored != null) {
                    detector.truth = restored
                    detector.restoredFromStore = true
                    TruthLog.log(
                        "TRUTH_REHYDRATE gen=${restored.gen} integrity=${restored.integrity}" +
                                " ageMs=${SpoofDetector.truthAgeMs(restored)} ${SpoofDetector.describeLocation(restored.location)}" +
                                " engineId=${detector.engineId}"
                    )
                }
                // truthGen never decreases here. It becomes the maximum of its current value, the
                // restored gen and the stored maxGen and gen values. Example: truthGen 0, restored
                // gen 7, maxGen 9, gen 8 → 9.
                val truthGeneration = detector.truth?.gen ?: 0L
                val prefs = detector.prefs.prefs
                detector.truthGen = max(
                    detector.truthGen,
                    max(truthGeneration, max(prefs.getLong("maxGen", 0L), prefs.getLong("gen", 0L)))
                )
            }
            // The proven baseline is loaded only when none is held in memory. It later bounds how
            // far a fresh observation may be from it in fetchLocation.
            if (detector.lastPrimaryTruth == null) {
                val baseline = detector.prefs.loadLatest()
                if (baseline != null) {
                    detector.lastPrimaryTruth = baseline
                    TruthLog.log(
                        "PROVEN_BASELINE_REHYDRATE gen=${baseline.gen} ageMs=${SpoofDetector.truthAgeMs(baseline)}" +
                                " ${SpoofDetector.describeLocation(baseline.location)}"
                    )
                }
            }
            // The last-accepted slot prefers loadLatest, which is taken without an integrity
            // check. Failing that, it tries the "w_" record, then the unprefixed one, and any
            // fallback must be WITNESS_ONLY. A placeholder location is dropped in every case. The
            // kept location is copied with Location(...), so the stored record and the detector
            // field do not share one object.
            if (detector.lastNonZeroLocation == null) {
                var slot = detector.prefs.loadLatest()
                if (slot == null) {
                    val store = detector.prefs
                    slot = store.loadPersisted("w_")
                    if (slot == null) {
                        slot = store.loadPersisted("")
                        if (slot?.integrity != IntegrityLevel.WITNESS_ONLY) {
                            slot = null
                        }
                    }
                    if (slot == null || slot.integrity != IntegrityLevel.WITNESS_ONLY) {
                        slot = null
                    }
                }
                if (slot != null) {
                    if (LocationTracker.isPlaceholder(slot.location)) {
                        slot = null
                    }
                    if (slot != null) {
                        detector.lastNonZeroLocation = Location(slot.location)
                        TruthLog.log(
                            "LAST_ACCEPTED_REHYDRATE gen=${slot.gen} ageMs=${SpoofDetector.truthAgeMs(slot)}" +
                                    " ${SpoofDetector.describeLocation(slot.location)}"
                        )
                    }
                }
            }
            // swLock is the lock canonicalGeo holds. The check-then-set of lastAccepted therefore
            // cannot interleave with a canonical selection reading it.
            synchronized(detector.swLock) {
                if (detector.lastAccepted == null) {
                    val accepted = detector.prefs.loadCommitted()
                    if (accepted != null) {
                        // Origin ordinal 0 is checked against the GPS policy, ordinal 1 against the witness policy.
                        val withinPolicy = when (accepted.origin.ordinal) {
                            0 -> GpsDecisionUtils.isGpsUsable(accepted.sample, detector.witnessSource, Long.MAX_VALUE)
                            1 -> GpsDecisionUtils.isWitnessUsable(accepted.sample, detector.witnessSource, Long.MAX_VALUE)
                            else -> throw NoWhenBranchMatchedException()
                        }
                        if (withinPolicy) {
                            detector.lastAccepted = accepted
                            val sample = accepted.sample
                            // A 3 s tolerance separates same-boot samples from ones recorded
                            // before a reboot. A sample from an earlier boot is still restored; it
                            // is only flagged sameBoot=false in the log.
                            val sameBoot = abs(sample.bootEpochMs - detector.bootOffsetMs) <= 3_000L
                            TruthLog.log(
                                "CANONICAL_REHYDRATE origin=${accepted.origin} basis=${accepted.basis}" +
                                        " accM=${SpoofDetector.formatFloat(accepted.sample.accM)} sampleWallMs=${sample.sampleWallMs}" +
                                        " bootEpochMs=${sample.bootEpochMs} sameBoot=$sameBoot"
                            )
                        } else {
                            TruthLog.log(
                                "CANONICAL_REHYDRATE_REJECTED origin=${accepted.origin} basis=${accepted.basis}" +
                                        " accM=${SpoofDetector.formatFloat(accepted.sample.accM)}" +
                                        " reason=OUT_OF_POLICY_ON_RESTORE gpsMaxAccM=125.0 witnessMaxAccM=250.0"
                            )
                        }
                    }
                }
            }
            // One-shot marker left by a session that ended while spoofing; only recent gaps are reported.
            val prefs = detector.prefs.prefs
            val spoofStopWallMs = prefs.getLong("spoofStopWallMs", 0L)
            // The marker is removed as soon as it is read, so it is reported at most once. Gaps
            // outside 0–600 000 ms are discarded, including negative ones from a wall clock set
            // backwards. Example: marker 1 000 000, now 1 300 000 → gapMs 300 000 is logged.
            val gapMs: Long? = if (spoofStopWallMs != 0L) {
                prefs.edit().remove("spoofStopWallMs").apply()
                val gap = System.currentTimeMillis() - spoofStopWallMs
                if (gap in 0L..600_000L) gap else null
            } else {
                null
            }
            if (gapMs != null) {
                TruthLog.log("SPOOF_RESUMED_CONTEXT prevSessionEndedSpoofing=true gapMs=$gapMs")
            }
            // The detector tick is first scheduled 8 s after rehydration, and only from this
            // once-only block.
            detector.mainHandler.postDelayed(detector.tickRunnable, 8_000L)
        }
        // Unlike the blocks above, the recovery session and the running flag are reset on every
        // rebuild of the runtime.
        t.spoofDetector.onRecoverySessionStart()
        t.spoofDetector.running = true

        // 9) Ask the location services (GMS path uses fused updates, otherwise plain GPS updates).
        if (t.isGmsAvailable()) t.startFusedUpdates() else t.requestGpsUpdates()

        // runtimeActive is set only after updates are requested. Together with trackingRequested,
        // it is what the reuse check at the start of this method tests.
        t.runtimeActive = true
        t.startWatchdog()
        LocationTracker.log(
            "LocationTruth",
            "LOCATION_RUNTIME_REGISTERED registrationGeneration=${t.registrationGeneration} providersRegistered=true"
        )
    }

    /**
     * trackingRequested is cleared before stopRuntime. The next ensureTrackingRuntimeStarted
     * therefore cannot take the reuse path and always rebuilds the runtime.
     */
    override fun stopTrackingIntentionally() {
        val t = locationTracker.value
        t.trackingRequested = false
        t.restartPending = false
        t.runtimeBlocker = null
        LocationTracker.log("LocationTruth", "LOCATION_TRACKING_INTENTIONAL_STOP trackingRequested=false")
        t.stopRuntime()
    }
    override fun blockTrackingRuntime(reason: String) {
        // Remember why the runtime is blocked, then stop the providers.
        val t = locationTracker.value
        // trackingRequested is left as it was, so the wish to track survives the block. In this
        // class, runtimeBlocker is cleared only by the start and intentional-stop paths.
        t.runtimeBlocker = reason
        LocationTracker.log(
            "LocationTruth",
            "LOCATION_RUNTIME_BLOCKED reason=$reason trackingRequested=${t.trackingRequested} runtimeActive=${t.runtimeActive}"
        )
        t.stopRuntime()
    }

    /**
     * Runs three stages. First, a simple last-or-good pick (picked). Second, a truth-slot
     * freshness grade that a kinematic reach selection may replace (result). Third, bookkeeping of
     * counters and of the last produced and last sent locations. The GeoInfo it returns comes from
     * canonicalGeo, not from these stages.
     */
    override fun fetchLocation(): GeoInfo {
        val payload = locationTracker.value
        val last = payload.lastLocation
        val good = payload.lastTrustedLocation
        val unset = LocationTracker.isPlaceholder(last) && LocationTracker.isPlaceholder(good)
        // The two FETCH lines are skipped only while both fixes are still placeholders and
        // noFixLogged is already set. A run of fetches with no fix therefore logs once, then logs
        // again when a fix appears.
        if (!unset || !payload.noFixLogged) {
            LocationTracker.log("Location_enhance", "FETCH last=${if (LocationTracker.isPlaceholder(last)) "UNSET(no-fix-yet)" else GnssDiagnostics.describeLocation(last)}")
            LocationTracker.log("Location_enhance", "FETCH good=${if (LocationTracker.isPlaceholder(good)) "UNSET(no-fix-yet)" else GnssDiagnostics.describeLocation(good)}")
        }
        // noFixLogged mirrors only the current placeholder state. It drops back to false as soon
        // as either fix is real, which re-arms the FETCH lines.
        payload.noFixLogged = unset
        val now = System.currentTimeMillis()
        val goodIsSentinel = LocationTracker.isPlaceholder(good)
        // Example with rejectAccuracyM 50 and staleThresholdMs 60 000: a last fix of 30 m and 10 s
        // is picked. At 80 m, good is used if it is under 60 s old; otherwise last is still
        // returned. picked is never null, but it can be a placeholder.
        val (picked: Location, reason: String) = when {
            // 1) Last fix is fresh and precise → use it
            !LocationTracker.isPlaceholder(last) &&
                    last.accuracy < payload.rejectAccuracyM &&
                    (now - last.time) < payload.staleThresholdMs -> last to "last(acc<${payload.rejectAccuracyM})"

            // 2) Last isn't good — fall back to last GOOD if it's set and recent
            !goodIsSentinel && (now - good.time) < payload.staleThresholdMs -> good to "goodFallback(ageMs=${now - good.time})"
            // 3) Nothing good yet, or it is too old: keep last.
            else -> last to (if (goodIsSentinel) "noGoodYet->last" else "goodTooOld(ageMs=${now - good.time})->last")
        }
        LocationTracker.log("Location_enhance", "FETCH_RETURN reason=$reason ${if (LocationTracker.isPlaceholder(picked)) "UNSET(no-fix-yet)" else GnssDiagnostics.describeLocation(picked)}")

        val spoofDetector = payload.spoofDetector
        val spoofActive = spoofDetector.state == SpoofState.SPOOFING

        // Freshness/quality/integrity come from the truth slot.
        val preciseAccM = 500f
        val maxAgeMs = 150_000L
        val recentMs = 30_000L
        val legacy = spoofDetector.run {
            val t = truth
            if (t == null) LocationResult(null, "NONE", "UNKNOWN", "NONE", spoofActive)
            else {
                val ageMs = SpoofDetector.truthAgeMs(t)
                val accM = if (t.location.hasAccuracy()) t.location.accuracy else Float.MAX_VALUE
                val freshTiers = ageMs <= maxAgeMs && !(accM > preciseAccM)
                val tier = when {
                    !freshTiers -> FreshnessTier.UNKNOWN
                    t.integrity == IntegrityLevel.PROVEN && ageMs <= recentMs -> FreshnessTier.PRECISE
                    ageMs <= recentMs -> FreshnessTier.COARSE
                    else -> FreshnessTier.STALE
                }
                when (tier) {
                    FreshnessTier.PRECISE -> LocationResult(t.location, "TRUTH", "PRECISE", t.integrity.name, spoofActive)
                    FreshnessTier.COARSE -> LocationResult(t.location, if (t.integrity == IntegrityLevel.PROVEN) "TRUTH" else "WITNESS", "COARSE", t.integrity.name, spoofActive)
                    FreshnessTier.STALE -> LocationResult(t.location, "TRUTH_STALE", "STALE", t.integrity.name, spoofActive)
                    FreshnessTier.UNKNOWN -> LocationResult(null, "NONE", "UNKNOWN", t.integrity.name, spoofActive)
                }
            }
        }

        // Unless the truth is precise (or coarse and proven), try a recent accepted witness observation
        // that is kinematically reachable from the witness fix or the proven baseline.
        var reachStale: LocationResult? = null
        if (legacy.quality != "PRECISE" && (legacy.quality != "COARSE" || legacy.integrity != "PROVEN")) {
            // observed is the newest sample that was accepted, belongs to the current truthSeq
            // epoch and is at most 30 s old by elapsed time. It is copied while sampleLock is
            // held, so the distance checks below work on a private Location.
            val observed: Location? = synchronized(spoofDetector.sampleLock) {
                val nowElapsed = SystemClock.elapsedRealtime()
                spoofDetector.recentSamples
                    .filter { it.epoch == spoofDetector.truthSeq && it.accepted && nowElapsed - it.elapsedMs <= 30_000L }
                    .maxByOrNull { it.elapsedMs }
                    ?.let { Location(it.location) }
            }
            val witnessFix = payload.networkProvider.primaryFix
            val witnessAgeMs: Long? = if (witnessFix != null) WitnessTracker.ageMs(witnessFix) else null
            // A witness fix counts as usable up to 900 000 ms (15 min) old. A fix with no accuracy
            // is treated as 0 m in the reach bound.
            val witnessUsable = witnessFix != null && witnessAgeMs != null && witnessAgeMs <= 900_000L
            var witnessReachable = false
            if (observed != null && witnessUsable) {
                val witnessLocation = witnessFix!!.location
                val witnessAccM = if (witnessLocation.hasAccuracy()) witnessLocation.accuracy else 0f
                val observedAccM = if (observed.hasAccuracy()) observed.accuracy else 0f
                val distance = observed.distanceTo(witnessLocation)
                val age = witnessAgeMs!!
                val verdict = if (age > 900_000L) {
                    KinematicVerdict.ACCEPT_WITNESS_EXPIRED
                } else if (distance > witnessAccM + observedAccM + max(age, 60_000L) / 1000f * 12.5f * 0.8f + 200f) {
                    KinematicVerdict.REJECT_UNREACHABLE
                } else {
                    KinematicVerdict.ACCEPT_REACHABLE
                }
                witnessReachable = verdict == KinematicVerdict.ACCEPT_REACHABLE
            }
            var baseline = spoofDetector.lastPrimaryTruth
            // A baseline older than 600 000 ms (10 min), or one holding a placeholder location, is
            // ignored for both the reach test and the fallback label.
            if (baseline == null || LocationTracker.isPlaceholder(baseline.location) || SpoofDetector.truthAgeMs(baseline) > 600_000L) {
                baseline = null
            }
            var provenReachable = false
            if (observed != null && baseline != null) {
                val baselineAccM = if (baseline.location.hasAccuracy()) baseline.location.accuracy else Float.MAX_VALUE
                val observedAccM = if (observed.hasAccuracy()) observed.accuracy else 0f
                // Same shape as the witness bound, but it uses the baseline's real age without the
                // 60 s floor. A baseline without accuracy counts as Float.MAX_VALUE, which makes
                // any observation reachable. Example: baseline 2 min old and 50 m, observed 10 m →
                // 120 × 10 + 50 + 10 + 200 = 1 460 m.
                provenReachable = observed.distanceTo(baseline.location) <=
                        max(0L, SpoofDetector.truthAgeMs(baseline)) / 1000f * min(12.5f, 12.5f) * 0.8f + (baselineAccM + observedAccM) + 200f
            }
            var staleWitnessTruth = spoofDetector.truth
            if (staleWitnessTruth == null || staleWitnessTruth.integrity != IntegrityLevel.WITNESS_ONLY ||
                LocationTracker.isPlaceholder(staleWitnessTruth.location) || SpoofDetector.truthAgeMs(staleWitnessTruth) > 600_000L
            ) {
                staleWitnessTruth = null
            }
            val lastAcceptedLocation = spoofDetector.lastNonZeroLocation
            val hasLastAccepted = lastAcceptedLocation != null && !LocationTracker.isPlaceholder(lastAcceptedLocation)
            // The fallback is only a label for the log decision. It tries the fresh baseline, then
            // a recent witness truth, then a real last-accepted location, and otherwise
            // NO_LOCATION. No fallback supplies coordinates.
            val fallback = when {
                baseline != null -> SelectionSource.STALE_PROVEN_FALLBACK
                staleWitnessTruth != null -> SelectionSource.STALE_WITNESS_FALLBACK
                hasLastAccepted -> SelectionSource.LAST_ACCEPTED_FALLBACK
                else -> SelectionSource.NO_LOCATION
            }
            // A usable witness decides first. When one exists, the baseline is never consulted,
            // even if the witness is unreachable. RAW_NO_BASELINE covers an observation with
            // neither a usable witness nor a baseline. Only the two reach sources and
            // RAW_NO_BASELINE replace the truth result; every fallback label keeps legacy.
            val selectionSource = when {
                observed != null && witnessUsable && witnessReachable -> SelectionSource.WITNESS_KINEMATIC_REACH
                observed != null && witnessUsable -> fallback
                observed != null && baseline != null && provenReachable -> SelectionSource.PROVEN_KINEMATIC_REACH
                observed != null && baseline != null -> fallback
                observed != null -> SelectionSource.RAW_NO_BASELINE
                else -> fallback
            }
            if ((selectionSource == SelectionSource.WITNESS_KINEMATIC_REACH || selectionSource == SelectionSource.PROVEN_KINEMATIC_REACH ||
                        selectionSource == SelectionSource.RAW_NO_BASELINE) && observed != null
            ) {
                val currentWitness = payload.networkProvider.primaryFix
                TruthLog.log(
                    "REACH_STALE_ACCEPT state=${spoofDetector.state} locationConsumer=TRACKING/ADD_GEO selectedSource=$selectionSource" +
                            " witnessPresent=${currentWitness != null} witnessRealAgeMs=${witnessAgeMs ?: -1L}" +
                            " witnessEffectiveKinematicAgeMs=${if (witnessAgeMs != null) max(witnessAgeMs, 60_000L) else -1L}" +
                            " witnessUsableUnder15Min=${witnessAgeMs != null && witnessAgeMs <= 900_000L}" +
                            " distanceM=${if (currentWitness != null) SpoofDetector.formatFloat(observed.distanceTo(currentWitness.location)) else "--"}" +
                            " maxKmh=45.0 replacedQuality=${legacy.quality} replacedIntegrity=${legacy.integrity}" +
                            " addGeoSelectedCoordinates=(${SpoofDetector.describeLocation(observed)})"
                )
                // The replacement is always labelled COARSE and UNVERIFIED, and it keeps the
                // spoofActive flag taken from the truth result.
                reachStale = LocationResult(observed, "REACH_STALE", "COARSE", "UNVERIFIED", legacy.spoofActive)
            }
        }
        val result = reachStale ?: legacy

        // Produced location, or the held one when nothing was produced.
        val produced = result.location
        // When nothing was produced, the output falls back to the last produced location, then to
        // the truth's location. held marks that case and forces confidence LOW whatever the
        // quality.
        val sent: Location? = produced ?: (spoofDetector.lastProducedLocation ?: spoofDetector.truth?.location)
        val held = produced == null && sent != null
        val source = if (held) "HELD" else result.source
        val quality = result.quality
        val integrity = result.integrity
        // Example: a REACH_STALE result is COARSE and not held, so it gets MEDIUM. An UNKNOWN
        // result with no location to hold gets NONE.
        val confidence = when {
            held -> "LOW"
            quality == "PRECISE" && integrity == "PROVEN" -> "HIGH"
            quality == "COARSE" -> "MEDIUM"
            quality == "STALE" -> "LOW"
            else -> "NONE"
        }
        val witnessLocation = payload.networkProvider.primaryFix?.location
        val freshnessMs = spoofDetector.truth?.let { SpoofDetector.truthAgeMs(it) } ?: -1L
        val nowElapsed = SystemClock.elapsedRealtime()
        val lastSentElapsed = spoofDetector.lastSentElapsedMs
        // -1 means no earlier send was recorded. lastSentElapsedMs is updated further down, only
        // after this interval has been measured against the previous send.
        val sendIntervalMs = if (lastSentElapsed > 0L) nowElapsed - lastSentElapsed else -1L
        val jumpFromLastM = SpoofDetector.distanceBetween(sent, spoofDetector.lastSentLocation)
        // Metres divided by seconds, times 3.6, gives km/h. Example: 500 m in 60 s → 30 km/h. The
        // value is only logged.
        val impliedKmh: Double? = if (jumpFromLastM != null && sendIntervalMs > 0L) {
            jumpFromLastM / (sendIntervalMs / 1000.0) * 3.6
        } else {
            null
        }
        val lastProvenElapsed = spoofDetector.lastProvenMs
        val sinceProvenMs = if (lastProvenElapsed > 0L) nowElapsed - lastProvenElapsed else -1L
        val prodVsSentM = SpoofDetector.distanceBetween(picked, sent)
        val sentVsWitnessM = SpoofDetector.distanceBetween(sent, witnessLocation)
        val prodVsProducedM = SpoofDetector.distanceBetween(picked, produced)

        val stats = spoofDetector.counters
        // Counts every fetch by the quality of the chosen result. Anything other than the three
        // named grades, including UNKNOWN, goes to outUnknown.
        when (result.quality) {
            "PRECISE" -> stats.outPrecise++
            "COARSE" -> stats.outCoarse++
            "STALE" -> stats.outStale++
            else -> stats.outUnknown++
        }
        if (sinceProvenMs > stats.maxSinceProvenMs) {
            stats.maxSinceProvenMs = sinceProvenMs
        }
        // These statistics gather, only for results flagged spoofActive, the distance between the
        // simple pick and the produced location. Jumps over 2 000 m are also counted separately.
        if (result.spoofActive && prodVsProducedM != null) {
            stats.corrSamples++
            stats.corrSumM += prodVsProducedM
            if (prodVsProducedM > stats.corrMaxM) {
                stats.corrMaxM = prodVsProducedM
            }
            if (prodVsProducedM > 2000f) {
                stats.corrOver2km++
            }
        }
        // This checks the detector's current state, not result.spoofActive, to count spoofing
        // outputs and track the largest sent-to-witness distance.
        if (spoofDetector.state == SpoofState.SPOOFING) {
            spoofDetector.spoofOutputs++
            if (sentVsWitnessM != null && sentVsWitnessM > spoofDetector.maxSentWitnessM) {
                spoofDetector.maxSentWitnessM = sentVsWitnessM
            }
        }
        TruthLog.log(
            "LOC_OUTPUT state=${spoofDetector.state} health=${spoofDetector.health} source=$source quality=${result.quality}" +
                    " integrity=${result.integrity} confidence=$confidence spoofActive=${result.spoofActive} authoritative=true" +
                    " accM=${SpoofDetector.formatFloat(if (sent != null && sent.hasAccuracy()) sent.accuracy else null)}" +
                    " freshnessMs=$freshnessMs sinceProvenMs=$sinceProvenMs prodVsSentM=${SpoofDetector.formatFloat(prodVsSentM)}" +
                    " witnessDistProdM=${SpoofDetector.formatFloat(SpoofDetector.distanceBetween(picked, witnessLocation))}" +
                    " witnessDistSentM=${SpoofDetector.formatFloat(sentVsWitnessM)} sendIntervalMs=$sendIntervalMs" +
                    " jumpFromLastM=${SpoofDetector.formatFloat(jumpFromLastM)} impliedKmhFromLast=${SpoofDetector.formatDouble(impliedKmh)}" +
                    " prod=(${SpoofDetector.describeLocation(picked)}) sent=(${SpoofDetector.describeLocation(sent)})" +
                    " witness=(${SpoofDetector.describeLocation(witnessLocation)})"
        )
        // Copies are stored, so later changes to the truth's or the sample's Location objects do
        // not alter what was remembered.
        if (produced != null) {
            spoofDetector.lastProducedLocation = Location(produced)
        }
        var fix: Location? = sent
        if (sent != null) {
            spoofDetector.lastSentLocation = Location(sent)
            spoofDetector.lastSentElapsedMs = nowElapsed
        }
        // Sanitize the output when nothing was sent.
        if (fix == null) {
            // Picked is kept only when latestFixIsMock is false and the fix is valid. Otherwise an
            // empty Location is used, and the log reason is "mock" whenever latestFixIsMock is
            // true.
            if (!payload.latestFixIsMock && payload.isValidFix(picked)) {
                fix = picked
            } else {
                LocationTracker.log(
                    "Location_enhance",
                    "FETCH_RETURN_SANITIZED reason=${if (payload.latestFixIsMock) "mock" else "invalid/unset"} -> no-location"
                )
                // The fallback Location carries no fix from any source. It only feeds the debug
                // line below.
                fix = Location("dummyProvider")
            }
        }
        Log.d("locationTrackerLog", "diagnostic fetch acc=${fix.accuracy}")
        // The GeoInfo is built by canonicalGeo under the ADD_GEO consumer name, the same decision
        // path selectCanonicalLocationForSend uses for the other consumers.
        return canonicalGeo("ADD_GEO")
    }

    /**
     * consumer is passed straight through to canonicalGeo, where it names the caller in the
     * CANONICAL_SELECT log line.
     */
    override fun selectCanonicalLocationForSend(consumer: String): GeoInfo {
        return canonicalGeo(consumer)
    }

    /**
     * Stops the runtime only. trackingRequested and runtimeBlocker keep their values, unlike the
     * intentional-stop and block paths.
     */
    override fun releaseLocationRuntimeResources() {
        locationTracker.value.stopRuntime()
    }

    override fun isLocationFake(): Boolean {
        Log.d("mockLocTest", "isLocationFake Inside FetchGpsLocationRepositoryImpl :${locationTracker.value.latestFixIsMock}")

        // Reports latestFixIsMock, the same flag that sanitizes fetch output as "mock".
        return locationTracker.value.latestFixIsMock
    }

    override fun logSubmitFlow(message: String) {
        LocationTracker.log("LocationTruth", message)
    }

    fun isLocationStale(): Boolean = locationTracker.value.spoofDetector.refStale

    /**
     * lastUpdateMs is compared with elapsedRealtime, so it is read as a since-boot timestamp. A
     * value of 0 yields the full time since boot.
     */
    fun lastRealFixAgeMs(): Long =
        SystemClock.elapsedRealtime() - locationTracker.value.lastUpdateMs


    /**
     * Only the tracker's providers are re-registered. The flags, diagnostics and detector state
     * set up by ensureTrackingRuntimeStarted are not touched here.
     */
    fun reregisterProvidersOnly(reason: String) {
        locationTracker.value.reregisterProvider(reason)
    }

    fun setLocationFake(fake: Boolean) {
        locationFake = fake
    }

    /**
     * Acts only while the witness provider is active and its primary fix is at least 30 s old; a
     * missing fix counts as Long.MAX_VALUE. The mode then switches to ACTIVE. A one-shot poll also
     * runs if the network provider is enabled, no one-shot listener or cancellation signal is
     * pending, and 15 s have passed since generation, which holds the elapsed time of the last
     * poke-driven poll.
     */
    fun pokeWitness() {
        val h = locationTracker.value
        if (h.networkProvider.active) {
            val primaryWitness = h.networkProvider.primaryFix
            val witnessAge = if (primaryWitness != null) WitnessTracker.ageMs(primaryWitness) else Long.MAX_VALUE
            if (witnessAge >= 30_000L) {
                val nowElapsed = SystemClock.elapsedRealtime()
                TruthLog.log("WITNESS_POKE quietAgeMs=$witnessAge mode=${h.networkProvider.mode}")
                h.networkProvider.setMode(PollMode.ACTIVE)
                val enabled = runCatching { h.networkProvider.locationManager().isProviderEnabled(LocationManager.NETWORK_PROVIDER) }.getOrDefault(false)
                if (enabled && h.networkProvider.networkOneShotListener == null && h.networkProvider.cancellationSignal == null && nowElapsed - h.networkProvider.generation >= 15_000L) {
                    h.networkProvider.generation = nowElapsed
                    h.networkProvider.pollWitness(witnessAge, "poke")
                }
            }
        }
    }

    companion object {
        /**
         * The confidence ages are 120 000 ms and 300 000 ms, measured against the sample ages
         * canonicalGeo computes.
         */
        const val CONFIDENCE_FRESH_MS = 2 * 60_000L
        const val CONFIDENCE_STALE_MS = 5 * 60_000L
        const val COARSE_MAX_ACC_M = 250f
        const val PRECISE_MAX_ACC_M = 60f
        /**
         * Accuracy bands: up to 60 m is PRECISE, up to 250 m is COARSE, and anything larger is
         * STALE. An unfixed sample is UNKNOWN whatever its accuracy. Example: 120 m, fixed →
         * COARSE.
         */
        fun locationQualityFor(accM: Float, fixed: Boolean): String =
            if (!fixed) "UNKNOWN"
            else when {
                accM <= PRECISE_MAX_ACC_M -> "PRECISE"
                accM <= COARSE_MAX_ACC_M -> "COARSE"
                else -> "STALE"
            }

        // Matched by AcceptanceBasis declaration order; entry 0 is GPS_WITNESS_KINEMATIC_PASS.
        fun trustConfidenceFor(
            basis: AcceptanceBasis, witnessAgeMs: Long, gpsAgeMs: Long
        ): String =
            when (basis.ordinal) {
                // Only basis 0 can reach HIGH, and it is graded on witness age. Bases 2 and 3 are
                // graded on GPS age and top out at MEDIUM. Example: basis 0 with witness age 180
                // 000 ms → MEDIUM.
                0 -> gradeFreshHigh(witnessAgeMs)
                3 -> gradeFreshMedium(gpsAgeMs)
                2 -> gradeFreshMedium(gpsAgeMs)
                1, 4 -> "LOW"
                5 -> "NONE"
                else -> throw NoWhenBranchMatchedException()
            }
        /**
         * The ranges are half-open: exactly 120 000 ms already grades as the next band down. The
         * -1 that canonicalGeo uses for an absent sample falls to LOW.
         */
        private fun gradeFreshHigh(ageMs: Long): String = when {ageMs in 0..<CONFIDENCE_FRESH_MS -> "HIGH"; ageMs in CONFIDENCE_FRESH_MS..<CONFIDENCE_STALE_MS -> "MEDIUM"; else -> "LOW"}
        private fun gradeFreshMedium(ageMs: Long): String = when {ageMs in 0..<CONFIDENCE_FRESH_MS -> "MEDIUM"; else -> "LOW"}

        fun qualityFor(
            basis: AcceptanceBasis,
            accM: Float,
            fixed: Boolean,
            witnessAgeMs: Long,
            gpsAgeMs: Long
        ): Pair<String, String> {
            val quality = locationQualityFor(accM, fixed)
            val confidence = trustConfidenceFor(basis, witnessAgeMs, gpsAgeMs)
            return quality to confidence
        }
    }

    // Single canonical selection shared by fetchLocation and selectCanonicalLocationForSend.
    private fun canonicalGeo(consumer: String): GeoInfo {
        val t = locationTracker.value
        val sp = t.spoofDetector
        // These vals are assigned inside the synchronized block and read after it. Kotlin's
        // definite-assignment rule requires each of them to be set on every path through the
        // block.
        val distanceM: Float
        val wallAgeMs: Long
        val replacedWitnessAgeMs: Long
        val leadAgeMs: Long
        val replacedDistanceM: Float
        val present: Boolean
        val lat: Double
        val lng: Double
        val acc: Float
        val sampleTimeMs: Long?
        val basis: AcceptanceBasis
        val origin: String?
        val spoofing: Boolean
        val speed: Float?
        val selectionGpsAccM: Float?
        val selectionWitnessAccM: Float?
        synchronized(sp.swLock) {
            // ingestWitness runs under swLock before any sample is read, so the witness sample
            // read below is the one it left in place.
            sp.ingestWitness()
            val nowElapsed = SystemClock.elapsedRealtime()
            val ageBoot = sp.bootOffsetMs
            val gps = sp.gpsSample
            val witness = sp.witnessSample
            val lastAccepted = sp.lastAccepted
            // Witness liveness: no witness sample is NONE, a witness streak of two or more is
            // LIVE, and anything else is SEED.
            val phase = when {
                witness == null -> MockAuthorityPhase.NONE
                sp.witnessStreak >= 2 -> MockAuthorityPhase.LIVE
                else -> MockAuthorityPhase.SEED
            }
            val fresh = FixState.gnssFirstFix
            // The coarse sample validates only when it is at least two minutes newer than the witness.
            val currentWitness = sp.witnessSample
            val coarseSample = sp.coarseSample
            // Example: witness sampled at elapsed 1 000 000 and coarse at 1 150 000 → the gap of
            // 150 000 is at least 120 000, so the coarse sample goes to decide and becomes the
            // kinematic validator.
            val coarse = if (currentWitness != null && coarseSample != null &&
                coarseSample.sampleElapsedMs - currentWitness.sampleElapsedMs >= 120_000L
            ) coarseSample else null
            val evaluation = GpsDecisionUtils.decide(gps, witness, phase, fresh, lastAccepted, nowElapsed, ageBoot, sp.witnessSource, coarse)
            sp.logEvaluation(consumer, evaluation, gps, witness, phase, false, lastAccepted, lastAccepted, nowElapsed, ageBoot, coarse)
            val selected = evaluation.selected
            // -1 marks "no selection", here and in the other age and distance fields below, and
            // GeoInfo carries it in that case.
            wallAgeMs = if (selected != null) GpsDecisionUtils.sampleAgeMs(selected, nowElapsed, ageBoot) else -1L
            val sameBoot = selected != null && abs(selected.bootEpochMs - ageBoot) <= 3_000L
            distanceM = if (selected != null && witness != null)
                GpsDecisionUtils.haversineMeters(selected.lat, selected.lng, witness.lat, witness.lng)
            else -1f
            val gpsAgeMs = gps?.let { GpsDecisionUtils.sampleAgeMs(it, nowElapsed, ageBoot) } ?: -1L
            val witnessAgeMs = witness?.let { GpsDecisionUtils.sampleAgeMs(it, nowElapsed, ageBoot) } ?: -1L
            val lastAgeMs = lastAccepted?.let { GpsDecisionUtils.sampleAgeMs(it.sample, nowElapsed, ageBoot) } ?: -1L
            val reachGps = sp.reachableDistance(gps, lastAccepted)
            val reachWitness = sp.reachableDistance(witness, lastAccepted)
            val candidateCount = listOfNotNull(gps, witness, lastAccepted).size
            // The kinematic validator is the coarse sample when it qualified, otherwise the
            // witness sample. The CANONICAL_SELECT line reports its accuracy and sample time.
            val validator = coarse ?: witness
            val consumableSurfacing = GpsDecisionUtils.resolveSelection(evaluation, gps, witness, phase, validator)
            val consumableSurfacingGps = consumableSurfacing.gps
            val consumableSurfacingWitness = consumableSurfacing.witness
            // replacedWitnessAgeMs holds the age of the surfaced GPS sample and leadAgeMs the age
            // of the surfaced witness sample. GeoInfo receives them under those names.
            replacedWitnessAgeMs = if (consumableSurfacingGps != null) GpsDecisionUtils.sampleAgeMs(consumableSurfacingGps, nowElapsed, ageBoot) else -1L
            leadAgeMs = if (consumableSurfacingWitness != null) GpsDecisionUtils.sampleAgeMs(consumableSurfacingWitness, nowElapsed, ageBoot) else -1L
            replacedDistanceM = consumableSurfacing.gpsToWitnessDistanceM ?: -1f
            val ageGapWitnessMsGps = if (coarse != null && witness != null) coarse.sampleElapsedMs - witness.sampleElapsedMs else -1L
            val witnessReplaced = sp.witnessOverride
            // The override flag is read and then cleared under the lock, so each time it is raised
            // it shows up only in the next CANONICAL_SELECT line.
            sp.witnessOverride = false

            val selectedCoordinates = if (selected != null) {
                "(" + SpoofDetector.formatCoord(selected.lat) + "," + SpoofDetector.formatCoord(selected.lng) + ")"
            } else {
                "(none)"
            }
            // Used for the log only. Before the first GNSS fix, a GPS sample is reported
            // PRE_GNSS_PROVISIONAL unless the witness is LIVE.
            val gpsEligibility = if (gps == null) "ABSENT"
            else if (!fresh && phase != MockAuthorityPhase.LIVE) "PRE_GNSS_PROVISIONAL"
            else "ELIGIBLE"
            val kinematics = evaluation.kinematics
            TruthLog.log(
                "CANONICAL_SELECT consumer=$consumer selectionBasis=${evaluation.basis}" +
                        " selectedOrigin=${evaluation.origin ?: "--"} originalAcceptanceBasis=${evaluation.originalAcceptanceBasis ?: "--"}" +
                        " fallbackReason=${evaluation.fallbackReason} selectedCoordinates=$selectedCoordinates" +
                        " selectedAccuracyM=${SpoofDetector.formatFloat(selected?.accM)}" +
                        " selectedSourceAgeSeconds=${if (wallAgeMs >= 0L) wallAgeMs / 1000 else -1L}" +
                        " gpsPresent=${gps != null} gpsEligibility=$gpsEligibility" +
                        " gpsSampleAgeSeconds=${if (gpsAgeMs >= 0L) gpsAgeMs / 1000 else -1L}" +
                        " gpsAccuracyM=${SpoofDetector.formatFloat(gps?.accM)}" +
                        " witnessPresent=${witness != null} witnessLiveness=$phase" +
                        " witnessSampleAgeSeconds=${if (witnessAgeMs >= 0L) witnessAgeMs / 1000 else -1L}" +
                        " witnessAccuracyM=${SpoofDetector.formatFloat(witness?.accM)}" +
                        " witnessReplacedPrevious=$witnessReplaced lastAcceptedPresent=${lastAccepted != null}" +
                        " lastAcceptedOrigin=${lastAccepted?.origin ?: "--"}" +
                        " lastAcceptedAgeSeconds=${if (lastAgeMs >= 0L) lastAgeMs / 1000 else -1L} lastAcceptedAgeMs=$lastAgeMs" +
                        " lastAcceptedBefore=${SpoofDetector.describeAccepted(lastAccepted)}" +
                        " lastAcceptedAfter=${SpoofDetector.describeAccepted(lastAccepted)}" +
                        " gpsDistanceToLastAcceptedM=${SpoofDetector.formatFloat(reachGps)}" +
                        " witnessDistanceToLastAcceptedM=${SpoofDetector.formatFloat(reachWitness)}" +
                        " witnessProviderOrSource=${witness?.providerOrSource ?: "--"}" +
                        " gpsProviderOrSource=${gps?.providerOrSource ?: "--"}" +
                        " canonicalCandidateCount=$candidateCount realSampleDeltaMs=${kinematics.realDeltaMs ?: -1L}" +
                        " effectiveSampleDeltaMs=${kinematics.effectiveDeltaMs ?: -1L}" +
                        " minimumKinematicDeltaMs=${kinematics.minDeltaMs}" +
                        " kinematicFloorPolicy=UNCONDITIONAL_60S witnessOriginalSourceAgeMs=${kinematics.witnessOriginalSourceAgeMs ?: -1L}" +
                        " kinematicValidatorRole=${if (coarse != null) "COARSE_VALIDATOR" else "ACCURATE"}" +
                        " kinematicValidatorAccuracyM=${SpoofDetector.formatFloat(validator?.accM)}" +
                        " kinematicValidatorOriginalSampleTime=${validator?.sampleElapsedMs ?: -1L}" +
                        " coarseValidatorEngaged=${coarse != null} coarseMinusAccurateSampleMs=$ageGapWitnessMsGps" +
                        " gpsToWitnessDistanceM=${SpoofDetector.formatFloat(kinematics.distanceM)}" +
                        " distanceM=${SpoofDetector.formatFloat(kinematics.distanceM)}" +
                        " reachableM=${SpoofDetector.formatFloat(kinematics.reachableM)}" +
                        " kinematicResult=${kinematics.result} promotion=NONE sameBootComparable=$sameBoot" +
                        " gnssFirstFix=$fresh detail=${evaluation.reason}"
            )
            present = selected != null
            // With no selection, coordinates and accuracy are 0. present=false distinguishes this
            // from a real fix at (0,0).
            lat = selected?.lat ?: 0.0
            lng = selected?.lng ?: 0.0
            acc = selected?.accM ?: 0f
            // Elapsed-realtime values restart at each boot, so a sample time is passed on only
            // when the selection's bootEpochMs is within 3 s of the current boot. sameBoot implies
            // that selected is non-null.
            sampleTimeMs = if (sameBoot) selected!!.sampleElapsedMs else null
            basis = evaluation.basis
            origin = evaluation.origin?.name
            spoofing = sp.state == SpoofState.SPOOFING
            speed = selected?.speedMps
            selectionGpsAccM = consumableSurfacingGps?.accM
            selectionWitnessAccM = consumableSurfacingWitness?.accM
        }
        // leadAgeMs, the surfaced witness age, grades basis 0, while wallAgeMs, the selected
        // sample age, grades bases 2 and 3. present decides whether accuracy is graded at all.
        // Example: present, 40 m, basis 2, wallAgeMs 90 000 → PRECISE and MEDIUM.
        val (quality, confidence) = qualityFor(basis, acc, present, leadAgeMs, wallAgeMs)
        val originLower = origin?.lowercase(Locale.ROOT)
        val basisName = basis.name
        // Both environment probes run after swLock is released, and each turns any exception into
        // false, so GeoInfo always receives a boolean.
        val gpsEnabled = try {
            t.getLocationManager().isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (_: Throwable) {
            false
        }
        val powerSaveMode = try {
            val pm = t.context.getSystemService(Context.POWER_SERVICE) as? PowerManager
            pm?.isPowerSaveMode ?: false
        } catch (_: Throwable) {
            false
        }
        return GeoInfo(
            lat,
            lng,
            acc,
            speed,
            originLower,
            spoofing,
            quality,
            confidence,
            wallAgeMs,
            distanceM,
            basisName,
            gpsEnabled,
            powerSaveMode,
            leadAgeMs,
            selectionGpsAccM,
            replacedWitnessAgeMs,
            selectionWitnessAccM,
            replacedDistanceM,
            present,
            sampleTimeMs
        )
    }

}
