/*
 * Logs a failed fused location-update request, tagging the line with the generation number given
 * at construction and the exception's message.
 */
package app.location;

import com.google.android.gms.tasks.OnFailureListener;

public final class FusedUpdateFailureListener implements OnFailureListener {

    @Override
    public final void onFailure(Exception exception) {
        LocationTracker.log(
            "locationTrackerLog",
            "FUSED requestLocationUpdates FAILED gen=" + this.generation + " | " + exception.getMessage()
        );
    }

    public final int generation;

    public FusedUpdateFailureListener(LocationTracker locationTracker, int generation) {
        this.generation = generation;
    }
}
