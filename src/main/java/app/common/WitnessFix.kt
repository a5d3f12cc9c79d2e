package app.common

import android.location.Location
import app.location.FixSource

/** One network witness fix with the serving cell it was taken under. */
data class WitnessFix(
    val location: Location,
    val cellId: String?,
    val source: FixSource,
    val quality: Int
)
