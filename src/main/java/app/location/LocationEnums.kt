/*
 * Declares the location engine's shared vocabulary: enums for fix sources, verdicts, tracking
 * states and health, a recent-sample record, a holder of session counters and the log sinks.
 */
package app.location

// The location engine's states and verdicts, one enum per name its files use.

enum class FixOrigin { GPS, NETWORK_WITNESS }

enum class FixBasis { WITNESS_BOOTSTRAP, GPS_NO_WITNESS_BOOTSTRAP, GPS_WITNESS_KINEMATIC_PASS }

// FetchGpsLocationRepositoryImpl.trustConfidenceFor grades by this declaration order.
enum class AcceptanceBasis {
    /**
     * Reordering these constants changes the grades trustConfidenceFor gives, since it goes by
     * declaration order.
     */
    GPS_WITNESS_KINEMATIC_PASS, WITNESS_SUPERSEDES_LAST_ACCEPTED, GPS_NO_WITNESS_BOOTSTRAP,
    LAST_ACCEPTED_FALLBACK, WITNESS_BOOTSTRAP, NO_LOCATION
}

enum class FallbackReason {
    NONE, GPS_NOT_AVAILABLE, GPS_INVALID, GPS_PRE_GNSS_UNCORROBORATED, NO_VALID_SOURCE,
    GPS_KINEMATIC_REJECTED, GPS_OLDER_OR_EQUAL_TO_WITNESS
}

// Witness liveness: no witness, one witness sample, two or more distinct samples.
enum class LocationMode { NONE, SEED, LIVE }

// Only the first two sources feed canonical candidates (SpoofDetector.ingestWitness).
enum class FixSource(val label: String, val provider: String) {
    /**
     * label and provider are fixed per constant; all three name the network provider, so only the
     * label tells them apart.
     */
    FRESH_NETWORK_ONE_SHOT("fresh_one_shot", "network"),
    CONTINUOUS_NETWORK_CALLBACK("continuous", "network"),
    LAST_KNOWN_DIAGNOSTIC("last_known", "network")
}

enum class WitnessMode { ACTIVE, MOVING, STATIONARY }

enum class WitnessRole { ACCURATE, COARSE_VALIDATOR }

enum class TrackingState { NORMAL, SUSPECT, SPOOFING, RECOVERING }

enum class LocationHealth {
    HEALTHY, DEGRADED, UNHEALTHY, RECOVERING, GPS_REJECTED_BY_POLICY, PROVIDER_SILENT, CALLBACKS_UNUSABLE
}

enum class IntegrityLevel { PROVEN, WITNESS_ONLY }

enum class SampleVerdict { TRUSTED, SPOOFED, UNVERIFIABLE, INVALID }

enum class TruthMintKind { NONE, PROVEN, REACH_COARSE }

enum class ProvenReplacementDecision { HOLD, REPLACE, GUARD }

enum class WitnessPollResult { SKIPPED_NOT_STARTED, COALESCED_WITH_IN_FLIGHT, SKIPPED_PROVIDER_UNAVAILABLE, DISPATCHED }

/**
 * FusedLocationCallback counts USABLE and USABLE_PROMOTED as usable when it updates its restart
 * time; the other three verdicts do not count.
 */
enum class ConsAction { USABLE, USABLE_PROMOTED, INVALID, OUT_OF_ORDER, PROVISIONAL_PRE_GNSS }

enum class WatchdogDecision { HEALTHY, BLOCKED_INTENTIONAL_STOP, RECOVER_PROVIDER, RATE_LIMITED, ACCEPTANCE_STARVED }

// One fix kept in SpoofDetector's recent-sample window, tagged with its recovery session.
data class WitnessSample(val epoch: Long, val elapsedMs: Long, val location: android.location.Location, val accepted: Boolean)

// Session counters, logged by SpoofDetector.logSessionSummary.
class LocationStats {
    var decisions = 0
    var witnessChecks = 0
    var witnessAvailable = 0
    var spoofEpisodes = 0
    var outPrecise = 0
    var outCoarse = 0
    var outStale = 0
    var outUnknown = 0
    var corrSamples = 0
    var corrSumM = 0f
    var corrMaxM = 0f
    var corrOver2km = 0
    /**
     * maxSinceProvenMs starts at -1 rather than 0, so any recorded duration, even 0, is larger
     * than the start value.
     */
    var maxSinceProvenMs = -1L
    var mockSeen = false
    var wouldHold = 0
    var wouldSuppress = 0
}

// Engine log sinks: LoggingSystem writes to logcat; DebugLog is GnssLogger's disabled sink.
object LoggingSystem {
    /**
     * DEBUG is a tag string, not a switch; sink.d writes at debug level through android.util.Log.
     */
    const val DEBUG = "LocationTruth"

    object sink {
        fun d(tag: String, message: String) {
            android.util.Log.d(tag, message)
        }
    }
}

/**
 * DebugLog declares no members and holds no state.
 */
object DebugLog
