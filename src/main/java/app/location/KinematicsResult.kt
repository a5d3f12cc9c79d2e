/*
 * Groups nullable time deltas and distances with a result label, boot-timeline flag and witness
 * source age.
 */
package app.location

data class KinematicsResult(
    val realDeltaMs: Long?,
    val effectiveDeltaMs: Long?,
    val distanceM: Float?,
    val reachableM: Float?,
    val result: String,
    val sameBootTimeline: Boolean,
    val minDeltaMs: Long?,
    val witnessOriginalSourceAgeMs: Long?,
)
