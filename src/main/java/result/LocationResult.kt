package result

import android.location.Location

/** One graded fetch: the location (null when none), where it came from and how far it is trusted. */
data class LocationResult(
    val location: Location?,
    val source: String,
    val quality: String,
    val integrity: String,
    val spoofActive: Boolean
)
