/*
 * Judges each governing location fix against a network witness fix, keeping a reference truth and
 * a separately promoted accepted location. onObservation takes swLock, refreshes the witness
 * candidates through ingestWitness, asks GpsDecisionUtils.decide whether to promote, persists any
 * promotion and then always hands the fix to onLocation. onLocation rejects unusable or
 * out-of-order fixes and classifies the rest as TRUSTED, SPOOFED or UNVERIFIABLE. It then moves
 * state through NORMAL, SUSPECT, SPOOFING and RECOVERING, and either mints truth or lets
 * holdWitness decide whether the witness may replace it. Minted truths and accepted locations are
 * written to prefs, and evaluateStarvation can rebuild the candidates when acceptance stalls.
 */
package app.location

import android.content.SharedPreferences
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.prefs.LocationStore
import app.location.AcceptanceBasis as SelectionBasis
import app.location.AcceptanceRecoveryTransition as StarvationTransition
import app.location.Accepted as AcceptedLocation
import app.location.Decision as LocationDecision
import app.location.GpsDecisionUtils.isUsableAccuracy
import app.location.GpsDecisionUtils.isValidLatLng
import app.location.LocationCandidate as TakeoverCandidate
import app.location.LocationMode as WitnessLiveness
import app.location.LocationTrustConfig as LocationSource
import app.location.WitnessMode as MotionState
import app.location.WitnessTracker as WitnessScheduler
import app.runner.RunnableDispatcher
import app.ui.FixState
import java.util.Locale
import kotlin.math.abs

/**
 * Cross-checks governing fixes against the network witness, drives the spoofing state
 * machine, mints truth snapshots and promotes canonical accepted locations.
 */
class SpoofDetector(
    private val host: WitnessScheduler,
    val witnessSource: LocationSource,
    val prefs: LocationStore,
    private val batteryProvider: LocationInfoSupplier
) {
    /**
     * Changed only through transitionState and resetState in this class; transitionState logs each
     * change as STATE_TRANSITION and counts it in metrics.transitions.
     */
    @Volatile var state: TrackingState = TrackingState.NORMAL; private set
    /**
     * Replaced as a whole by mintTruth; onLocation and holdWitness copy the reference into a local
     * first, so one check sees one snapshot.
     */
    @Volatile var truth: LocationSnapshot? = null
    /**
     * Written by updateHealth, which logs only when computeHealth returns a different value.
     */
    @Volatile var health: LocationHealth = LocationHealth.HEALTHY; private set
    /**
     * Incremented before each snapshot is built, so the first mint carries gen 1; mirrored into
     * the stored maxGen key whenever it exceeds it.
     */
    var truthGen = 0L
    /**
     * elapsedRealtimeNanos of the newest fix onLocation let through; a fix at or before it is
     * logged as OUT_OF_ORDER, and the value advances only after the rejection checks pass.
     */
    private var lastFixNanos = 0L

    /**
     * Counts of consecutive SPOOFED and TRUSTED verdicts; each verdict zeroes the other counter,
     * and both are zeroed when state enters NORMAL or SPOOFING or falls to SUSPECT on the
     * kinematic rule.
     */
    private var spoofStreak = 0
    private var agreeStreak = 0
    /**
     * starvationActive mirrors the last transition's nextActive, and starvationPreserved holds its
     * nextCandidateRecoveryAttempted, which evaluateStarvation reads before deciding on a
     * candidate reset.
     */
    private var starvationPreserved = false; @Volatile private var starvationActive = false
    /**
     * elapsedRealtime at construction; time-to-first figures fall back to it while firstFixMs is
     * negative.
     */
    val startMs = SystemClock.elapsedRealtime()
    /**
     * While negative, msSinceAcceptance and the time-to-first log lines measure from startMs
     * instead.
     */
    var firstFixMs = -1L
    // Start of the current tracking run; -1 times the first callback from startMs.
    var restartMs = -1L
    /**
     * Latches so that LOC_TTFV logs once, on the first minted truth, and LOC_TTF_CANONICAL once,
     * on the first persisted accepted location.
     */
    var hasFirstTruth = false
    var hasFirstCanonical = false
    // Runtime flags: the detector is running, and its persisted truth was rehydrated once.
    @Volatile var running = false
    var rehydrated = false
    var restoredFromStore = false
    // What fetchLocation last produced and sent, and when.
    @Volatile var lastProducedLocation: Location? = null
    @Volatile var lastSentLocation: Location? = null
    @Volatile var lastSentElapsedMs = 0L

    var wasMocked = false
    var lastWitnessLocation: Location? = null
    var lastObservationMs = 0L
    @Volatile var lastLocation: Location? = null

    /**
     * Per-episode spoof bookkeeping: transitionState zeroes the episode figures on entering
     * SPOOFING and reports them on leaving it. lastProvenMs is stamped on each PROVEN mint, and
     * lastPersistMs throttles the persistence of non-PROVEN truths.
     */
    private var spoofStartMs = 0L; var lastProvenMs = 0L; private var lastPersistMs = 0L
    /**
     * Stamped with elapsedRealtime whenever logSessionSummary runs.
     */
    var lastPollMs = 0L
    private var spoofSamples = 0; private var spoofVetoes = 0
    /**
     * Summed GPS-to-witness distance while spoofing; divided by spoofSamples for the average in
     * SPOOF_SUMMARY.
     */
    private var maxSpoofDistM = 0f; private var sumSpoofDistM = 0f; var spoofOutputs = 0
    /**
     * refStale is recomputed on each mint: true before the first GNSS fix, or when the truth came
     * without GPS while the witness is not live. Together with an implied speed above 300 km/h it
     * increments wouldSuppress.
     */
    var maxSentWitnessM = 0f; var refStale = false

    /**
     * Null until the first fix reaches onLocation, so the first fix logs MOCK_STATE and later ones
     * log MOCK_TOGGLE only when the flag flips.
     */
    var mockFlag: Boolean? = null
    /**
     * Last truth action, such as HOLD_keep_proven or MINT_PROVEN, reported as truthAction in
     * LOC_DECISION; holdWitness may overwrite a reason onLocation set just before.
     */
    private var lastReason = "NONE"
    /**
     * Incremented once per onObservation, outside swLock, and printed as seq in LOC_DECISION and
     * REACH_EVAL; onLocation does not advance it.
     */
    private var observationSeq = 0L

    /**
     * Figures from the most recent fix that passed validation, read by the SPOOF_START line when
     * an episode opens.
     */
    var lastDistanceM: Float? = null
    var lastAccuracyM: Float? = null
    var lastWitnessAgeMs: Long = -1L
    var lastGpsAccuracyM: Float? = null

    /**
     * Bound to the main looper, so anything posted through it runs on the main thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * metrics is a rolling window that observe reports and zeroes every 60 observations; counters
     * accumulates for the whole session and feeds logSessionSummary.
     */
    private val metrics = CandidateCounters()
    val counters = LocationStats()
    /**
     * Hex identity hash that tags starvation log lines, so lines from different detector instances
     * can be told apart.
     */
    val engineId = Integer.toHexString(System.identityHashCode(this))

    val healthTick = Runnable { updateHealth() }
    // The periodic check, every 8 s while running (RunnableDispatcher tag 4).
    val tickRunnable = RunnableDispatcher(4, this)

    /**
     * Held by onObservation and by the candidate reset in evaluateStarvation; ingestWitness takes
     * no lock itself, so it must run under this one.
     */
    val swLock = Any()
    /**
     * Copy of the latest non-TRUSTED fix seen in SUSPECT, compared with the witness by
     * checkSuspectRelease.
     */
    private var lastSuspectLocation: Location? = null
    /**
     * Set once the witness has caught up with the suspect fix; cleared with lastSuspectLocation
     * whenever state is not SUSPECT.
     */
    private var suspectCleared = false
    /**
     * Truth position captured when a stationary hold would fire; mintTruth reports how far a later
     * GPS-based mint moved from it, then drops it.
     */
    private var stationaryHold: Location? = null
    private var stationaryAnchorMs = 0L
    /**
     * Window of recent fixes with their verdSafe flag, trimmed in onLocation to 60 s and 24
     * entries and emptied at each recovery session start; accessed under sampleLock.
     */
    val recentSamples = ArrayDeque<WitnessSample>()
    val sampleLock = Any()
    /**
     * Recovery session id, incremented by onRecoverySessionStart and stamped into every
     * WitnessSample.
     */
    @Volatile var truthSeq = 0L
    /**
     * Last PROVEN snapshot; later WITNESS_ONLY mints leave it untouched.
     */
    @Volatile var lastPrimaryTruth: LocationSnapshot? = null
    /**
     * Fix time of the location behind the last WITNESS_ONLY mint, which lets holdWitness skip
     * re-minting from an unchanged witness.
     */
    @Volatile private var primaryFixNanos = 0L
    /**
     * Copy of the last minted truth location that was not 0,0.
     */
    @Volatile var lastNonZeroLocation: Location? = null

    // Canonical candidates guarded by swLock.
    var gpsSample: LocationSample? = null
    /**
     * witnessStreak rises by one per witness sample with a new sample time, capped at 2;
     * onObservation treats 2 as LIVE and a sample with 0 or 1 as SEED.
     */
    var witnessSample: LocationSample? = null
    var coarseSample: LocationSample? = null
    /**
     * Set when a better witness sample replaces one with a different sample time; only the
     * candidate reset in evaluateStarvation sets it back.
     */
    var witnessOverride = false
    var witnessStreak = 0

    /**
     * Evidence chain for letting the witness take over a PROVEN truth it disagrees with, built in
     * the GUARD branch of holdWitness. Its provider field carries the cell id, consumed records
     * that the cell changed, and createdMs and updatedMs hold elapsedRealtimeNanos values rather
     * than milliseconds.
     */
    private var takeoverChain: TakeoverCandidate? = null

    /**
     * Last promoted accepted location, passed to decide as the reference; written only through
     * persistAccepted here.
     */
    var lastAccepted: AcceptedLocation? = null
    /**
     * elapsedRealtime of the last promotion; 0 means none yet, which msSinceAcceptance treats as
     * measuring from the start.
     */
    @Volatile var lastAcceptanceMs = 0L

    /**
     * Wall clock minus elapsed clock at construction. Added to a fix's elapsed time it estimates a
     * wall time, and comparing it between samples within 3 s tells whether they share a boot.
     */
    val bootOffsetMs = System.currentTimeMillis() - SystemClock.elapsedRealtime()

    companion object {
        // Returns none for null or 0,0 fixes; an absent accuracy prints as -1.
        fun describeLocation(loc: Location?): String =
            if (loc == null || isZeroCoord(loc)) "none" else String.format(Locale.US, "%.6f,%.6f/acc=%.0f",
                loc.latitude, loc.longitude, if (loc.hasAccuracy()) loc.accuracy else -1f)
        fun formatCoord(v: Double): String = String.format(Locale.US, "%.6f", v)
        // Prints origin:basis:lat,lng with six decimals, or NONE without an accepted location.
        fun describeAccepted(loc: AcceptedLocation?): String =
            loc?.run { "${origin}:${basis}:${formatCoord(sample.lat)},${formatCoord(sample.lng)}" } ?: "NONE"
        fun formatLocation(loc: Location): String = String.format(Locale.US, "%.6f,%.6f/acc=%.0f",
            loc.latitude, loc.longitude, if (loc.hasAccuracy()) loc.accuracy else -1f)
        // Exactly 0.0,0.0 counts as no position throughout this class.
        fun isZeroCoord(loc: Location): Boolean = loc.latitude == 0.0 && loc.longitude == 0.0
        // Age since the snapshot was minted, not since its fix was taken: a 10-minute-old witness
        // fix minted 45 s ago yields 45000.
        fun truthAgeMs(truth: LocationSnapshot): Long =
            (SystemClock.elapsedRealtimeNanos() - truth.elapsedNanos) / 1_000_000L

        fun formatFloat(value: Float?): String =
            value?.let { String.format(Locale.US, "%.1f", it) } ?: "--"

        fun formatDouble(value: Double?): String =
            value?.let { String.format(Locale.US, "%.1f", it) } ?: "--"

        // Null when either side is missing or at 0,0, which formatFloat then prints as --.
        fun distanceBetween(a: Location?, b: Location?): Float? {
            if (a == null || b == null || isZeroCoord(a) || isZeroCoord(b)) return null
            return a.distanceTo(b)
        }
    }

    // Engine log lines, built only when logged.
    private inline fun spLog(message: () -> String) = LocationTracker.log("LocationTruth", message())

    /**
     * Missing accuracy becomes NaN, and a fix with time 0 gets a wall time of bootOffsetMs plus
     * its elapsed time: with bootOffsetMs 1_000_000 and elapsedRealtimeNanos 5_000_000_000 the
     * wall time is 1_005_000. providerOverride, when given, replaces loc.provider.
     */
    private fun makeSample(loc: Location, mock: Boolean, providerOverride: String?): LocationSample {
        val elapsed = loc.elapsedRealtimeNanos / 1_000_000L
        return LocationSample(
            lat = loc.latitude,
            lng = loc.longitude,
            accM = if (loc.hasAccuracy()) loc.accuracy else Float.NaN,
            sampleElapsedMs = elapsed,
            sampleWallMs = if (loc.time > 0L) loc.time else bootOffsetMs + elapsed,
            mock = mock,
            bootEpochMs = bootOffsetMs,
            providerOrSource = providerOverride ?: loc.provider,
            speedMps = if (loc.hasSpeed()) loc.speed else null
        )
    }

    /**
     * Great-circle metres between a candidate sample and the accepted location, or null when
     * either is missing; used only for logging.
     */
    fun reachableDistance(sample: LocationSample?, accepted: AcceptedLocation?): Float? {
        sample ?: return null
        accepted ?: return null
        return GpsDecisionUtils.haversineMeters(sample.lat, sample.lng, accepted.sample.lat, accepted.sample.lng)
    }

    /**
     * Refreshes witnessSample and coarseSample from the host's primary and secondary fixes. A
     * primary fix must pass isWitnessUsable and beat the stored sample under isIncomingBetter; a
     * secondary fix is looked at only when the primary was usable. Callers must hold swLock.
     */
    fun ingestWitness() {
        val primary = host.primaryFix ?: return
        // Only the first two witness sources feed canonical candidates.
        if (primary.source.ordinal > 1) return
        val sample = makeSample(primary.location, false, primary.source.provider)
        if (GpsDecisionUtils.isWitnessUsable(sample, witnessSource, SystemClock.elapsedRealtime())) {
            if (GpsDecisionUtils.isIncomingBetter(witnessSample, sample)) {
                // A better sample that replaces one with a different sample time marks a witness
                // override.
                val oldRealtimeProvenance =
                    witnessSample
                        ?.takeIf { it.sampleElapsedMs != sample.sampleElapsedMs }
                if (oldRealtimeProvenance != null) {
                    witnessOverride = true
                }
                // The streak grows only for a new sample time, so re-reading the same witness fix
                // cannot make the witness LIVE; two distinct fixes take it from 0 to 2.
                if (witnessSample?.sampleElapsedMs != sample.sampleElapsedMs) {
                    if (witnessStreak < 2) witnessStreak++
                }
                witnessSample = sample
            }

            // Returning here skips only the coarse update; witnessSample was already updated
            // above.
            val coarse = host.secondaryFix ?: return
            if (coarse.source.ordinal > 1) return
            val coarseCandidate = makeSample(coarse.location, false, coarse.source.provider)
            val currentElapsed = SystemClock.elapsedRealtime()
            // A coarse candidate needs a valid position, accuracy usable under the 800 m limit, a
            // positive sample time no later than now, and to beat the stored coarse sample.
            if (coarseCandidate.lat.isValidLatLng(coarseCandidate.lng)
                && coarseCandidate.accM.isUsableAccuracy(800f)
                && coarseCandidate.sampleElapsedMs > 0L
                && coarseCandidate.sampleElapsedMs <= currentElapsed
                && GpsDecisionUtils.isIncomingBetter(coarseSample, coarseCandidate)
            ) {
                coarseSample = coarseCandidate
            }
        }
    }

    /**
     * Records a promoted location, ends any acceptance starvation, logs the first canonical time
     * once and persists the location under the c_ keys.
     */
    private fun persistAccepted(accepted: AcceptedLocation) {
        lastAccepted = accepted
        lastAcceptanceMs = SystemClock.elapsedRealtime()
        // With provisionalD7 false, evaluateStarvation builds the non-provisional transition,
        // which is how an acceptance clears an active starvation.
        if (starvationActive) evaluateStarvation(false, false)
        if (!hasFirstCanonical) {
            hasFirstCanonical = true; val n = SystemClock.elapsedRealtime()
            spLog { "LOC_TTF_CANONICAL ttfCanonicalMs=${n - firstFixMs.let { if (it < 0L) startMs else it }}" }
        }
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        val editor: SharedPreferences.Editor = prefs.prefs.edit()
        val sample = accepted.sample
        // Doubles are stored as raw long bits because SharedPreferences has no double type;
        // reading them back needs Double.longBitsToDouble.
        editor.putLong("c_lat", java.lang.Double.doubleToRawLongBits(sample.lat))
            .putLong("c_lng", java.lang.Double.doubleToRawLongBits(sample.lng))
            .putFloat("c_acc", sample.accM)
            .putString("c_origin", accepted.origin.name)
            .putString("c_basis", accepted.basis.name)
            .putLong("c_sampleWallMs", sample.sampleWallMs)
            .putLong("c_sampleElapsedMs", sample.sampleElapsedMs)
            .putLong("c_bootEpochMs", sample.bootEpochMs)
            .putLong("c_acceptedWallMs", System.currentTimeMillis())
            .apply()
    }

    /**
     * Under swLock it refreshes candidates, filters the fix into gpsSample, runs decide and
     * persists any promotion, then returns a ConsAction. The also block runs after the lock is
     * released and calls onLocation for every outcome, INVALID and OUT_OF_ORDER included.
     */
    fun onObservation(loc: Location, mock: Boolean): ConsAction {
        observationSeq++
        return synchronized(swLock) {
            ingestWitness()
            val current = SystemClock.elapsedRealtime()
            val provisional = makeSample(loc, mock, null)
            // An unusable fix returns before gpsSample changes.
            if (!GpsDecisionUtils.isGpsUsable(provisional, witnessSource, current)) return@synchronized ConsAction.INVALID
            if (!GpsDecisionUtils.isIncomingBetter(gpsSample, provisional)) return@synchronized ConsAction.OUT_OF_ORDER
            // gpsSample is replaced before the liveness gate, so even a PROVISIONAL_PRE_GNSS fix
            // becomes the baseline the next fix must beat.
            gpsSample = provisional
            val witness = witnessSample
            val witnessStatus = when {
                witness == null -> WitnessLiveness.NONE
                witnessStreak >= 2 -> WitnessLiveness.LIVE
                else -> WitnessLiveness.SEED
            }
            // decide runs only once GNSS has produced its first fix or the witness is LIVE; before
            // that the fix is stored but cannot be promoted.
            val liveness = FixState.gnssFirstFix || witnessStatus == WitnessLiveness.LIVE
            if (!liveness) return@synchronized ConsAction.PROVISIONAL_PRE_GNSS

            val bootEpoch = bootOffsetMs
            val oldLast = lastAccepted
            // The coarse witness only validates when it is at least two minutes newer than the accurate one.
            val coarse = if (witness != null) {
                // Example: accurate witness sampled at 100_000 ms and coarse at 230_000 ms gives
                // 130_000, so the coarse sample is used; coarse at 200_000 ms gives 100_000 and it
                // is dropped.
                coarseSample?.takeIf { it.sampleElapsedMs - witness.sampleElapsedMs >= 120_000L }
            } else null
            val decision = GpsDecisionUtils.decide(
                gpsSample = provisional,
                witnessSample = witness,
                mode = witnessStatus,
                acceptGpsWithoutLive = FixState.gnssFirstFix,
                lastAccepted = oldLast,
                nowElapsedMs = current,
                currentBootEpochMs = bootEpoch,
                config = witnessSource,
                fallbackWitness = coarse
            )
            // A WITNESS_BOOTSTRAP basis is never promoted, even when decide supplies a location.
            val promoted = decision.promote != null && decision.basis != SelectionBasis.WITNESS_BOOTSTRAP
            val newLast = if (promoted) decision.promote else oldLast
            // Logged before persisting, with newLast showing what lastAccepted is about to become.
            logEvaluation(
                consumer = "OBSERVATION",
                decision = decision,
                primary = provisional,
                witness = witness,
                wl = witnessStatus,
                promoted = promoted,
                oldLast = oldLast,
                newLast = newLast,
                currentElapsedMs = current,
                bootOffsetMs = bootEpoch,
                coarseWitness = coarse
            )
            if (promoted) {
                // promoted already checked that promote is non-null.
                val promotedAccepted = decision.promote!!
                persistAccepted(promotedAccepted)
                ConsAction.USABLE_PROMOTED
            } else {
                ConsAction.USABLE
            }
        }.also { onLocation(loc, mock) }
    }

    /**
     * Starts a new recovery session by bumping truthSeq and emptying the sample window.
     * hasRecovery, which counts a non-zero PROVEN or current truth at most 600_000 ms old or any
     * non-zero location, is computed only inside the log lambda and changes nothing.
     */
    fun onRecoverySessionStart() {
        truthSeq++
        synchronized(sampleLock) { recentSamples.clear() }
        spLog {
            val primary = lastPrimaryTruth?.takeIf { !isZeroCoord(it.location) && truthAgeMs(it) <= 600_000L }
            val hasRecovery = primary != null ||
                lastNonZeroLocation?.let { !isZeroCoord(it) } == true ||
                truth?.let { !isZeroCoord(it.location) && truthAgeMs(it) <= 600_000L } == true
            "RECOVERY_SESSION_START sessionId=$truthSeq hasRecovery=$hasRecovery truthIntegrity=${truth?.integrity ?: "none"} " +
                "truthAgeMs=${truth?.let { truthAgeMs(it) } ?: -1} gnssFirstFix=${FixState.gnssFirstFix}"
        }
    }

    /**
     * Milliseconds since the last promotion, or since tracking start when none happened. Example:
     * no acceptance, firstFixMs -1 and startMs 2_000 at now 62_000 gives 60_000.
     */
    fun msSinceAcceptance(): Long {
        val now = SystemClock.elapsedRealtime()
        return if (lastAcceptanceMs > 0L) now - lastAcceptanceMs else now - (firstFixMs.let { if (it < 0L) startMs else it })
    }

    /**
     * Applies one starvation transition: its fields decide whether starvation begins, whether the
     * canonical candidates are rebuilt and whether a witness poll is sent, and at most one log
     * line describes the result. lastAccepted, truth and state are not touched.
     */
    fun evaluateStarvation(provisionalD7: Boolean, callbackResumed: Boolean) {
        val wasStarved = starvationActive
        val preserved = starvationPreserved
        val trigger = if (!provisionalD7) {
            StarvationTransition(false, false, false, false, wasStarved)
        } else {
            // reset is true only when callbacks resumed and starvationPreserved is still false.
            val reset = callbackResumed && !preserved
            StarvationTransition(true, preserved || reset, !wasStarved, reset, false)
        }
        // Read before starvationActive is overwritten, so it is true only on the call that
        // switches starvation on.
        val becameStarved = !starvationActive && trigger.nextActive
        starvationActive = trigger.nextActive
        starvationPreserved = trigger.nextCandidateRecoveryAttempted
        // The reset clears all three candidates and rebuilds them from the host, but never lets
        // the witness or coarse sample move back in time: a missing or older rebuilt sample gives
        // way to the old one, with the old streak for the witness.
        val recovery = if (trigger.resetCanonicalCandidates) synchronized(swLock) {
            val oldGps = gpsSample; val oldWitness = witnessSample; val oldCoarse = coarseSample
            val oldStreak = witnessStreak; val oldLast = lastAccepted
            gpsSample = null; witnessSample = null; coarseSample = null
            witnessOverride = false; ingestWitness()
            if (witnessSample == null) { witnessSample = oldWitness; witnessStreak = oldStreak }
            else if (oldWitness != null && witnessSample!!.sampleElapsedMs < oldWitness.sampleElapsedMs) {
                witnessSample = oldWitness; witnessStreak = oldStreak
            } else if (oldWitness != null) {
                // Only a strictly newer witness advances the streak, capped at 2, and sets
                // witnessOverride; an equal sample time keeps the old streak and leaves the
                // override off. Example: old streak 1 with a newer witness gives 2.
                val advanced = witnessSample!!.sampleElapsedMs > oldWitness.sampleElapsedMs
                if (advanced) witnessStreak = minOf(oldStreak + 1, 2) else witnessStreak = oldStreak
                witnessOverride = advanced
            }
            if (coarseSample == null || (oldCoarse != null && coarseSample!!.sampleElapsedMs < oldCoarse.sampleElapsedMs)) coarseSample = oldCoarse
            "RESET(gps=${oldGps != null},witness=${oldWitness != null},coarse=${oldCoarse != null},witnessRebuilt=${witnessSample != null},lastAcceptedPreserved=${lastAccepted == oldLast})"
        } else null
        // Only when the transition asks for a poll: skipped if the host is inactive, merged into a
        // one-shot request already in flight, skipped if the network provider is off, otherwise
        // dispatched with the primary fix's age, or Long.MAX_VALUE when there is none.
        val witnessPoll = if (trigger.requestWitnessPoll) {
            when {
                !host.active -> WitnessPollResult.SKIPPED_NOT_STARTED
                host.networkOneShotListener != null || host.cancellationSignal != null -> WitnessPollResult.COALESCED_WITH_IN_FLIGHT
                else -> {
                    // Any Throwable from the provider query is treated as the network provider
                    // being disabled.
                    val networkEnabled = try {
                        host.locationManager().isProviderEnabled("network")
                    } catch (e: Throwable) {
                        false
                    }
                    if (!networkEnabled) {
                        WitnessPollResult.SKIPPED_PROVIDER_UNAVAILABLE
                    } else {
                        host.pollWitness(host.primaryFix?.let { WitnessScheduler.ageMs(it) } ?: Long.MAX_VALUE, "p7_edge")
                        WitnessPollResult.DISPATCHED
                    }
                }
            }
        } else null
        // Only one line is logged, in this precedence: newly starved, then candidate recovery,
        // then cleared.
        when {
            becameStarved -> spLog {
                "PROVIDER_STARVATION health=GPS_REJECTED_BY_POLICY watchdogDecision=ACCEPTANCE_STARVED " +
                    "oldP7State=HEALTHY newP7State=ACCEPTANCE_STARVED transitionReason=acceptance_starvation " +
                    "sinceProviderCallbackMs=-1 sinceAcceptanceMs=${msSinceAcceptance()} sinceTrackingStartMs=${SystemClock.elapsedRealtime() - firstFixMs.let { if (it < 0L) startMs else it }} " +
                    "acceptanceStarvedAfterMs=180000 lastCanonicalSource=${lastAccepted?.origin ?: "--"} " +
                    "lastCanonicalSampleAgeMs=${lastAccepted?.let { SystemClock.elapsedRealtime() - it.acceptedAtElapsedMs } ?: -1} " +
                    "immediateWitnessPollResult=$witnessPoll canonicalCandidateRecovery=${recovery ?: "DEFERRED"} " +
                    "providerReregistered=false engineId=$engineId"
            }
            recovery != null -> spLog {
                "CANONICAL_CANDIDATE_RECOVERY watchdogDecision=ACCEPTANCE_STARVED recovery=$recovery " +
                    "immediateWitnessPollResult=NOT_REPEATED lastAcceptedPreserved=true truthPreserved=true spoofStatePreserved=true engineId=$engineId"
            }
            trigger.logCleared -> spLog {
                "ACCEPTANCE_STARVED_CLEARED oldP7State=ACCEPTANCE_STARVED newP7State=HEALTHY " +
                    "sinceAcceptanceMs=${msSinceAcceptance()} engineId=$engineId"
            }
            else -> Unit
        }
    }

    /**
     * Logs one CANONICAL_REACH_EVAL line per decision; decisions whose kinematic result is neither
     * PASS nor FAIL produce nothing.
     */
    fun logEvaluation(
        consumer: String,
        decision: LocationDecision,
        primary: LocationSample?,
        witness: LocationSample?,
        wl: WitnessLiveness,
        promoted: Boolean,
        oldLast: AcceptedLocation?,
        newLast: AcceptedLocation?,
        currentElapsedMs: Long,
        bootOffsetMs: Long,
        coarseWitness: LocationSample?
    ) {
        val check = decision.kinematics
        if (check.result != "PASS" && check.result != "FAIL") return
        // The origin is reported only when the decision was actually promoted.
        val selectedOrigin = decision.promote?.takeIf { promoted }?.origin
        val promotion = when (selectedOrigin) {
            null -> "NONE"
            FixOrigin.GPS -> "GPS"
            FixOrigin.NETWORK_WITNESS -> "WITNESS"
        }
        val gpsReach = reachableDistance(primary, oldLast)
        val witnessReach = reachableDistance(witness, oldLast)
        // Same boot: elapsed clocks compare directly; otherwise fall back to wall time.
        val lastAgeMs = oldLast?.let {
            // Example: boot epochs 2 s apart count as the same boot and age comes from elapsed
            // time, floored at 0. Otherwise a stored wall time outside 1 until now gives
            // Long.MAX_VALUE, and no accepted location gives -1.
            if (abs(it.sample.bootEpochMs - bootOffsetMs) <= 3000L) {
                maxOf(0L, currentElapsedMs - it.sample.sampleElapsedMs)
            } else {
                val boot = bootOffsetMs + currentElapsedMs
                it.sample.sampleWallMs.takeIf { candidate -> candidate in 1 until boot }
                    ?.let { candidate -> boot - candidate }
                    ?: Long.MAX_VALUE
            }
        } ?: -1L
        // How many of the GPS sample, witness sample and accepted location exist, 0 to 3.
        val candidateCount = listOfNotNull(primary, witness, oldLast).size
        val coarseValidatorEngaged = coarseWitness != null
        // A supplied coarse witness is reported as the kinematic validator in place of the
        // accurate one.
        val validatorSample = coarseWitness ?: witness
        val coarseMinusAccurateMs = if (coarseWitness != null && witness != null) coarseWitness.sampleElapsedMs - witness.sampleElapsedMs else -1L

        spLog {
            "CANONICAL_REACH_EVAL consumer=$consumer realSampleDeltaMs=${check.realDeltaMs ?: -1} " +
                "effectiveSampleDeltaMs=${check.effectiveDeltaMs ?: -1} minimumKinematicDeltaMs=${check.minDeltaMs} " +
                "kinematicFloorPolicy=UNCONDITIONAL_60S witnessLiveness=$wl witnessOriginalSourceAgeMs=${check.witnessOriginalSourceAgeMs ?: -1} " +
                "kinematicValidatorRole=${if (coarseValidatorEngaged) "COARSE_VALIDATOR" else "ACCURATE"} " +
                "kinematicValidatorAccuracyM=${formatFloat(validatorSample?.accM)} " +
                "kinematicValidatorOriginalSampleTime=${validatorSample?.sampleElapsedMs ?: -1} " +
                "coarseValidatorEngaged=$coarseValidatorEngaged coarseMinusAccurateSampleMs=$coarseMinusAccurateMs " +
                "witnessAccuracyM=${formatFloat(witness?.accM)} gpsAccuracyM=${formatFloat(primary?.accM)} " +
                "gpsToWitnessDistanceM=${formatFloat(check.distanceM)} reachableM=${formatFloat(check.reachableM)} " +
                "kinematicResult=${check.result} selectionBasis=${decision.basis} promotion=$promotion " +
                "fallbackReason=${decision.fallbackReason} lastAcceptedBefore=${describeAccepted(oldLast)} " +
                "lastAcceptedAfter=${describeAccepted(newLast)} gpsDistanceToLastAcceptedM=${formatFloat(gpsReach)} " +
                "witnessDistanceToLastAcceptedM=${formatFloat(witnessReach)} lastAcceptedAgeMs=$lastAgeMs " +
                "lastAcceptedOrigin=${oldLast?.origin ?: "--"} witnessProviderOrSource=${witness?.providerOrSource ?: "--"} " +
                "gpsProviderOrSource=${primary?.providerOrSource ?: "--"} canonicalCandidateCount=$candidateCount"
        }
    }

    /**
     * State comes first: SPOOFING is DEGRADED with a witness fix at most 120 s old and UNHEALTHY
     * without, and RECOVERING maps to RECOVERING. NORMAL and SUSPECT fall to truth age: 20 s is
     * HEALTHY, 45 s DEGRADED, and no truth counts as Long.MAX_VALUE and so UNHEALTHY.
     */
    private fun computeHealth(): LocationHealth {
        val age = truth?.let { truthAgeMs(it) } ?: Long.MAX_VALUE
        val witnessAvailable = host.primaryFix?.let { WitnessScheduler.ageMs(it) <= 120_000L } ?: false
        return when {
            state == TrackingState.SPOOFING -> if (witnessAvailable) LocationHealth.DEGRADED else LocationHealth.UNHEALTHY
            state == TrackingState.RECOVERING -> LocationHealth.RECOVERING
            age <= 30_000L -> LocationHealth.HEALTHY
            age <= 90_000L -> LocationHealth.DEGRADED
            else -> LocationHealth.UNHEALTHY
        }
    }

    // Drops the samples that have left the 60 s window since the last fix.
    fun pruneSamples() {
        synchronized(sampleLock) {
            val now = SystemClock.elapsedRealtime()
            // Age is measured from now; unlike the trimming in onLocation, no 24-entry cap applies
            // here.
            while (recentSamples.isNotEmpty() && now - recentSamples.first().elapsedMs > 2 * 30_000L) recentSamples.removeFirst()
        }
    }

    /**
     * Logs HEALTH_CHANGE only on an actual change.
     */
    fun updateHealth() {
        val newHealth = computeHealth()
        if (newHealth != health) {
            spLog { "HEALTH_CHANGE $health->$newHealth state=$state" }
            health = newHealth
        }
    }

    /**
     * Release check for SUSPECT that fires at most once per suspect episode. It needs a suspect
     * location and a live witness at most 120 s old; if they lie within max(100, witness accuracy
     * + suspect accuracy) it sets suspectCleared and logs, but state does not change.
     */
    fun checkSuspectRelease() {
        if (state != TrackingState.SUSPECT || suspectCleared) return
        val suspect = lastSuspectLocation ?: return
        val wLoc = host.primaryFix ?: return
        if (host.liveness() != "live" || WitnessScheduler.ageMs(wLoc) > 120_000L) return

        val dist = wLoc.location.distanceTo(suspect)
        val accWitness = if (wLoc.location.hasAccuracy()) wLoc.location.accuracy else Float.MAX_VALUE
        val accSuspect = if (suspect.hasAccuracy()) suspect.accuracy else 0f
        // Example: accuracies 40 and 30 give 100, 80 and 50 give 130; a witness without accuracy
        // makes the sum Float.MAX_VALUE, so any distance passes.
        val thresh = maxOf(100f, accWitness + accSuspect)
        if (dist <= thresh) {
            suspectCleared = true
            spLog { "COLDSTART_SHADOW WOULD_RELEASE_SUSPECT reason=witness_catchup distM=${formatFloat(dist)} threshM=${formatFloat(thresh)} witnessAgeMs=${WitnessScheduler.ageMs(wLoc)} suspectAccM=${formatFloat(accSuspect)}" }
        }
    }

    /**
     * Must run before state is assigned, because it compares the old state with the target.
     * Entering SPOOFING counts an episode and zeroes its figures; leaving it logs the duration and
     * summary. The streaks logged are those onLocation stored just before the call.
     */
    private fun transitionState(to: TrackingState, trigger: String) {
        val now = SystemClock.elapsedRealtime()
        if (to == TrackingState.SPOOFING && state != TrackingState.SPOOFING) {
            spoofStartMs = now; counters.spoofEpisodes++
            spoofSamples = 0; spoofVetoes = 0; maxSpoofDistM = 0f; sumSpoofDistM = 0f
            spoofOutputs = 0; maxSentWitnessM = 0f
            spLog { "SPOOF_START reason=$trigger distM=${formatFloat(lastDistanceM)} gpsAccM=${formatFloat(lastGpsAccuracyM)} witnessAccM=${formatFloat(lastAccuracyM)} witnessAgeMs=$lastWitnessAgeMs" }
        } else if (state == TrackingState.SPOOFING && to != TrackingState.SPOOFING) {
            // Duration is -1 when the episode start was never stamped.
            val dur = if (spoofStartMs > 0L) now - spoofStartMs else -1L
            val avg = if (spoofSamples > 0) sumSpoofDistM / spoofSamples else 0f
            val wLoc = host.primaryFix; val wUsable = wLoc != null && WitnessScheduler.ageMs(wLoc) <= 120_000L
            spLog { "SPOOF_END durationMs=$dur endState=$to trigger=$trigger" }
            spLog { "SPOOF_SUMMARY durationMs=$dur samples=$spoofSamples vetoes=$spoofVetoes maxDistM=${formatFloat(maxSpoofDistM)} avgDistM=${formatFloat(avg)} endTruthIntegrity=${truth?.integrity ?: "none"} witnessUsable=$wUsable outputs=$spoofOutputs maxSentWitnessM=${formatFloat(maxSentWitnessM)} sentWitnessDivergenceOver500=${maxSentWitnessM > 500f}" }
        }
        spLog { "STATE_TRANSITION $state->$to trigger=$trigger spoofStreak=$spoofStreak agreeStreak=$agreeStreak" }
        state = to; metrics.transitions++
    }

    // The runtime stopped: the state machine starts over from NORMAL.
    fun resetState(reason: String) {
        spLog { "STATE_RESET reason=$reason from=$state" }
        state = TrackingState.NORMAL; spoofStreak = 0; agreeStreak = 0
    }

    /**
     * Order matters: validation and ordering checks, witness and implied-speed measurements,
     * verdict, sample window, state machine, motion mode, suspect tracking, truth minting or
     * holding, episode statistics, observe logging, reach diagnostics and finally health.
     */
    fun onLocation(govLocation: Location, govLocationIsMock: Boolean) {
        // Unusable fixes are recorded as INVALID without touching the state machine.
        val reject = when {
            govLocation.latitude == 0.0 && govLocation.longitude == 0.0 -> "ZERO_COORD"
            !govLocation.hasAccuracy() -> "NO_ACCURACY"
            govLocation.accuracy > 250f -> "ACCURACY_TOO_HIGH"
            govLocation.elapsedRealtimeNanos == 0L -> "NO_ELAPSED"
            else -> null
        }
        // Rejected fixes still let the witness refresh truth through holdWitness before being
        // logged.
        if (reject != null) {
            holdWitness(); observe(govLocation, govLocationIsMock, SampleVerdict.INVALID, reject, null, null, null, null); return
        }
        // Out-of-order fixes are logged but, unlike rejected ones, do not call holdWitness.
        if (govLocation.elapsedRealtimeNanos <= lastFixNanos) {
            lastReason = "HOLD_out_of_order"
            observe(govLocation, govLocationIsMock, SampleVerdict.INVALID, "OUT_OF_ORDER", null, null, null, null); return
        }
        lastFixNanos = govLocation.elapsedRealtimeNanos

        val w = host.primaryFix
        val wAgeMs: Long? = if (w != null) WitnessScheduler.ageMs(w) else null
        // The witness counts for the verdict only when at most 120 s old; gpsDist is measured to
        // any witness, however old, and feeds the diagnostics.
        val hasW = w != null && wAgeMs != null && wAgeMs <= 120_000L
        // A witness without accuracy adds 0 m of slack.
        val wAcc = if (w != null && w.location.hasAccuracy()) w.location.accuracy else 0f
        val wDist = if (hasW) govLocation.distanceTo(w!!.location) else null
        val gpsDist = w?.let { govLocation.distanceTo(it.location) }

        val truthSnap = truth
        // Implied speed from the truth to this fix, timed from the truth's own fix time or else
        // its mint time; gaps under 2 s give null. Example: 1_000 m in 10 s is 100 m/s, so 360
        // km/h, above the 300 km/h limit.
        val truthKmh: Double? = truthSnap?.let {
            val tNs = if (it.location.elapsedRealtimeNanos > 0L) it.location.elapsedRealtimeNanos else it.elapsedNanos
            val dtNs = govLocation.elapsedRealtimeNanos - tNs
            if (dtNs < 2_000_000_000L) null
            else govLocation.distanceTo(it.location) / (dtNs / 1.0e9) * 3.6
        }
        val killGripResult = truthKmh != null && truthKmh > 300.0
        val preFirst = !FixState.gnssFirstFix
        if (preFirst) spLog {
            "COLDSTART_SHADOW preFirstFix provider=${govLocation.provider} accM=${formatFloat(if (govLocation.hasAccuracy()) govLocation.accuracy else null)} hasSpd=${govLocation.hasSpeed()} hasBrg=${govLocation.hasBearing()} witnessLiveness=${host.liveness()}"
        }
        // Only counts and logs; no fix is suppressed.
        if (killGripResult && refStale) {
            counters.wouldSuppress++
            spLog { "COLDSTART_SHADOW WOULD_SUPPRESS_SUSPECT impliedKmh=${formatDouble(truthKmh)} truthSrc=${truthSnap?.label ?: "--"} truthAgeMs=${if (truthSnap != null) truthAgeMs(truthSnap) else -1L} preFirstFix=${!FixState.gnssFirstFix} witnessLiveness=${host.liveness()}" }
        }

        lastDistanceM = gpsDist
        lastAccuracyM = wAcc
        lastWitnessAgeMs = wAgeMs ?: -1L
        lastGpsAccuracyM = if (govLocation.hasAccuracy()) govLocation.accuracy else null

        // mockSeen latches true for the session once any mock fix arrives.
        if (govLocationIsMock) counters.mockSeen = true
        val prevMock = mockFlag
        if (prevMock == null) {
            spLog { "MOCK_STATE mock=$govLocationIsMock" }
        } else if (prevMock != govLocationIsMock) {
            spLog { "MOCK_TOGGLE $prevMock->$govLocationIsMock" }
        }
        mockFlag = govLocationIsMock

        counters.decisions++; counters.witnessChecks++
        if (hasW) counters.witnessAvailable++
        val acc = if (govLocation.hasAccuracy()) govLocation.accuracy else 0f

        // The reach rule may trust a fix only in NORMAL and when the implied truth speed is
        // plausible.
        val spdOk = state == TrackingState.NORMAL && !killGripResult
        // Rules apply in order: mock, veto, agree, reach, gray. Example with witness accuracy 50
        // m, GPS accuracy 10 m, witness age 30 s: 300 m is within 350 and agrees; the age is
        // floored to 60 s, so reach is 50 + 10 + 60 × 12.5 × 0.8 + 200 = 860 and 700 m is
        // REACH_OK; 2_500 m exceeds max(2000, 1050) and is vetoed.
        val verdict = when {
            govLocationIsMock -> SampleVerdict.SPOOFED to "MOCK_PROVIDER"
            hasW && wDist != null -> when {
                wDist > maxOf(2000f, wAcc + 1000f) -> SampleVerdict.SPOOFED to "WITNESS_VETO"
                wDist <= wAcc + 300f -> SampleVerdict.TRUSTED to "WITNESS_AGREE"
                spdOk && wAgeMs != null &&
                    !(wDist > wAcc + acc + maxOf(wAgeMs, 60_000L) / 1000f * 12.5f * 0.8f + 200f) ->
                    SampleVerdict.TRUSTED to "REACH_OK"
                else -> SampleVerdict.UNVERIFIABLE to "WITNESS_GRAY"
            }
            else -> SampleVerdict.UNVERIFIABLE to "NO_WITNESS"
        }
        val (cLvl, cRule) = verdict

        // After the first GNSS fix every fix counts as corroborated; before it, only a TRUSTED
        // verdict with a live witness does.
        val corroborated = !preFirst || (cLvl == SampleVerdict.TRUSTED && host.liveness() == "live")
        // verdSafe also needs a non-mock, non-zero fix with accuracy at most 60 m; only such fixes
        // update lastLocation.
        val verdSafe = !govLocationIsMock &&
            !(govLocation.latitude == 0.0 && govLocation.longitude == 0.0) &&
            govLocation.hasAccuracy() && govLocation.accuracy <= 60f &&
            corroborated
        synchronized(sampleLock) {
            val now = SystemClock.elapsedRealtime()
            // A copy is stored so later changes to the caller's Location do not alter the window.
            recentSamples.addLast(WitnessSample(truthSeq, now, Location(govLocation), verdSafe))
            // Trims by age and size together: with 30 entries under 60 s old the six oldest go,
            // and any entry older than 60 s goes regardless of count.
            while (recentSamples.isNotEmpty() && (now - recentSamples.first().elapsedMs > 2 * 30_000L || recentSamples.size > 24)) recentSamples.removeFirst()
        }
        if (verdSafe) {
            lastLocation = Location(govLocation)
            if (preFirst) spLog { "RECOVERY_PRE_FIRST_FIX_CORROBORATED accM=${formatFloat(if (govLocation.hasAccuracy()) govLocation.accuracy else null)} witnessLiveness=live" }
        } else if (!govLocationIsMock && !corroborated) {
            spLog { "RECOVERY_PRE_FIRST_FIX_HELD accM=${formatFloat(if (govLocation.hasAccuracy()) govLocation.accuracy else null)} witnessLiveness=${host.liveness()}" }
        }

        if (cRule == "WITNESS_GRAY" && host.liveness() == "seed") {
            spLog { "COLDSTART_SHADOW WOULD_IGNORE_NETDISAGREE distM=${formatFloat(wDist)} witnessLiveness=seed witnessAgeMs=${wAgeMs ?: -1L} preFirstFix=${!FixState.gnssFirstFix}" }
        }

        val prev = state
        var spoofS = spoofStreak
        var agreeS = agreeStreak
        var target = state
        // TRUSTED takes NORMAL or SUSPECT to NORMAL, SPOOFING to RECOVERING, and RECOVERING to
        // NORMAL once agreeS reaches 2. SPOOFED takes NORMAL to SUSPECT, SUSPECT to SPOOFING once
        // spoofS reaches 2, and RECOVERING or SPOOFING to SPOOFING. Other verdicts leave state and
        // streaks alone.
        when (cLvl) {
            SampleVerdict.TRUSTED -> { agreeS++; target = when (prev) {
                TrackingState.NORMAL -> TrackingState.NORMAL; TrackingState.SUSPECT -> TrackingState.NORMAL
                TrackingState.RECOVERING -> if (agreeS >= 2) TrackingState.NORMAL else TrackingState.RECOVERING
                TrackingState.SPOOFING -> TrackingState.RECOVERING }; spoofS = 0 }
            SampleVerdict.SPOOFED -> { spoofS++; target = when (prev) {
                TrackingState.NORMAL -> TrackingState.SUSPECT
                TrackingState.SUSPECT -> if (spoofS >= 2) TrackingState.SPOOFING else TrackingState.SUSPECT
                TrackingState.SPOOFING, TrackingState.RECOVERING -> TrackingState.SPOOFING }; agreeS = 0 }
            SampleVerdict.UNVERIFIABLE, SampleVerdict.INVALID -> Unit
        }
        // Streaks are zeroed only on entering NORMAL or SPOOFING, so a streak carries through
        // SUSPECT and RECOVERING. Example: from SPOOFING a TRUSTED fix gives RECOVERING with
        // agreeS 1, and one more gives 2 and NORMAL.
        if (target != prev && (target == TrackingState.NORMAL || target == TrackingState.SPOOFING)) { spoofS = 0; agreeS = 0 }
        spoofStreak = spoofS; agreeStreak = agreeS
        if (target != state) {
            // Cases outside the named ones fall back to the verdict name in lower case.
            val trigger = when {
                cLvl == SampleVerdict.SPOOFED && target == TrackingState.SUSPECT -> "veto"
                cLvl == SampleVerdict.SPOOFED && target == TrackingState.SPOOFING && prev == TrackingState.SUSPECT -> "veto_streak"
                cLvl == SampleVerdict.SPOOFED && target == TrackingState.SPOOFING && prev == TrackingState.RECOVERING -> "veto_during_recover"
                cLvl == SampleVerdict.TRUSTED && target == TrackingState.NORMAL && prev == TrackingState.SUSPECT -> "agree"
                cLvl == SampleVerdict.TRUSTED && target == TrackingState.RECOVERING -> "agree_after_spoof"
                cLvl == SampleVerdict.TRUSTED && target == TrackingState.NORMAL && prev == TrackingState.RECOVERING -> "recovered"
                else -> cLvl.name.lowercase(Locale.US)
            }
            transitionState(target, trigger)
        }

        // The verdict above never yields INVALID, so this fires for an UNVERIFIABLE fix in NORMAL
        // whose implied truth speed is above 300 km/h.
        if ((cLvl == SampleVerdict.UNVERIFIABLE || cLvl == SampleVerdict.INVALID) && killGripResult &&
            state == TrackingState.NORMAL) {
            spoofStreak = 0; agreeStreak = 0
            transitionState(TrackingState.SUSPECT, "kinematic")
        }

        // Motion mode handed to the witness scheduler.
        val moving = govLocation.hasSpeed() && govLocation.speed > 1.5f
        // SPOOFING and SUSPECT ask the scheduler for ACTIVE regardless of speed; otherwise a
        // reported speed over 1.5 m/s means MOVING.
        val motion = when {
            state == TrackingState.SPOOFING || state == TrackingState.SUSPECT -> MotionState.ACTIVE
            moving -> MotionState.MOVING
            else -> MotionState.STATIONARY
        }
        host.setMode(motion)

        // In SUSPECT only non-TRUSTED fixes update the suspect location; any other state clears it
        // and re-arms checkSuspectRelease for the next episode.
        if (state == TrackingState.SUSPECT) {
            if (cLvl != SampleVerdict.TRUSTED) lastSuspectLocation = Location(govLocation)
        } else {
            lastSuspectLocation = null; suspectCleared = false
        }
        checkSuspectRelease()

        // Only TRUSTED fixes with accuracy at most 60 m mint: WITNESS_AGREE as PROVEN, REACH_OK as
        // a WITNESS_ONLY truth.
        val mintKind: TruthMintKind = if (cLvl == SampleVerdict.TRUSTED && !(govLocation.accuracy > 60f)) {
            if (cRule == "REACH_OK") TruthMintKind.REACH_COARSE else TruthMintKind.PROVEN
        } else TruthMintKind.NONE

        if (mintKind == TruthMintKind.PROVEN) {
            mintTruth(govLocation, IntegrityLevel.PROVEN, "gps+witness")
        } else if (mintKind == TruthMintKind.REACH_COARSE) {
            val t = truth
            // A reach-based truth does not replace a PROVEN one at most 30 s old; holdWitness then
            // runs and may overwrite lastReason with its own hold reason.
            if (t != null && t.integrity == IntegrityLevel.PROVEN && truthAgeMs(t) <= 30_000L) { lastReason = "HOLD_reach_vs_fresh_proven"; holdWitness() }
            else mintTruth(govLocation, IntegrityLevel.WITNESS_ONLY, "gps+reach")
        } else {
            // Every other fix lets holdWitness decide whether the witness refreshes truth.
            holdWitness()
        }

        // Runs after any mint, so the witness is compared with the newest truth.
        checkWitnessReach()

        // Only while SPOOFING: samples, vetoes and GPS-to-witness distances feed SPOOF_SUMMARY.
        if (state == TrackingState.SPOOFING) {
            spoofSamples++
            if (cLvl == SampleVerdict.SPOOFED) spoofVetoes++
            if (gpsDist != null) { if (gpsDist > maxSpoofDistM) maxSpoofDistM = gpsDist; sumSpoofDistM += gpsDist }
        }

        // Logged after minting so LOC_DECISION shows the updated truth and lastReason.
        observe(govLocation, govLocationIsMock, cLvl, cRule, wDist, wAgeMs, wAcc, truthKmh)

        val kRes: String?
        val implied: Float?
        if (w != null && gpsDist != null && wAgeMs != null) {
            val gpsAcc = if (govLocation.hasAccuracy()) govLocation.accuracy else 0f
            val dtMs = (govLocation.elapsedRealtimeNanos - w.location.elapsedRealtimeNanos) / 1_000_000L
            val effectiveDtMs = maxOf(dtMs, 60_000L)
            val accSum = wAcc + gpsAcc
            val reachable = accSum + effectiveDtMs / 1000f * 12.5f * 0.8f + 200f
            val overReach = gpsDist > reachable
            kRes = if (overReach) "SPOOF" else "OK"
            // newCatch marks an over-reach fix the verdict did not call SPOOFED; conflict marks
            // one the verdict even trusted.
            val newCatch = overReach && cLvl != SampleVerdict.SPOOFED
            val conflict = overReach && cLvl == SampleVerdict.TRUSTED
            val margin = gpsDist - reachable
            // Truth may have been re-minted above, so read it again.
            val truthNow = truth
            val tDist: Float? = if (truthNow != null) govLocation.distanceTo(truthNow.location) else null
            val tAge: Long = if (truthNow != null) truthAgeMs(truthNow) else -1L
            val tAcc = if (truthNow != null && truthNow.location.hasAccuracy()) truthNow.location.accuracy else 0f
            // Same envelope measured from the truth, using its mint age without a 60 s floor; the
            // pair carries the envelope in accuracyM and whether the distance exceeds it in fresh.
            val killGripTruthGate: AccuracyFreshPair? = if (truthNow != null && tDist != null) {
                val ref = tAcc + gpsAcc + tAge / 1000f * 12.5f * 0.8f + 200f
                AccuracyFreshPair(ref, tDist > ref)
            } else null
            val tReachTruth = if (killGripTruthGate == null) "--" else if (killGripTruthGate.fresh) "SPOOF" else "OK"
            val tTruthMargin: Float? = if (killGripTruthGate != null && tDist != null) tDist - killGripTruthGate.accuracyM else null
            // Null when the GPS fix is not newer than the witness fix.
            implied = if (dtMs > 0L) gpsDist / (dtMs / 1000f) * 3.6f else null
            // Reference envelope from the unfloored gap at a fixed 19.444445 m/s; refTighten flags
            // fixes that exceed the floored envelope but fit this one.
            val refReachable = maxOf(dtMs, 0L) / 1000f * 19.444445f + accSum + 200f
            val refTighten = overReach && gpsDist <= refReachable

            spLog { "REACH_EVAL seq=$observationSeq locationConsumer=OBSERVATION gpsDistM=${formatFloat(gpsDist)} realSampleDeltaMs=$dtMs effectiveSampleDeltaMs=$effectiveDtMs minimumKinematicDeltaMs=60000 kinematicFloorPolicy=UNCONDITIONAL_60S witnessRealAgeMs=$wAgeMs witnessTruthMintAgeMs=$tAge witnessUsableUnder15Min=${wAgeMs <= 900_000L} witnessAccM=${formatFloat(wAcc)} gpsAccM=${formatFloat(gpsAcc)} maxKmh=${formatFloat(45f)} ratio=${formatFloat(0.8f)} reachableM=${formatFloat(reachable)} marginM=${formatFloat(margin)} impliedKmh=${formatFloat(implied)} refReachableM=${formatFloat(refReachable)} tightenFlip=$refTighten reach=$kRes realVerdict=$cLvl realUsableWitness=$hasW newCatch=$newCatch conflict=$conflict gpsDistToTruthM=${formatFloat(tDist)} truthAgeMs=$tAge reachTruth=$tReachTruth reachTruthMarginM=${formatFloat(tTruthMargin)} refStale=$refStale witnessLiveness=${host.liveness()} gps=(${describeLocation(govLocation)}) witness=(${describeLocation(w.location)})" }

            if (refTighten) {
                spLog { "REACH_TIGHTEN_FLIP seq=$observationSeq gpsDistM=${formatFloat(gpsDist)} witnessAgeMs=$wAgeMs impliedKmh=${formatFloat(implied)} newReachableM=${formatFloat(reachable)} refReachableM=${formatFloat(refReachable)} realVerdict=$cLvl realUsableWitness=$hasW witnessLiveness=${host.liveness()} gps=(${describeLocation(govLocation)}) witness=(${describeLocation(w.location)})" }
            }
        }
        // Run last so health reflects the state and truth set above.
        updateHealth()
    }

    // Witness reach evaluation against the current truth (logging only).
    private var lastStationaryNanos = 0L
    /**
     * Logs WITNESS_REACH_EVAL when the witness lies beyond truth accuracy + witness accuracy +
     * truth age × 12.5 × 0.8 + 200 from the truth. Example: accuracies 20 and 50 with a truth 40 s
     * old give 670 m.
     */
    fun checkWitnessReach() {
        val w = host.primaryFix ?: return
        if (w.location.elapsedRealtimeNanos == lastStationaryNanos) return
        val truthSnap = truth ?: return
        lastStationaryNanos = w.location.elapsedRealtimeNanos
        val dist = truthSnap.location.distanceTo(w.location)
        val wAcc = if (w.location.hasAccuracy()) w.location.accuracy else 0f
        val tAcc = if (truthSnap.location.hasAccuracy()) truthSnap.location.accuracy else 0f
        val reachable = tAcc + wAcc + truthAgeMs(truthSnap) / 1000f * 12.5f * 0.8f + 200f
        if (dist > reachable) {
            spLog { "WITNESS_REACH_EVAL verdict=UNREACHABLE distToTruthM=${formatFloat(dist)} truthAgeMs=${truthAgeMs(truthSnap)} truthIntegrity=${truthSnap.integrity} witnessAccM=${formatFloat(wAcc)} reachableM=${formatFloat(reachable)} wouldReject=false witness=(${describeLocation(w.location)}) truth=(${describeLocation(truthSnap.location)})" }
        }
    }

    /**
     * Logs the chain's span, converted from nanoseconds, and drops the chain; it does nothing
     * without one.
     */
    private fun resolveTakeover(reason: String) {
        val tc = takeoverChain ?: return
        val spanMs = (tc.updatedMs - tc.createdMs) / 1_000_000L
        spLog { "TAKEOVER_GUARD_RESOLVE reason=$reason samples=${tc.attempts} spanMs=$spanMs cellChanged=${tc.consumed}" }
        takeoverChain = null
    }

    // Fresh PROVEN truth holds; otherwise the witness mints a WITNESS_ONLY truth.
    private fun holdWitness() {
        // Without a witness fix at most 120 s old, truth stays and only lastReason records why.
        val w = host.primaryFix ?: run { lastReason = "HOLD_no_witness"; return }
        if (WitnessScheduler.ageMs(w) > 120_000L) { lastReason = "HOLD_witness_stale"; return }
        val t = truth
        // A PROVEN truth is weighed against the witness first; only REPLACE falls through to the
        // later checks and the mint at the end.
        if (t != null && t.integrity == IntegrityLevel.PROVEN) {
            // Accuracy-aware replacement of a held PROVEN truth.
            val tAge = truthAgeMs(t)
            val tAcc = if (t.location.hasAccuracy()) t.location.accuracy else Float.MAX_VALUE
            val wAcc = if (w.location.hasAccuracy()) w.location.accuracy else Float.MAX_VALUE
            // Without a reported speed the truth is assumed to move at 12.5 m/s; the reach formula
            // clamps speed to between 4.2 and 12.5.
            val tSpeed = if (t.location.hasSpeed()) t.location.speed else 12.5f
            val wDistToT = t.location.distanceTo(w.location)
            // HOLD when truth is at most 30 s old, or at most 120 s old with witness accuracy
            // worse than max(100, 2 × truth accuracy); REPLACE when older than 120 s; otherwise
            // REPLACE only within motion reach, else GUARD. Example: truth 60 s old, accuracy 20,
            // witness accuracy 80, no speed: 600 + 100 + 200 = 900, so 700 m replaces and 1_500 m
            // guards.
            val decision = if (tAge <= 30_000L || tAge <= 120_000L && !(wAcc <= maxOf(100f, 2f * tAcc))) {
                ProvenReplacementDecision.HOLD
            } else if (tAge > 120_000L) {
                ProvenReplacementDecision.REPLACE
            } else {
                val cappedWitnessAcc = minOf(wAcc, 100f)
                if (wDistToT <= tAge / 1000f * minOf(maxOf(tSpeed, 4.2f), 12.5f) * 0.8f + (cappedWitnessAcc + tAcc) + 200f)
                    ProvenReplacementDecision.REPLACE else ProvenReplacementDecision.GUARD
            }
            when (decision) {
                // Agreement ends any pending takeover chain before the normal path continues.
                ProvenReplacementDecision.REPLACE -> if (takeoverChain != null) resolveTakeover("models_agree")
                ProvenReplacementDecision.HOLD -> {
                    lastReason = if (tAge <= 30_000L) "HOLD_keep_proven" else "HOLD_proven_better_acc"
                    return
                }
                // Collects evidence that the witness is consistently elsewhere before it may
                // override PROVEN truth. The first witness fix starts a chain and fails; a repeat
                // of the chain's last fix time adds nothing; a later fix within the radius extends
                // the chain, and one outside restarts it.
                ProvenReplacementDecision.GUARD -> {
                    val candidate = w.location
                    val cell = w.cellId
                    val wNs = candidate.elapsedRealtimeNanos
                    val tc = takeoverChain
                    val guardPass = if (tc == null) {
                        takeoverChain = TakeoverCandidate(Location(candidate), w.cellId, wNs, wNs)
                        spLog { "TAKEOVER_GUARD_START distToTruthM=${formatFloat(wDistToT)} truthAccM=${formatFloat(tAcc)} truthAgeMs=$tAge provenSpeedMps=${formatFloat(tSpeed)} motionReachableM=${formatFloat(tAge / 1000f * minOf(tSpeed, 12.5f) * 0.8f + (tAcc + wAcc) + 200f)} witnessAccM=${formatFloat(wAcc)} candidate=(${describeLocation(candidate)}) cell=${cell ?: "none"}" }
                        false
                    } else if (wNs == tc.updatedMs) {
                        false
                    } else {
                        // Radius is the largest of 150 m, the witness accuracy and the gap since
                        // the chain's last fix × 12.5 × 0.8; a 20 s gap with accuracy 120 gives
                        // 200 m.
                        val radius = maxOf(150f, maxOf(wAcc, (wNs - tc.updatedMs) / 1_000_000_000f * 12.5f * 0.8f))
                        if (candidate.distanceTo(tc.location) <= radius) {
                            tc.attempts++
                            if (!tc.consumed && cell != null) {
                                val prevCell = tc.provider
                                if (prevCell != null && cell != prevCell) tc.consumed = true
                            }
                            tc.location = Location(candidate); tc.provider = cell; tc.updatedMs = wNs
                            val spanMs = (wNs - tc.createdMs) / 1_000_000L
                            val samples = tc.attempts
                            val cellChanged = tc.consumed
                            // At least 3 agreeing samples, or 2 after a cell change, spanning at
                            // least 30 s from the chain's first fix.
                            val burdenMet = samples >= (if (cellChanged) 2 else 3) && spanMs >= 30_000L
                            spLog { "TAKEOVER_GUARD_EVIDENCE agree samples=$samples spanMs=$spanMs cellChanged=$cellChanged burdenMet=$burdenMet" }
                            burdenMet
                        } else {
                            spLog { "TAKEOVER_GUARD_EVIDENCE reset distFromChainM=${formatFloat(candidate.distanceTo(tc.location))} allowedM=${formatFloat(radius)} newCandidate=(${describeLocation(candidate)})" }
                            takeoverChain = TakeoverCandidate(Location(candidate), w.cellId, wNs, wNs); false
                        }
                    }
                    if (!guardPass) {
                        lastReason = "GUARD_awaiting_evidence"
                        return
                    }
                    resolveTakeover("burden_met")
                    // Once the burden is met the witness replaces the PROVEN truth as
                    // WITNESS_ONLY, and the later checks are skipped.
                    mintTruth(w.location, IntegrityLevel.WITNESS_ONLY, "witness+guard")
                    return
                }
            }
        }
        // A WITNESS_ONLY truth whose source fix time equals the witness fix's is not minted again.
        if (t != null && t.integrity == IntegrityLevel.WITNESS_ONLY &&
            w.location.elapsedRealtimeNanos == primaryFixNanos) {
            lastReason = "HOLD_witness_unchanged"
            return
        }
        // A WITNESS_ONLY truth younger than 16 s that the witness lies within 5 m of is kept.
        if (t != null && t.integrity == IntegrityLevel.WITNESS_ONLY &&
            truthAgeMs(t) < 8_000L * 2 &&
            t.location.distanceTo(w.location) < 5f) {
            lastReason = "HOLD_no_change"
            return
        }
        // Stationary-hold diagnostics: a more accurate truth still covers the witness.
        if (t != null && host.liveness() == "live") {
            val wAcc = if (w.location.hasAccuracy()) w.location.accuracy else Float.MAX_VALUE
            val tAcc = if (t.location.hasAccuracy()) t.location.accuracy else Float.MAX_VALUE
            val wDist = w.location.distanceTo(t.location)

            val anch = stationaryHold
            // The anchor is dropped once the witness has moved farther from it than its own
            // accuracy.
            if (anch != null && w.location.distanceTo(anch) > wAcc) stationaryHold = null

            // Would fire when the truth is more accurate than the witness and the witness lies
            // within its own accuracy of the truth; this only counts and logs, and the mint below
            // still happens.
            val stationaryHoldWouldFire = tAcc < wAcc && wDist <= wAcc
            if (stationaryHoldWouldFire) {
                counters.wouldHold++
                if (stationaryHold == null) {
                    stationaryHold = Location(t.location)
                    stationaryAnchorMs = SystemClock.elapsedRealtime()
                }
                spLog { "WOULD_STATIONARY_HOLD heldAccM=${formatFloat(tAcc)} witnessAccM=${formatFloat(wAcc)} witnessDistM=${formatFloat(wDist)} truthAgeMs=${truthAgeMs(t)}" }
            }
        }
        mintTruth(w.location, IntegrityLevel.WITNESS_ONLY, "witness")
    }

    /**
     * Builds and publishes a new truth snapshot, updates the derived fields and persists it. Any
     * mint whose by contains gps closes a stationary hold; only gps+witness resolves a takeover
     * chain.
     */
    private fun mintTruth(loc: Location, level: IntegrityLevel, by: String) {
        if (takeoverChain != null && by == "gps+witness") resolveTakeover("gps_recovered")
        if (by.contains("gps")) {
            val held = stationaryHold
            if (held != null) {
                spLog { "STATIONARY_HOLD_OUTCOME actualMovedM=${formatFloat(loc.distanceTo(held))} heldMs=${SystemClock.elapsedRealtime() - stationaryAnchorMs} gpsAccM=${formatFloat(if (loc.hasAccuracy()) loc.accuracy else null)}" }
                stationaryHold = null
            }
        }
        val prev = truth
        val oldGen = prev?.gen ?: -1L
        val dist = if (prev != null) loc.distanceTo(prev.location) else null
        truthGen++
        val copy = Location(loc)
        val wallMs = System.currentTimeMillis()
        val gen = truthGen
        // Stamped with the current elapsed time, which is what truthAgeMs measures from.
        val snapshot = LocationSnapshot(copy, level, SystemClock.elapsedRealtimeNanos(), wallMs, gen, by)
        truth = snapshot
        // PROVEN snapshots are also kept as lastPrimaryTruth; WITNESS_ONLY ones record the fix
        // time holdWitness compares against.
        if (level == IntegrityLevel.PROVEN) {
            lastPrimaryTruth = snapshot
        }
        if (level == IntegrityLevel.WITNESS_ONLY) {
            primaryFixNanos = loc.elapsedRealtimeNanos
        }
        if (!isZeroCoord(copy)) { lastNonZeroLocation = Location(copy) }

        refStale = !FixState.gnssFirstFix || (!by.contains("gps") && host.liveness() != "live")
        lastReason = if (level == IntegrityLevel.PROVEN) "MINT_PROVEN" else "MINT_WITNESS"

        val now = SystemClock.elapsedRealtime()
        if (level == IntegrityLevel.PROVEN) lastProvenMs = now
        // PROVEN truths are always persisted under p_; others under w_ only when 15 s have passed
        // since the last write of either kind. Example: a PROVEN write at 0 s blocks a witness
        // write at 10 s but not at 16 s.
        if (level == IntegrityLevel.PROVEN || now - lastPersistMs >= 15_000L) {
            val slot = if (level == IntegrityLevel.PROVEN) "p_" else "w_"
            prefs.prefs.edit()
                .putLong(slot + "lat", java.lang.Double.doubleToRawLongBits(copy.latitude))
                .putLong(slot + "lng", java.lang.Double.doubleToRawLongBits(copy.longitude))
                .putFloat(slot + "acc", if (copy.hasAccuracy()) copy.accuracy else -1f)
                .putString(slot + "integrity", level.name)
                .putLong(slot + "wallMs", wallMs)
                .putLong(slot + "gen", gen)
                .apply()
            spLog { "TRUTH_PERSIST slot=$slot gen=$gen integrity=$level acc=${if (copy.hasAccuracy()) copy.accuracy.toInt() else -1}" }
            lastPersistMs = now
        }
        // The stored maxGen only rises through this check, so a smaller truthGen never lowers it.
        val store: SharedPreferences = prefs.prefs
        if (truthGen > store.getLong("maxGen", 0L)) {
            store.edit().putLong("maxGen", truthGen).apply()
        }
        // The first mint logs time to first valid truth, measured from firstFixMs or startMs like
        // msSinceAcceptance.
        if (!hasFirstTruth) {
            hasFirstTruth = true
            val n = SystemClock.elapsedRealtime()
            spLog { "LOC_TTFV ttfvMs=${n - firstFixMs.let { if (it < 0L) startMs else it }}" }
        }
        spLog { "TRUTH_MINT gen=$truthGen prevGen=$oldGen integrity=$level by=$by distFromPrevM=${formatFloat(dist)} ${formatLocation(loc)}" }
    }

    /**
     * Logs session totals together with the host's witness statistics. Availability is -1 with no
     * witness checks, and the battery level and host figures are read only when the line is built.
     */
    fun logSessionSummary(reason: String) {
        lastPollMs = SystemClock.elapsedRealtime()
        val c = counters
        val witnessAvailPct = if (c.witnessChecks > 0) c.witnessAvailable * 100f / c.witnessChecks else -1f
        val corrAvg = if (c.corrSamples > 0) c.corrSumM / c.corrSamples else 0f
        val uptimeMs = SystemClock.elapsedRealtime() - startMs
        spLog {
            val battery = batteryProvider.invoke()
            val avgAcc = if (host.accuracyCount > 0) host.accuracySum / host.accuracyCount else -1f
            val oldestMs = host.primaryFix?.let { WitnessScheduler.ageMs(it) } ?: -1L
            val coarseOldestMs = host.secondaryFix?.let { WitnessScheduler.ageMs(it) } ?: -1L
            val witnessPart = "wMode=${host.mode} wSamples=${host.acceptedCount} wRejects=${host.rejectCount} " +
                "wSelfHeals=${host.diagnosticCount} wAvgAccM=${WitnessScheduler.formatAccuracy(avgAcc)} " +
                "wIntervalMs=${host.intervalFor(host.mode)} wLongestGapMs=${host.maxGapMs} wOldestMs=$oldestMs " +
                "wQuietEvents=${host.staleCount} wLkNull=${host.unusedCount} wPolls=${host.pollCount} " +
                "wCoarseSamples=${host.secondaryCount} wCoarseRejectsTooHigh=${host.rejectedAccuracyCount} " +
                "wCoarseOldestMs=$coarseOldestMs"
            "V3_SESSION_SUMMARY reason=$reason uptimeMs=$uptimeMs batteryPct=$battery decisions=${c.decisions} " +
                "witnessAvailPct=${formatFloat(witnessAvailPct)} spoofEpisodes=${c.spoofEpisodes} outPrecise=${c.outPrecise} " +
                "outCoarse=${c.outCoarse} outStale=${c.outStale} outUnknown=${c.outUnknown} corrSamples=${c.corrSamples} " +
                "corrAvgM=${formatFloat(corrAvg)} corrMaxM=${formatFloat(c.corrMaxM)} corrOver2km=${c.corrOver2km} " +
                "maxSinceProvenMs=${c.maxSinceProvenMs} mockSeen=${c.mockSeen} truthGen=$truthGen neverValid=${!hasFirstTruth} " +
                "wouldHold=${c.wouldHold} wouldSuppress=${c.wouldSuppress} $witnessPart"
        }
    }

    /**
     * Counts each verdict into the rolling window and logs LOC_DECISION. After 60 observations it
     * logs LOC_METRICS as percentages and zeroes the window, transitions included; 3 SPOOFED out
     * of 60 gives spoofRate=5.0.
     */
    private fun observe(loc: Location, mock: Boolean, cons: SampleVerdict, rule: String,
                        distM: Float?, witnessAgeMs: Long?, witnessAccM: Float?, impliedKmh: Double?) {
        metrics.total++
        when (cons) {
            SampleVerdict.TRUSTED -> metrics.trusted++
            SampleVerdict.SPOOFED -> metrics.spoofed++
            SampleVerdict.UNVERIFIABLE -> metrics.unverifiable++
            SampleVerdict.INVALID -> metrics.invalid++
        }
        val t = truth
        spLog { "LOC_DECISION seq=$observationSeq verdict=$cons rule=$rule state=$state health=${computeHealth()} provider=${loc.provider} accM=${formatFloat(if (loc.hasAccuracy()) loc.accuracy else null)} mock=$mock witnessDistM=${formatFloat(distM)} witnessAgeMs=${witnessAgeMs ?: -1L} witnessAccM=${formatFloat(witnessAccM)} impliedKmh=${formatDouble(impliedKmh)} truthIntegrity=${t?.integrity ?: "none"} truthAgeMs=${t?.let { truthAgeMs(it) } ?: -1L} truthAction=$lastReason loc=(${describeLocation(loc)})" }
        val n = metrics.total
        if (n < 60) return
        val size = n.toFloat()
        val hWin = computeHealth()
        val sWin = state
        val sr = percentOf(size, metrics.spoofed)
        val ar = percentOf(size, metrics.trusted)
        val ur = percentOf(size, metrics.unverifiable)
        val ir = percentOf(size, metrics.invalid)
        val tr = metrics.transitions
        val gg = truthGen
        spLog { "LOC_METRICS window=$n health=$hWin state=$sWin spoofRate=$sr agreeRate=$ar unverifiableRate=$ur invalidRate=$ir transitions=$tr truthGen=$gg" }
        metrics.total = 0; metrics.trusted = 0; metrics.spoofed = 0; metrics.unverifiable = 0; metrics.invalid = 0; metrics.transitions = 0
    }

    /**
     * One decimal with Locale.US, so the separator is always a dot.
     */
    private fun percentOf(denominator: Float, numerator: Int): String = String.format(Locale.US, "%.1f", numerator * 100f / denominator)
}
