/*
 * Passes an Android ad services MeasurementManager to the Forbidden superclass and adds no members
 * of its own.
 */
package app.measurement;

import android.adservices.measurement.MeasurementManager;

public final class MeasurementApi extends Forbidden {

    public MeasurementApi(MeasurementManager measurementManager) {
        super(measurementManager);
    }
}
