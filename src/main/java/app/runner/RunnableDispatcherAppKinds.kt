// RunnableDispatcher's tag 4, moved here unchanged and out of the build: SpoofDetector's periodic check calls members SpoofDetector has nowhere (handler, pruneSamples, updateWindow, evaluate, reportState, lastSnapshotAt, logSnapshot); nothing constructs tag 4 (SpoofDetector runs its own healthTick).
package app.runner

import android.os.SystemClock
import app.location.SpoofDetector

class RunnableDispatcherAppKinds(
    @JvmField val tag: Int,
    @JvmField val target: Any?,
) : Runnable {
    override fun run() {
        when (tag) {
            4 -> {
                val b = target as SpoofDetector
                if (!b.running) return
                // Samples are pruned before the window and the verdict are recomputed, so expired
                // samples never count.
                b.pruneSamples()
                b.updateWindow()
                b.evaluate()
                b.reportState()

                val sinceLast = SystemClock.elapsedRealtime() - b.lastSnapshotAt
                // The periodic snapshot is written at most once per 5 minutes, even though the
                // check runs every 8 s.
                if (sinceLast >= 300_000L) {
                    b.logSnapshot("periodic")
                }
                b.handler.postDelayed(
                    this, 8_000L,
                )
            }
        }
    }
}
