/*
 * Converts location readings into nullable Integers for sending. It returns null whenever a
 * reading is missing, non-finite or out of range.
 */
package veldetra.app.domain.model.util.location;

import mathutil.LocationRepository;

public final class GeoInfoKt {
    public static final Integer toWireAccuracyMeters(Float f) {
        if (f != null) {
            float floatValue = f.floatValue();
            // Only finite, positive values are sent
            if (Math.abs(floatValue) <= Float.MAX_VALUE && floatValue > 0.0f) {
                // Rounds up, so 2.1 becomes 3.
                return Integer.valueOf((int) Math.ceil(floatValue));
            }
        }
        return null;
    }

    public static final Integer toWireAgeSeconds(long millis) {
        // Negative ages and Long.MAX_VALUE give null.
        if (!(millis < 0) && millis != Long.MAX_VALUE) {
            // Division truncates, so 1999 ms becomes 1. Anything above Integer.MAX_VALUE seconds
            // is clamped to it.
            long seconds = millis / 1000L;
            if (seconds > 2147483647L) {
                seconds = 2147483647L;
            }
            return Integer.valueOf((int) seconds);
        }
        return null;
    }

    public static final Integer toWireDistanceMeters(float f) {
        // Only finite, non-negative values are sent
        if (Math.abs(f) <= Float.MAX_VALUE && f >= 0.0f) {
            return Integer.valueOf(LocationRepository.roundToInt(f));
        }
        return null;
    }

    public static final Integer toWireSpeedKmh(Float f) {
        if (f != null) {
            float floatValue = f.floatValue();
            // Only finite, non-negative values are sent; m/s to km/h
            if (Math.abs(floatValue) <= Float.MAX_VALUE && floatValue >= 0.0f) {
                // For example, 10 m/s times 3.6 is 36.0, which is then passed to roundToInt.
                return Integer.valueOf(LocationRepository.roundToInt(floatValue * 3.6f));
            }
        }
        return null;
    }
}
