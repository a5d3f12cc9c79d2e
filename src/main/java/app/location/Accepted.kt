/*
 * Stores an accepted location sample with its origin, basis and timing.
 */
package app.location

data class Accepted(
    val sample: LocationSample,
    val origin: FixOrigin,
    val basis: FixBasis,
    val acceptedAtElapsedMs: Long,
    val lastSentAtElapsedMs: Long? = null
)
