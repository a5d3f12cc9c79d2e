/*
 * Bridges a LocationManager current-location callback into WitnessTracker, passing non-null fixes
 * to evaluateFix tagged as a fresh network one-shot.
 */
package app.location;

import android.location.Location;
import android.os.CancellationSignal;

import java.util.function.Consumer;

/** Receives a one-shot network fix and clears the tracker's pending cancellation signal. */
public final class OneShotLocationConsumer implements Consumer {

    public OneShotLocationConsumer(WitnessTracker witnessTracker, CancellationSignal cancellationSignal) {
        this.owner = witnessTracker;
        this.cancellationSignal = cancellationSignal;
    }

    public final WitnessTracker owner;
    public final CancellationSignal cancellationSignal;

    @Override
    public final void accept(Object result) {
        Location location = (Location) result;
        WitnessTracker witnessTracker = this.owner;
        CancellationSignal cs = this.cancellationSignal;
        // Compares by identity, so a newer request's signal is left alone.
        if (witnessTracker.cancellationSignal == cs) witnessTracker.cancellationSignal = null;
        // Null fixes and fixes arriving after the tracker turned inactive are not evaluated.
        if (location != null && witnessTracker.active) {
            witnessTracker.evaluateFix(location, FixSource.FRESH_NETWORK_ONE_SHOT);
        } else if (location == null) {
            // Reading this field triggers ConcurrencyDefaults class initialization.
            Object obj = ConcurrencyDefaults.placeholder;
        }
    }
}
