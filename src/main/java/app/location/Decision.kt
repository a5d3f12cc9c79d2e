/*
 * Carries one location decision: selected sample and origin, bases, fix to store, kinematic
 * evidence and reasons.
 */
package app.location

data class Decision(
    val selected: LocationSample?,
    val origin: FixOrigin?,
    val basis: AcceptanceBasis,
    val originalAcceptanceBasis: FixBasis?,
    val promote: Accepted?,
    val kinematics: KinematicsResult,
    val fallbackReason: FallbackReason,
    val reason: String
)
