package app.location

import android.location.Location

/**
 * One recorded location, which may be null, with its integrity and time bounds.
 */
class LocationSnapshot(
    val location: Location?,
    val integrity: TruthIntegrity,
    val startTime: Long,
    timestamp: Long,
    val endTime: Long,
    val label: String?
)
