/*
 * Picks which location sample to trust by weighing a GPS fix against a network witness and the
 * last accepted fix, and records why. decide first filters both inputs through the usability
 * gates. It then takes one of three paths: it falls back when no GPS is eligible, accepts GPS
 * outright when no live witness exists, or runs a distance-versus-time check between GPS and the
 * witness. Its Decision carries a promote value shaped like the lastAccepted input. Timeline
 * helpers treat boot epochs within 3 s as one boot, comparing elapsed time there and wall time
 * across boots. resolveSelection then turns a Decision into the GPS and witness evidence to
 * report.
 */
package app.location

import android.os.SystemClock
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object GpsDecisionUtils {

    /**
     * Tolerance within which two boot epochs count as one boot; used by ageMs, sampleAgeMs,
     * isSameTimeline and shouldPromoteWitness.
     */
    private const val WITNESS_MAX_FUTURE_SKEW_MS = 3_000L
    /**
     * Minimum known age a last accepted GPS fix must reach before shouldPromoteWitness lets a
     * witness replace it.
     */
    private const val GPS_LAST_ACCEPTED_ESCAPE_OPPOSITE_BOOT_WALL_MS = 30_000L
    /**
     * Upper accuracy limit for GPS samples in isGpsUsable, inclusive.
     */
    private const val LOCATION_MAX_GPS_ACCURACY_METERS = 125f
    /**
     * Upper accuracy limit for witness samples in isWitnessUsable, inclusive.
     */
    private const val LOCATION_MAX_WITNESS_ACCURACY_METERS = 250f
    /**
     * Returns the sample's age on the elapsed clock, or null when the sample comes from another
     * boot (epochs more than 3 s apart) or lies in the future. For example, now 10_000 and sample
     * 4_000 give 6_000, while sample 12_000 gives null. Unlike sampleAgeMs it never falls back to
     * wall time.
     */
    fun ageMs(
        sample: LocationSample,
        nowElapsedMs: Long,
        currentBootEpochMs: Long
    ): Long? {
        if (kotlin.math.abs(sample.bootEpochMs - currentBootEpochMs) > WITNESS_MAX_FUTURE_SKEW_MS) {
            return null
        }

        val age = nowElapsedMs - sample.sampleElapsedMs

        return if (age >= 0L) {
            age
        } else {
            null
        }
    }
    /**
     * Chooses the location to use from the GPS fix, the network witness and the last accepted
     * fix. GPS is eligible when it passes its own usability gate and either a live witness
     * exists or GPS may be accepted without one. Against a live witness, GPS must pass a
     * kinematic check: same-boot fixes compare elapsed time, cross-boot fixes compare wall
     * time, and GPS whose ordering relative to the witness cannot be established is not
     * accepted. Invalid GPS is reported apart from a missing GPS fix.
     */
    fun decide(
        gpsSample: LocationSample?,
        witnessSample: LocationSample?,
        mode: LocationMode?,
        acceptGpsWithoutLive: Boolean,
        lastAccepted: Accepted?,
        nowElapsedMs: Long,
        currentBootEpochMs: Long,
        config: LocationTrustConfig,
        fallbackWitness: LocationSample? = null
    ): Decision {

        // Both gates are given Long.MAX_VALUE as ageMs, so their elapsed bound admits any positive
        // stamp and sample age plays no part in eligibility here.
        val gps =
            if (gpsSample != null && isGpsUsable(gpsSample, config, ageMs = Long.MAX_VALUE)) {
                gpsSample
            } else {
                null
            }


        val witness =
            if (witnessSample != null && isWitnessUsable(witnessSample, config,
                    ageMs = Long.MAX_VALUE)) {
                witnessSample
            } else {
                null
            }

        // Serves as the shortest time window for the kinematic check and is reported as
        // minDeltaMs; GPS newer than the witness by less than this is still allowed 60 s of
        // travel.
        val gpsMaxAgeMs = 60_000L
        val witnessAgeMs =
            witness?.let { ageMs(it, nowElapsedMs, currentBootEpochMs) }
        // A witness counts as live only in LIVE mode; fallbackWitness never makes it live.
        val liveWitness =
            witness != null && mode == LocationMode.LIVE

        val displayWitness = fallbackWitness ?: witness  // fallback witness if provided, else the usable witness
        // The kinematic check below compares GPS against displayWitness, while the promotion and
        // bootstrap paths use witness, so the two differ whenever fallbackWitness is supplied.
        val displayWitnessAgeMs =
            displayWitness?.let { ageMs(it, nowElapsedMs, currentBootEpochMs) }

        // GPS that passed its gate is still held back unless the caller allows it without a live
        // witness or a live witness exists to check it against.
        val eligibleGps = gps?.takeIf { candidate ->
            acceptGpsWithoutLive || liveWitness
        }

        // Early returns report this placeholder unchanged, so a decision made without a comparison
        // shows result NOT_RUN and null deltas.
        var kinematics = KinematicsResult(
            realDeltaMs = null,
            effectiveDeltaMs = null,
            distanceM = null,
            reachableM = null,
            result = "NOT_RUN",
            sameBootTimeline = true,
            minDeltaMs = gpsMaxAgeMs,
            witnessOriginalSourceAgeMs = witnessAgeMs
        )

        // Used only when no GPS is eligible: a missing sample, then a sample failing isGpsUsable,
        // then a usable sample held back for lack of a live witness.
        val gpsFallbackReason = when {
            gpsSample == null ->
                FallbackReason.GPS_NOT_AVAILABLE

            gps == null ->
                FallbackReason.GPS_INVALID

            else ->
                FallbackReason.GPS_PRE_GNSS_UNCORROBORATED
        }

        // Without eligible GPS the order is: a witness that supersedes the last accepted fix, then
        // the last accepted fix itself, then the witness as a first fix, then no location.
        if (eligibleGps == null) {
            if (lastAccepted != null) {
                if (shouldPromoteWitness(
                        witness = witness,
                        mode = mode,
                        previous = lastAccepted,
                        nowElapsedMs = nowElapsedMs,
                        currentBootEpochMs = currentBootEpochMs,
                        config = config
                    )
                ) {
                    // shouldPromoteWitness returns true only for a non-null witness, so the
                    // assertion holds.
                    val promotedWitness = witness!!
                    return Decision(
                        selected = promotedWitness,
                        origin = FixOrigin.NETWORK_WITNESS,
                        basis = AcceptanceBasis.WITNESS_SUPERSEDES_LAST_ACCEPTED,
                        originalAcceptanceBasis = FixBasis.WITNESS_BOOTSTRAP,
                        promote = Accepted(
                            promotedWitness,
                            FixOrigin.NETWORK_WITNESS,
                            FixBasis.WITNESS_BOOTSTRAP,
                            nowElapsedMs
                        ),
                        kinematics = kinematics,
                        fallbackReason = gpsFallbackReason,
                        reason = "WITNESS_SUPERSEDES_LAST_ACCEPTED;NO_ELIGIBLE_GPS"
                    )
                }

                // Keeps the stored fix's origin and basis and returns no promote, so its
                // acceptance time stays as it was.
                return Decision(
                    selected = lastAccepted.sample,
                    origin = lastAccepted.origin,
                    basis = AcceptanceBasis.LAST_ACCEPTED_FALLBACK,
                    originalAcceptanceBasis = lastAccepted.basis,
                    promote = null,
                    kinematics = kinematics,
                    fallbackReason = gpsFallbackReason,
                    reason = "NO_ELIGIBLE_GPS"
                )
            }

            if (witness != null) {
                // With no prior fix, any usable witness becomes the first accepted fix, whatever
                // the mode.
                return Decision(
                    selected = witness,
                    origin = FixOrigin.NETWORK_WITNESS,
                    basis = AcceptanceBasis.WITNESS_BOOTSTRAP,
                    originalAcceptanceBasis = FixBasis.WITNESS_BOOTSTRAP,
                    promote = Accepted(
                        witness,
                        FixOrigin.NETWORK_WITNESS,
                        FixBasis.WITNESS_BOOTSTRAP,
                        nowElapsedMs
                    ),
                    kinematics = kinematics,
                    fallbackReason = gpsFallbackReason,
                    reason = "NO_ELIGIBLE_GPS_NO_ACCEPTED"
                )
            }

            // With neither source usable, the GPS-specific reason gives way to NO_VALID_SOURCE.
            return Decision(
                selected = null,
                origin = null,
                basis = AcceptanceBasis.NO_LOCATION,
                originalAcceptanceBasis = null,
                promote = null,
                kinematics = kinematics,
                fallbackReason = FallbackReason.NO_VALID_SOURCE,
                reason = "NO_SOURCE_EXISTS"
            )
        }

        // Eligible GPS without a live witness means acceptGpsWithoutLive was true, so GPS is
        // accepted uncompared and kinematics stays NOT_RUN.
        if (!liveWitness) {
            return Decision(
                selected = eligibleGps,
                origin = FixOrigin.GPS,
                basis = AcceptanceBasis.GPS_NO_WITNESS_BOOTSTRAP,
                originalAcceptanceBasis = FixBasis.GPS_NO_WITNESS_BOOTSTRAP,
                promote = Accepted(
                    eligibleGps,
                    FixOrigin.GPS,
                    FixBasis.GPS_NO_WITNESS_BOOTSTRAP,
                    nowElapsedMs
                ),
                kinematics = kinematics,
                fallbackReason = FallbackReason.NONE,
                reason = "GPS_ACCEPTED_NO_LIVE_WITNESS"
            )
        }
        // liveWitness implies witness is non-null, and displayWitness falls back to witness, so it
        // cannot be null here.
        val liveFixNonNull = displayWitness!!

        val displacement = haversineMeters(
            eligibleGps.lat,
            eligibleGps.lng,
            liveFixNonNull.lat,
            liveFixNonNull.lng
        )

        // A positive value means GPS is newer than the witness. Across boots the wall clocks are
        // used only if both are set; otherwise the order is unknown and the value is null.
        val realDeltaMs =
            if (isSameTimeline(eligibleGps, liveFixNonNull)) {
                eligibleGps.sampleElapsedMs - liveFixNonNull.sampleElapsedMs
            } else {
                if (eligibleGps.sampleWallMs > 0L &&
                    liveFixNonNull.sampleWallMs > 0L
                ) {
                    eligibleGps.sampleWallMs - liveFixNonNull.sampleWallMs
                } else {
                    null
                }
            }

        // There are three outcomes. GPS older or equal keeps result NOT_RUN with no allowed
        // distance. GPS newer runs the distance test. An unknown order records only the distance,
        // with NOT_RUN and sameBootTimeline false.
        kinematics = if (realDeltaMs != null) {
            val basisReliable =
                isSameTimeline(eligibleGps, liveFixNonNull)
            if (realDeltaMs <= 0L) kinematics.copy(
                realDeltaMs = realDeltaMs,
                distanceM = displacement,
                sameBootTimeline = basisReliable,
                minDeltaMs = gpsMaxAgeMs,
                witnessOriginalSourceAgeMs = displayWitnessAgeMs
            )
            else {
                // With realDeltaMs 20_000 the window widens to 60_000 ms, allowing 60 × 12.5 × 0.8
                // = 600 m. With accuracies 30 m and 10 m the limit is 30 + 10 + 600 + 200 = 840 m,
                // so a 900 m displacement fails. At 120_000 ms the travel term alone is 1 200 m.
                val maxDeltaMs = maxOf(realDeltaMs, gpsMaxAgeMs)
                // both accuracies, the distance coverable in the window, and a fixed slack
                val maxAllowedDist =
                    liveFixNonNull.accM +
                            eligibleGps.accM +
                            maxDeltaMs / 1000f * 12.5f * 0.8f +
                            200f
                // A displacement exactly equal to the limit counts as PASS.
                val result =
                    if (displacement > maxAllowedDist) "FAIL" else "PASS"
                KinematicsResult(
                    realDeltaMs,
                    maxDeltaMs,
                    displacement,
                    maxAllowedDist,
                    result,
                    basisReliable,
                    gpsMaxAgeMs,
                    displayWitnessAgeMs
                )
            }
        } else KinematicsResult(
            null,
            null,
            displacement,
            null,
            "NOT_RUN",
            false,
            gpsMaxAgeMs,
            displayWitnessAgeMs
        )

        // GPS is accepted only when it is strictly newer than the witness and within the limit;
        // NOT_RUN never passes.
        val passesKinematics =
            (realDeltaMs ?: -1L) > 0L && kinematics.result == "PASS"

        if (passesKinematics) {
            return Decision(
                selected = eligibleGps,
                origin = FixOrigin.GPS,
                basis = AcceptanceBasis.GPS_WITNESS_KINEMATIC_PASS,
                originalAcceptanceBasis = FixBasis.GPS_WITNESS_KINEMATIC_PASS,
                promote = Accepted(
                    eligibleGps,
                    FixOrigin.GPS,
                    FixBasis.GPS_WITNESS_KINEMATIC_PASS,
                    nowElapsedMs
                ),
                kinematics = kinematics,
                fallbackReason = FallbackReason.NONE,
                reason = "GPS_PASSED_WITNESS_KINEMATICS"
            )
        }

        // Every outcome other than FAIL, including an uncomparable cross-boot pair, maps to
        // GPS_OLDER_OR_EQUAL_TO_WITNESS; the reason text below tells those cases apart.
        val kinematicFallbackReason = if (kinematics.result == "FAIL")
            FallbackReason.GPS_KINEMATIC_REJECTED
        else
            FallbackReason.GPS_OLDER_OR_EQUAL_TO_WITNESS
        val gpsFallbackReasonText = when {
            kinematics.result == "FAIL" -> "GPS_FAILED_WITNESS_KINEMATICS"
            realDeltaMs == null -> "CROSS_BOOT_UNCOMPARABLE_TIMELINE"
            else -> "GPS_STALE_VS_WITNESS"
        }

        // Same preference order as the no-eligible-GPS path, now carrying the kinematic reasons.
        if (lastAccepted != null) {
            if (shouldPromoteWitness(
                    witness = witness,
                    mode = mode,
                    previous = lastAccepted,
                    nowElapsedMs = nowElapsedMs,
                    currentBootEpochMs = currentBootEpochMs,
                    config = config
                )
            ) {
                val promotedWitness = witness!!
                return Decision(
                    selected = promotedWitness,
                    origin = FixOrigin.NETWORK_WITNESS,
                    basis = AcceptanceBasis.WITNESS_SUPERSEDES_LAST_ACCEPTED,
                    originalAcceptanceBasis = FixBasis.WITNESS_BOOTSTRAP,
                    promote = Accepted(
                        promotedWitness,
                        FixOrigin.NETWORK_WITNESS,
                        FixBasis.WITNESS_BOOTSTRAP,
                        nowElapsedMs
                    ),
                    kinematics = kinematics,
                    fallbackReason = kinematicFallbackReason,
                    reason =
                        "WITNESS_SUPERSEDES_LAST_ACCEPTED;" +
                                gpsFallbackReasonText
                )
            }

            return Decision(
                selected = lastAccepted.sample,
                origin = lastAccepted.origin,
                basis = AcceptanceBasis.LAST_ACCEPTED_FALLBACK,
                originalAcceptanceBasis = lastAccepted.basis,
                promote = null,
                kinematics = kinematics,
                fallbackReason = kinematicFallbackReason,
                reason = gpsFallbackReasonText
            )
        }

        // A live witness was required to get this far, so witness is non-null; it becomes the
        // first accepted fix.
        val bootstrapWitness = witness!!
        return Decision(
            selected = bootstrapWitness,
            origin = FixOrigin.NETWORK_WITNESS,
            basis = AcceptanceBasis.WITNESS_BOOTSTRAP,
            originalAcceptanceBasis = FixBasis.WITNESS_BOOTSTRAP,
            promote = Accepted(
                bootstrapWitness,
                FixOrigin.NETWORK_WITNESS,
                FixBasis.WITNESS_BOOTSTRAP,
                nowElapsedMs
            ),
            kinematics = kinematics,
            fallbackReason = kinematicFallbackReason,
            reason = "$gpsFallbackReasonText;NO_ACCEPTED"
        )
    }

    /**
     * Reads the elapsed-since-boot clock and returns whole seconds since elapsedMs, or null for
     * null, non-positive or future stamps. For example, now 125_900 and elapsedMs 5_000 give 120.
     * Results are capped at Int.MAX_VALUE.
     */
    fun elapsedSecondsSince(
        elapsedMs: Long?
    ): Int? {
        val nowElapsedRealtimeMs = SystemClock.elapsedRealtime()
        if (elapsedMs == null || elapsedMs <= 0L || elapsedMs > nowElapsedRealtimeMs) {
            return null
        }

        return ((nowElapsedRealtimeMs - elapsedMs) / 1000L)
            .coerceAtMost(Int.MAX_VALUE.toLong())
            .toInt()
    }

    // Same boot compares elapsed time; otherwise wall time, or Long.MAX_VALUE when unknown.
    fun sampleAgeMs(
        s: LocationSample,
        nowElapsedMs: Long,
        currentBootEpochMs: Long
    ): Long {
        // Same-boot ages are clamped to zero, whereas ageMs returns null for a future sample.
        if (abs(s.bootEpochMs - currentBootEpochMs) <= WITNESS_MAX_FUTURE_SKEW_MS) {
            return maxOf(0L, nowElapsedMs - s.sampleElapsedMs)
        }
        // Rebuilds the current wall time from the boot epoch: epoch 1_000_000 plus elapsed 50_000
        // gives 1_050_000, so a sample at wall 1_020_000 is 30_000 ms old. A missing or future
        // wall stamp yields the largest possible age.
        val nowWallMs = currentBootEpochMs + nowElapsedMs
        val sampleWallMs = s.sampleWallMs
        if (1L <= sampleWallMs && sampleWallMs < nowWallMs) {
            return nowWallMs - sampleWallMs
        }
        return Long.MAX_VALUE
    }

    /**
     * Rejects null, mock fixes, invalid coordinates, accuracy outside (0, 125] m and unset elapsed
     * stamps.
     */
    fun isGpsUsable(
        sample: LocationSample?,
        config: LocationTrustConfig,
        ageMs: Long
    ): Boolean {
        return sample != null &&
                !sample.mock &&
                sample.lat.isValidLatLng(sample.lng) &&
                sample.accM.isUsableAccuracy(LOCATION_MAX_GPS_ACCURACY_METERS) &&
                sample.sampleElapsedMs > 0L &&
                sample.sampleElapsedMs <= ageMs
    }

    /**
     * Applies the same checks as isGpsUsable, except that mock samples pass and accuracy may reach
     * 250 m.
     */
    fun isWitnessUsable(
        sample: LocationSample?,
        config: LocationTrustConfig,
        ageMs: Long
    ): Boolean {
        return sample != null &&
                sample.lat.isValidLatLng(sample.lng) &&
                sample.accM.isUsableAccuracy(LOCATION_MAX_WITNESS_ACCURACY_METERS) &&
                sample.sampleElapsedMs > 0L &&
                sample.sampleElapsedMs <= ageMs
    }

    /**
     * Same-boot order uses elapsed time, cross-boot order uses the boot epoch. Without a
     * previous sample the incoming one is better.
     */
    fun isIncomingBetter(
        previous: LocationSample?,
        incoming: LocationSample
    ): Boolean {
        if (previous == null) {
            return true
        }

        return if (isSameTimeline(incoming, previous)) {
            // Equal elapsed stamps are not better, so a repeated sample never replaces its
            // predecessor.
            incoming.sampleElapsedMs > previous.sampleElapsedMs
        } else {
            // Across boots the later boot wins, whatever the sample times.
            incoming.bootEpochMs > previous.bootEpochMs
        }
    }

    // Two samples share a timeline when their boot epochs lie within the skew tolerance.
    fun isSameTimeline(
        a: LocationSample,
        b: LocationSample
    ): Boolean {
        // For example, epochs 2_000 ms apart share a timeline, while epochs 4_000 ms apart do not.
        return abs(a.bootEpochMs - b.bootEpochMs) <= WITNESS_MAX_FUTURE_SKEW_MS
    }

    /**
     * Promotes a usable live witness over the previous accepted fix when it is newer and lies
     * farther away than both accuracies plus slack can explain. Out-of-order witnesses are
     * ignored.
     */
    fun shouldPromoteWitness(
        witness: LocationSample?,
        mode: LocationMode?,
        previous: Accepted?,
        nowElapsedMs: Long,
        currentBootEpochMs: Long,
        config: LocationTrustConfig
    ): Boolean {
        // Only a live witness can supersede an accepted fix.
        if (witness == null || previous == null || mode != LocationMode.LIVE) {
            return false
        }

        if (!isWitnessUsable(
                witness,
                config,
                ageMs = Long.MAX_VALUE
            )
        ) {
            return false
        }

        val previousSample = previous.sample

        // A last accepted GPS fix is only superseded once its age is known and at least 30 s.
        if (previous.origin == FixOrigin.GPS) {
            // On the same boot the age comes from the elapsed clock; across boots it is current
            // wall time (elapsed plus boot epoch) minus the fix's wall stamp. Negative ages count
            // as unknown. Accepted fixes of any other origin skip this test.
            val previousAgeMs = when {
                kotlin.math.abs(previousSample.bootEpochMs - currentBootEpochMs) <= WITNESS_MAX_FUTURE_SKEW_MS -> {
                    val elapsed = nowElapsedMs - previousSample.sampleElapsedMs
                    elapsed.takeIf { it >= 0L }
                }

                previousSample.sampleWallMs > 0L -> {
                    val wall = nowElapsedMs + currentBootEpochMs - previousSample.sampleWallMs
                    wall.takeIf { it >= 0L }
                }

                else -> null
            }

            if (previousAgeMs == null ||
                previousAgeMs < GPS_LAST_ACCEPTED_ESCAPE_OPPOSITE_BOOT_WALL_MS
            ) {
                return false
            }
        }

        // The witness must be strictly newer than the previous sample under isIncomingBetter's
        // ordering.
        if (!isIncomingBetter(
                previous = previousSample,
                incoming = witness
            )
        ) {
            return false
        }

        val movedMeters = haversineMeters(
            witness.lat,
            witness.lng,
            previousSample.lat,
            previousSample.lng
        )

        // Unlike the GPS check in decide, there is no travel allowance: with accuracies 20 m and
        // 50 m, the witness must lie more than 270 m away.
        val maxExplainableMeters =
            previousSample.accM +
                    witness.accM +
                    200f

        return movedMeters > maxExplainableMeters
    }

    // Picks the GPS and witness samples to report for a decision and the distance between them.
    fun resolveSelection(
        decision: Decision,
        gpsSample: LocationSample?,
        witnessSample: LocationSample?,
        mode: LocationMode?,
        fallbackWitness: LocationSample?
    ): WireEvidence {
        // Reports the raw GPS input, not necessarily the selected fix; NO_LOCATION reports none.
        val localGpsSample =
            gpsSample.takeUnless { decision.basis == AcceptanceBasis.NO_LOCATION }

        // Branch order matters. After the two no-witness bases, any decision whose kinematics
        // recorded a distance reports fallbackWitness, which may be null. Otherwise the witness is
        // reported for witness-based decisions and for a LIVE last-accepted fallback.
        val localWitnessSample =
            when {
                decision.basis == AcceptanceBasis.NO_LOCATION -> null
                decision.basis == AcceptanceBasis.GPS_NO_WITNESS_BOOTSTRAP -> null
                decision.kinematics.distanceM != null -> fallbackWitness
                decision.basis == AcceptanceBasis.WITNESS_BOOTSTRAP ||
                        decision.basis == AcceptanceBasis.WITNESS_SUPERSEDES_LAST_ACCEPTED -> witnessSample
                decision.basis ==
                        AcceptanceBasis.LAST_ACCEPTED_FALLBACK &&
                        mode == LocationMode.LIVE -> witnessSample
                else -> null
            }

        // When the raw GPS is absent, a last-accepted GPS fix stands in only for measuring the
        // distance; it is not itself reported.
        val acceptedGpsSample =
            localGpsSample ?: run {
                if (decision.basis ==
                    AcceptanceBasis.LAST_ACCEPTED_FALLBACK &&
                    decision.origin == FixOrigin.GPS
                ) {
                    decision.selected
                } else {
                    null
                }
            }

        // Null unless both a GPS position and a reported witness exist.
        val witnessDistanceMeters =
            if (acceptedGpsSample != null && localWitnessSample != null) {
                haversineMeters(
                    acceptedGpsSample.lat,
                    acceptedGpsSample.lng,
                    localWitnessSample.lat,
                    localWitnessSample.lng
                )
            } else {
                null
            }

        return WireEvidence(
            gps = localGpsSample,
            witness = localWitnessSample,
            gpsToWitnessDistanceM = witnessDistanceMeters
        )
    }

    // The receiver is the latitude.
    fun Double.isValidLatLng(lng: Double): Boolean {
        // NaN and infinities fail these comparisons, so non-finite coordinates are rejected.
        val validLat = abs(this) <= Double.MAX_VALUE
        val validLng = abs(lng) <= Double.MAX_VALUE

        // Both ranges are inclusive, and the exact point (0, 0) is rejected.
        return validLat &&
                validLng &&
                !(this == 0.0 && lng == 0.0) &&
                !(this !in -90.0..90.0) &&
                !(lng !in -180.0..180.0)
    }

    /**
     * Rejects NaN, infinity, zero, negative values and anything above the limit. For example, 125f
     * passes the GPS limit and 125.5f fails it.
     */
    fun Float.isUsableAccuracy(maxAccuracyMeters: Float): Boolean {
        return abs(this) <= Float.MAX_VALUE &&
                this > 0f &&
                this <= maxAccuracyMeters
    }

    // Computes great-circle distance in meters.
    fun haversineMeters(
        lat1: Double,
        lng1: Double,
        lat2: Double,
        lng2: Double
    ): Float {
        // Mean Earth radius; the distance assumes a spherical Earth.
        val earthRadiusMeters = 6_371_000.0

        val dLat = Math.toRadians(lat2 - lat1)
        val dLng = Math.toRadians(lng2 - lng1)

        // a is the haversine of the central angle, and c turns it into radians through atan2,
        // which stays stable for nearby points. For example, 0.001° of latitude gives about 111 m.
        val a =
            sin(dLat / 2) * sin(dLat / 2) +
                    cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) *
                    sin(dLng / 2) * sin(dLng / 2)

        val c = 2 * atan2(
            sqrt(a),
            sqrt(1 - a)
        )

        return (earthRadiusMeters * c).toFloat()
    }
}
