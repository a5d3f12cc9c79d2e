package app.location

import android.location.Location

/**
 * One minted truth: the location, its integrity, when it was minted (elapsed nanos and wall ms),
 * its generation and what minted it.
 */
class LocationSnapshot(
    val location: Location,
    val integrity: IntegrityLevel,
    val elapsedNanos: Long,
    val wallMs: Long,
    val gen: Long,
    val label: String?
)
