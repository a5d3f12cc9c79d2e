/*
 * Holds the grading enums and a log helper. TruthLog sends every message to LocationTracker.log
 * under the LocationTruth tag.
 */
package locationengine

import app.location.LocationTracker

// The output side of the location engine, as FetchGpsLocationRepositoryImpl grades a fetch.

enum class FreshnessTier { PRECISE, COARSE, STALE, UNKNOWN }

enum class KinematicVerdict { ACCEPT_WITNESS_EXPIRED, REJECT_UNREACHABLE, ACCEPT_REACHABLE }

enum class SelectionSource {
    WITNESS_KINEMATIC_REACH, PROVEN_KINEMATIC_REACH, RAW_NO_BASELINE,
    STALE_PROVEN_FALLBACK, STALE_WITNESS_FALLBACK, LAST_ACCEPTED_FALLBACK, NO_LOCATION
}

object TruthLog {
    fun log(message: String) = LocationTracker.log("LocationTruth", message)
}
