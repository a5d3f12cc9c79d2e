/*
 * A process-wide flag, volatile so a write on one thread is seen by other threads.
 */
package app.ui

/** Set once the GNSS engine reports its first fix (StatusCallback.onFirstFix). */
object FixState {
    @Volatile
    @JvmField
    var gnssFirstFix = false
}
