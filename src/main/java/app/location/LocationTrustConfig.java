/*
 * Holds fixed thresholds, time windows, counts and switches, each set by its own initializer. No
 * constructor takes values, so every instance carries the same numbers and all instances are
 * equal. getStarvationCheckMs is the only accessor, so the other tunables can be read only inside
 * this class. equals and hashCode read the fields directly, while toString returns a literal, so a
 * changed initializer also has to be copied into that string.
 */
package app.location;

/** Tunables for location trust evaluation. */
public final class LocationTrustConfig {
    /**
     * agreeMarginM is 300, below spoofMarginM (1000) and spoofDistM (2000); spoofDistM is double
     * spoofMarginM and equals anchorMaxJumpM.
     */
    private final float agreeMarginM = 300f;
    private final float spoofDistM = 2000f;
    private final float spoofMarginM = 1000f;
    /**
     * Accuracy ceilings in this class, lowest to highest: 60 (precisePromoteMaxAccM,
     * submitFixMaxAccM), 100 (witnessReplaceMaxAccM), 125 (gpsMaxAccM), 250 (maxAccM), 500
     * (coarseOutputMaxAccM), 800 (coarseWitnessMaxAccM).
     */
    private final float gpsMaxAccM = 125f;
    private final float maxAccM = 250f;
    private final float coarseWitnessMaxAccM = 800f;
    /**
     * 120 000 ms is two minutes, the same value as witnessMaxUsableMs, provenHoldMaxMs,
     * starvationAfterMs and witnessActivePollMinGapMs.
     */
    private final long coarseValidatorMinNewerMs = 120_000L;
    /**
     * 8 000 ms, equal to witnessIntervalMs.
     */
    private final long anchorOneShotTimeoutMs = 8_000L;
    private final float anchorMaxJumpM = 2_000f;
    /**
     * Counts, not durations; both are 2.
     */
    private final int spoofConfirmN = 2;
    private final int recoverConfirmM = 2;
    /**
     * Health thresholds: degraded at 30 000 ms and unhealthy at 90 000 ms, three times as long.
     */
    private final long healthDegradedAfterMs = 30_000L;
    private final long healthUnhealthyAfterMs = 90_000L;
    /**
     * A candidate count (60), not a duration.
     */
    private final int metricsEveryCandidates = 60;
    /**
     * Witness intervals are active 5 000 ms, default 8 000 ms, moving 10 000 ms and stationary 45
     * 000 ms, so stationary is nine times active.
     */
    private final long witnessIntervalMs = 8_000L;
    private final long witnessMaxUsableMs = 120_000L;
    /**
     * witnessStaleSoftMs (20 000) is one sixth of witnessMaxUsableMs (120 000), and
     * witnessKinematicMaxUsableMs (900 000) is 7.5 times the latter.
     */
    private final long witnessStaleSoftMs = 20_000L;
    private final float precisePromoteMaxAccM = 60f;
    /**
     * 30 000 ms, shared with submitFixMaxAgeMs, recentGpsProtectionMs, healthDegradedAfterMs,
     * guardMinSpanMs, witnessPokeQuietMs and witnessOutageMinGapMs.
     */
    private final long truthPreciseFreshMs = 30_000L;
    private final float coarseOutputMaxAccM = 500f;
    /**
     * 150 000 ms, two and a half minutes, longer than witnessMaxUsableMs by 30 000 ms.
     */
    private final long truthStaleCapMs = 150_000L;
    /**
     * Two speed units appear: fields ending in Kmh (300, 45, 45) and fields ending in Mps (1.5,
     * 4.2). Converted, 45 km/h is 12.5 m/s, so compare across these fields only after converting.
     */
    private final float maxPlausibleKmh = 300f;
    /**
     * 10 * 60 * 1000L evaluates to 600 000 ms, ten minutes; the int product 600 is widened to long
     * at the last factor.
     */
    private final long persistedTruthMaxAgeMs = 10 * 60 * 1000L;
    private final float reachMaxSpeedKmh = 45f;
    /**
     * A plain ratio of 0.8; reachMarginM beside it is 200, the same as witnessSupersedeMarginM.
     */
    private final float reachTravelRatio = 0.8f;
    private final float reachMarginM = 200f;
    private final long witnessIntervalStationaryMs = 45_000L;
    /**
     * The moving interval of 10 000 ms equals locationRequestIntervalMs.
     */
    private final long witnessIntervalMovingMs = 10_000L;
    private final long witnessIntervalActiveMs = 5_000L;
    private final float movingSpeedMps = 1.5f;
    /**
     * 5 * 60_000L is 300 000 ms, five minutes.
     */
    private final long sessionSummaryEveryMs = 5 * 60_000L;
    /**
     * 15 000 ms, one twentieth of sessionSummaryEveryMs.
     */
    private final long persistThrottleMs = 15_000L;
    private final boolean engineAuthoritative = true;
    /**
     * A ratio of 2.0, paired with the absolute 100 of witnessReplaceMaxAccM.
     */
    private final float witnessReplaceAccRatio = 2.0f;
    private final float witnessReplaceMaxAccM = 100f;
    /**
     * The same two-minute span as coarseValidatorMinNewerMs.
     */
    private final long provenHoldMaxMs = 120_000L;
    private final boolean guardEnabled = true;
    /**
     * The corroboration count drops from 3 to 2 in the cell-changed variant; guardMinSpanMs is 30
     * 000 ms.
     */
    private final int guardCorroborationN = 3;
    private final int guardCorroborationCellChangedN = 2;
    private final long guardMinSpanMs = 30_000L;
    /**
     * 150, half of agreeMarginM (300).
     */
    private final float guardClusterRadiusM = 150f;
    /**
     * 4.2 m/s is 15.12 km/h, about a third of reachMaxSpeedKmh (45).
     */
    private final float guardMinDriftSpeedMps = 4.2f;
    private final boolean reachPromoted = true;
    /**
     * The only boolean tunable set to false; every other switch in this class is true.
     */
    private final boolean witnessReachGate = false;
    private final boolean warmRestartEnabled = true;
    private final boolean preferProvenOnRehydrate = true;
    /**
     * Half of starvationAfterMs (120 000) and a third of acceptanceStarvedAfterMs (180 000).
     */
    private final long starvationCheckMs = 60_000L;
    private final long starvationAfterMs = 120_000L;
    /**
     * Switch on, with flpReregisterMinGapMs of 60 000 ms beside it, the same as starvationCheckMs
     * and witnessActivePollQuietMs.
     */
    private final boolean flpReregisterEnabled = true;
    private final long flpReregisterMinGapMs = 60_000L;
    private final long locationRequestIntervalMs = 10_000L;
    /**
     * 12 × locationRequestIntervalMs (10 000 ms) is 120 000 ms, equal to starvationAfterMs.
     */
    private final int missedCallbackTolerance = 12;
    private final long acceptanceStarvedAfterMs = 180_000L;
    private final boolean stationaryHoldEnabled = true;
    /**
     * 2 000 ms, one fifth of locationRequestIntervalMs.
     */
    private final long minKinematicDtMs = 2_000L;
    private final boolean witnessActivePollEnabled = true;
    /**
     * Active polls need 60 000 ms of quiet and 120 000 ms between polls; the poke pair below is
     * shorter, at 30 000 and 15 000 ms.
     */
    private final long witnessActivePollQuietMs = 60_000L;
    private final long witnessActivePollMinGapMs = 120_000L;
    /**
     * The poke quiet window (30 000 ms) is double its minimum gap (15 000 ms).
     */
    private final long witnessPokeQuietMs = 30_000L;
    private final long witnessPokeMinGapMs = 15_000L;
    /**
     * 180 000 ms, three minutes, the same as acceptanceStarvedAfterMs.
     */
    private final long witnessOutageAfterMs = 180_000L;
    private final long witnessOutageMinGapMs = 30_000L;
    /**
     * Submitted fixes are bounded by 30 000 ms of age and 60 of accuracy, the same numbers as
     * truthPreciseFreshMs and precisePromoteMaxAccM.
     */
    private final long submitFixMaxAgeMs = 30_000L;
    private final float submitFixMaxAccM = 60f;
    private final boolean staleReachAcceptEnabled = true;
    /**
     * Matches reachMaxSpeedKmh (45).
     */
    private final float staleReachMaxSpeedKmh = 45f;
    /**
     * 900 000 ms is fifteen minutes, far beyond witnessMaxUsableMs; minKinematicWitnessAgeMs
     * beside it is 60 000 ms.
     */
    private final long witnessKinematicMaxUsableMs = 900_000L;
    private final long minKinematicWitnessAgeMs = 60_000L;
    /**
     * The same 30 000 ms as truthPreciseFreshMs and submitFixMaxAgeMs.
     */
    private final long recentGpsProtectionMs = 30_000L;
    private final float witnessSupersedeMarginM = 200f;

    /** How often the tracker's watchdog checks for starvation. */
    public final long getStarvationCheckMs() {
        return starvationCheckMs;
    }

    @Override
    public final boolean equals(Object o) {
        // The identity check returns early; instanceof also rejects null.
        if (this == o) return true;
        if (!(o instanceof LocationTrustConfig)) return false;
        LocationTrustConfig other = (LocationTrustConfig) o;
        // Float fields go through Float.compare, so NaN equals NaN and 0.0f differs from -0.0f,
        // matching the Float.floatToIntBits values in hashCode; other fields use ==. A new field
        // must be added here and in hashCode together, so that equal objects still hash alike.
        return Float.compare(agreeMarginM, other.agreeMarginM) == 0
                && Float.compare(spoofDistM, other.spoofDistM) == 0
                && Float.compare(spoofMarginM, other.spoofMarginM) == 0
                && Float.compare(gpsMaxAccM, other.gpsMaxAccM) == 0
                && Float.compare(maxAccM, other.maxAccM) == 0
                && Float.compare(coarseWitnessMaxAccM, other.coarseWitnessMaxAccM) == 0
                && coarseValidatorMinNewerMs == other.coarseValidatorMinNewerMs
                && anchorOneShotTimeoutMs == other.anchorOneShotTimeoutMs
                && Float.compare(anchorMaxJumpM, other.anchorMaxJumpM) == 0
                && spoofConfirmN == other.spoofConfirmN
                && recoverConfirmM == other.recoverConfirmM
                && healthDegradedAfterMs == other.healthDegradedAfterMs
                && healthUnhealthyAfterMs == other.healthUnhealthyAfterMs
                && metricsEveryCandidates == other.metricsEveryCandidates
                && witnessIntervalMs == other.witnessIntervalMs
                && witnessMaxUsableMs == other.witnessMaxUsableMs
                && witnessStaleSoftMs == other.witnessStaleSoftMs
                && Float.compare(precisePromoteMaxAccM, other.precisePromoteMaxAccM) == 0
                && truthPreciseFreshMs == other.truthPreciseFreshMs
                && Float.compare(coarseOutputMaxAccM, other.coarseOutputMaxAccM) == 0
                && truthStaleCapMs == other.truthStaleCapMs
                && Float.compare(maxPlausibleKmh, other.maxPlausibleKmh) == 0
                && persistedTruthMaxAgeMs == other.persistedTruthMaxAgeMs
                && Float.compare(reachMaxSpeedKmh, other.reachMaxSpeedKmh) == 0
                && Float.compare(reachTravelRatio, other.reachTravelRatio) == 0
                && Float.compare(reachMarginM, other.reachMarginM) == 0
                && witnessIntervalStationaryMs == other.witnessIntervalStationaryMs
                && witnessIntervalMovingMs == other.witnessIntervalMovingMs
                && witnessIntervalActiveMs == other.witnessIntervalActiveMs
                && Float.compare(movingSpeedMps, other.movingSpeedMps) == 0
                && sessionSummaryEveryMs == other.sessionSummaryEveryMs
                && persistThrottleMs == other.persistThrottleMs
                && engineAuthoritative == other.engineAuthoritative
                && Float.compare(witnessReplaceAccRatio, other.witnessReplaceAccRatio) == 0
                && Float.compare(witnessReplaceMaxAccM, other.witnessReplaceMaxAccM) == 0
                && provenHoldMaxMs == other.provenHoldMaxMs
                && guardEnabled == other.guardEnabled
                && guardCorroborationN == other.guardCorroborationN
                && guardCorroborationCellChangedN == other.guardCorroborationCellChangedN
                && guardMinSpanMs == other.guardMinSpanMs
                && Float.compare(guardClusterRadiusM, other.guardClusterRadiusM) == 0
                && Float.compare(guardMinDriftSpeedMps, other.guardMinDriftSpeedMps) == 0
                && reachPromoted == other.reachPromoted
                && witnessReachGate == other.witnessReachGate
                && warmRestartEnabled == other.warmRestartEnabled
                && preferProvenOnRehydrate == other.preferProvenOnRehydrate
                && starvationCheckMs == other.starvationCheckMs
                && starvationAfterMs == other.starvationAfterMs
                && flpReregisterEnabled == other.flpReregisterEnabled
                && flpReregisterMinGapMs == other.flpReregisterMinGapMs
                && locationRequestIntervalMs == other.locationRequestIntervalMs
                && missedCallbackTolerance == other.missedCallbackTolerance
                && acceptanceStarvedAfterMs == other.acceptanceStarvedAfterMs
                && stationaryHoldEnabled == other.stationaryHoldEnabled
                && minKinematicDtMs == other.minKinematicDtMs
                && witnessActivePollEnabled == other.witnessActivePollEnabled
                && witnessActivePollQuietMs == other.witnessActivePollQuietMs
                && witnessActivePollMinGapMs == other.witnessActivePollMinGapMs
                && witnessPokeQuietMs == other.witnessPokeQuietMs
                && witnessPokeMinGapMs == other.witnessPokeMinGapMs
                && witnessOutageAfterMs == other.witnessOutageAfterMs
                && witnessOutageMinGapMs == other.witnessOutageMinGapMs
                && submitFixMaxAgeMs == other.submitFixMaxAgeMs
                && Float.compare(submitFixMaxAccM, other.submitFixMaxAccM) == 0
                && staleReachAcceptEnabled == other.staleReachAcceptEnabled
                && Float.compare(staleReachMaxSpeedKmh, other.staleReachMaxSpeedKmh) == 0
                && witnessKinematicMaxUsableMs == other.witnessKinematicMaxUsableMs
                && minKinematicWitnessAgeMs == other.minKinematicWitnessAgeMs
                && recentGpsProtectionMs == other.recentGpsProtectionMs
                && Float.compare(witnessSupersedeMarginM, other.witnessSupersedeMarginM) == 0;
    }

    @Override
    public final int hashCode() {
        // Folds fields in the same order as equals with the usual multiply-by-31 step, and int
        // overflow wraps as Java defines. Long.hashCode(x) is (int)(x ^ (x >>> 32)), so 120 000
        // hashes to 120 000; booleans add 1231 for true and 1237 for false, as Boolean.hashCode
        // does.
        int result = Float.floatToIntBits(agreeMarginM);
        result = result * 31 + Float.floatToIntBits(spoofDistM);
        result = result * 31 + Float.floatToIntBits(spoofMarginM);
        result = result * 31 + Float.floatToIntBits(gpsMaxAccM);
        result = result * 31 + Float.floatToIntBits(maxAccM);
        result = result * 31 + Float.floatToIntBits(coarseWitnessMaxAccM);
        result = result * 31 + Long.hashCode(coarseValidatorMinNewerMs);
        result = result * 31 + Long.hashCode(anchorOneShotTimeoutMs);
        result = result * 31 + Float.floatToIntBits(anchorMaxJumpM);
        result = result * 31 + spoofConfirmN;
        result = result * 31 + recoverConfirmM;
        result = result * 31 + Long.hashCode(healthDegradedAfterMs);
        result = result * 31 + Long.hashCode(healthUnhealthyAfterMs);
        result = result * 31 + metricsEveryCandidates;
        result = result * 31 + Long.hashCode(witnessIntervalMs);
        result = result * 31 + Long.hashCode(witnessMaxUsableMs);
        result = result * 31 + Long.hashCode(witnessStaleSoftMs);
        result = result * 31 + Float.floatToIntBits(precisePromoteMaxAccM);
        result = result * 31 + Long.hashCode(truthPreciseFreshMs);
        result = result * 31 + Float.floatToIntBits(coarseOutputMaxAccM);
        result = result * 31 + Long.hashCode(truthStaleCapMs);
        result = result * 31 + Float.floatToIntBits(maxPlausibleKmh);
        result = result * 31 + Long.hashCode(persistedTruthMaxAgeMs);
        result = result * 31 + Float.floatToIntBits(reachMaxSpeedKmh);
        result = result * 31 + Float.floatToIntBits(reachTravelRatio);
        result = result * 31 + Float.floatToIntBits(reachMarginM);
        result = result * 31 + Long.hashCode(witnessIntervalStationaryMs);
        result = result * 31 + Long.hashCode(witnessIntervalMovingMs);
        result = result * 31 + Long.hashCode(witnessIntervalActiveMs);
        result = result * 31 + Float.floatToIntBits(movingSpeedMps);
        result = result * 31 + Long.hashCode(sessionSummaryEveryMs);
        result = result * 31 + Long.hashCode(persistThrottleMs);
        result = result * 31 + (engineAuthoritative ? 1231 : 1237);
        result = result * 31 + Float.floatToIntBits(witnessReplaceAccRatio);
        result = result * 31 + Float.floatToIntBits(witnessReplaceMaxAccM);
        result = result * 31 + Long.hashCode(provenHoldMaxMs);
        result = result * 31 + (guardEnabled ? 1231 : 1237);
        result = result * 31 + guardCorroborationN;
        result = result * 31 + guardCorroborationCellChangedN;
        result = result * 31 + Long.hashCode(guardMinSpanMs);
        result = result * 31 + Float.floatToIntBits(guardClusterRadiusM);
        result = result * 31 + Float.floatToIntBits(guardMinDriftSpeedMps);
        result = result * 31 + (reachPromoted ? 1231 : 1237);
        result = result * 31 + (witnessReachGate ? 1231 : 1237);
        result = result * 31 + (warmRestartEnabled ? 1231 : 1237);
        result = result * 31 + (preferProvenOnRehydrate ? 1231 : 1237);
        result = result * 31 + Long.hashCode(starvationCheckMs);
        result = result * 31 + Long.hashCode(starvationAfterMs);
        result = result * 31 + (flpReregisterEnabled ? 1231 : 1237);
        result = result * 31 + Long.hashCode(flpReregisterMinGapMs);
        result = result * 31 + Long.hashCode(locationRequestIntervalMs);
        result = result * 31 + missedCallbackTolerance;
        result = result * 31 + Long.hashCode(acceptanceStarvedAfterMs);
        result = result * 31 + (stationaryHoldEnabled ? 1231 : 1237);
        result = result * 31 + Long.hashCode(minKinematicDtMs);
        result = result * 31 + (witnessActivePollEnabled ? 1231 : 1237);
        result = result * 31 + Long.hashCode(witnessActivePollQuietMs);
        result = result * 31 + Long.hashCode(witnessActivePollMinGapMs);
        result = result * 31 + Long.hashCode(witnessPokeQuietMs);
        result = result * 31 + Long.hashCode(witnessPokeMinGapMs);
        result = result * 31 + Long.hashCode(witnessOutageAfterMs);
        result = result * 31 + Long.hashCode(witnessOutageMinGapMs);
        result = result * 31 + Long.hashCode(submitFixMaxAgeMs);
        result = result * 31 + Float.floatToIntBits(submitFixMaxAccM);
        result = result * 31 + (staleReachAcceptEnabled ? 1231 : 1237);
        result = result * 31 + Float.floatToIntBits(staleReachMaxSpeedKmh);
        result = result * 31 + Long.hashCode(witnessKinematicMaxUsableMs);
        result = result * 31 + Long.hashCode(minKinematicWitnessAgeMs);
        result = result * 31 + Long.hashCode(recentGpsProtectionMs);
        result = result * 31 + Float.floatToIntBits(witnessSupersedeMarginM);
        return result;
    }

    @Override
    public final String toString() {
        // A fixed literal, not built from the fields. Each printed value matches its initializer,
        // and a changed initializer does not appear here until this text is edited.
        return "LocationTrustConfig(agreeMarginM=300.0, spoofDistM=2000.0, spoofMarginM=1000.0, gpsMaxAccM=125.0, maxAccM=250.0, coarseWitnessMaxAccM=800.0, coarseValidatorMinNewerMs=120000, anchorOneShotTimeoutMs=8000, anchorMaxJumpM=2000.0, spoofConfirmN=2, recoverConfirmM=2, healthDegradedAfterMs=30000, healthUnhealthyAfterMs=90000, metricsEveryCandidates=60, witnessIntervalMs=8000, witnessMaxUsableMs=120000, witnessStaleSoftMs=20000, precisePromoteMaxAccM=60.0, truthPreciseFreshMs=30000, coarseOutputMaxAccM=500.0, truthStaleCapMs=150000, maxPlausibleKmh=300.0, persistedTruthMaxAgeMs=600000, reachMaxSpeedKmh=45.0, reachTravelRatio=0.8, reachMarginM=200.0, witnessIntervalStationaryMs=45000, witnessIntervalMovingMs=10000, witnessIntervalActiveMs=5000, movingSpeedMps=1.5, sessionSummaryEveryMs=300000, persistThrottleMs=15000, engineAuthoritative=true, witnessReplaceAccRatio=2.0, witnessReplaceMaxAccM=100.0, provenHoldMaxMs=120000, guardEnabled=true, guardCorroborationN=3, guardCorroborationCellChangedN=2, guardMinSpanMs=30000, guardClusterRadiusM=150.0, guardMinDriftSpeedMps=4.2, reachPromoted=true, witnessReachGate=false, warmRestartEnabled=true, preferProvenOnRehydrate=true, starvationCheckMs=60000, starvationAfterMs=120000, flpReregisterEnabled=true, flpReregisterMinGapMs=60000, locationRequestIntervalMs=10000, missedCallbackTolerance=12, acceptanceStarvedAfterMs=180000, stationaryHoldEnabled=true, minKinematicDtMs=2000, witnessActivePollEnabled=true, witnessActivePollQuietMs=60000, witnessActivePollMinGapMs=120000, witnessPokeQuietMs=30000, witnessPokeMinGapMs=15000, witnessOutageAfterMs=180000, witnessOutageMinGapMs=30000, submitFixMaxAgeMs=30000, submitFixMaxAccM=60.0, staleReachAcceptEnabled=true, staleReachMaxSpeedKmh=45.0, witnessKinematicMaxUsableMs=900000, minKinematicWitnessAgeMs=60000, recentGpsProtectionMs=30000, witnessSupersedeMarginM=200.0)";
    }
}
