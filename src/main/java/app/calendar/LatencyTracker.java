/*
 * Times operations in microseconds on the elapsed-realtime clock and keeps a sample count with the
 * minimum and maximum duration. A caller calls start() and then close(), so it fits
 * try-with-resources, and close passes the start time to recordElapsed, which turns it into a
 * duration for record. record clears its stats after a gap of a second or more between samples and
 * after every 500th sample.
 */
package app.calendar;

import android.os.SystemClock;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Locale;

public class LatencyTracker implements Closeable {
    public static final HashMap registry = new HashMap();
    public int sampleCount;
    public long startMicros;
    public long lastSampleMicros;
    /**
     * Integer bounds act as sentinels, so the first sample after a reset becomes both min and max.
     */
    public long minMicros = Integer.MAX_VALUE;
    public long maxMicros = Integer.MIN_VALUE;

    public LatencyTracker(String tag) {
    }

    @Override
    public void close() {
        long j = this.startMicros;
        // startMicros is 0 before start() and after any reset in record, so close() in those
        // states throws rather than time from clock zero.
        if (j == 0) {
            throw new IllegalStateException("Did you forget to call start()?");
        }
        recordElapsed(j);
    }

    public void start() {
        this.startMicros = SystemClock.elapsedRealtimeNanos() / 1000;
    }

    public void record(long duration) {
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos() / 1000;
        // Reset the stats when more than a second has passed since the previous sample.
        if (lastSampleMicros != 0 && elapsedRealtimeNanos - lastSampleMicros >= 1000000) {
            sampleCount = 0;
            startMicros = 0;
            minMicros = Integer.MAX_VALUE;
            maxMicros = Integer.MIN_VALUE;
        }
        lastSampleMicros = elapsedRealtimeNanos;

        sampleCount++;
        minMicros = Math.min(minMicros, duration);
        maxMicros = Math.max(maxMicros, duration);
        // Every 50th sample in the current window calls EncoderConfig.ensureInstance().
        if (sampleCount % 50 == 0) {
            Locale locale = Locale.US;
            EncoderConfig.ensureInstance();
        }
        // A count of 500 also passes the 50 check above, so that step runs first, then counting
        // starts again from zero.
        if ((sampleCount % 500) == 0) {
            sampleCount = 0;
            startMicros = 0;
            minMicros = Integer.MAX_VALUE;
            maxMicros = Integer.MIN_VALUE;
        }
    }

    public void recordElapsed(long j) {
        record((SystemClock.elapsedRealtimeNanos() / 1000) - j);
    }
}
