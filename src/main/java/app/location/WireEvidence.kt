/*
 * Pairs optional GPS and witness samples with an optional distance between them.
 */
package app.location

data class WireEvidence(
    val gps: LocationSample?,
    val witness: LocationSample?,
    val gpsToWitnessDistanceM: Float?,
)
