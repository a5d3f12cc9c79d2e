/*
 * One position fix with accuracy, elapsed and wall times, mock flag, source and optional speed.
 */
package app.location

data class LocationSample(
    val lat: Double,
    val lng: Double,
    val accM: Float,
    val sampleElapsedMs: Long,
    val sampleWallMs: Long,
    val mock: Boolean,
    val bootEpochMs: Long,
    val providerOrSource: String?,
    val speedMps: Float?,
)
