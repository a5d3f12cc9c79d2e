/*
 * Run after a delay, it cancels the tracker's pending signal and then clears it.
 */
package app.common

import android.os.CancellationSignal
import app.location.WitnessTracker

/** kind 22: abandons a one-shot witness request that is still pending when the timeout fires. */
class SignalTimeoutRunnable(private val kind: Int, private val owner: Any, private val signal: Any?) : Runnable {
    override fun run() {
        val tracker = owner as WitnessTracker
        // Identity check: a newer request or an earlier clear leaves nothing for this run to
        // cancel.
        if (tracker.cancellationSignal === signal) {
            runCatching { (signal as CancellationSignal).cancel() }
            tracker.cancellationSignal = null
        }
    }
}
