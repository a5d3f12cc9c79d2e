/*
 * LatencyTracker whose timing methods all do nothing, shared through NO_OP_TRACKER; its close()
 * never throws, unlike the parent's when start() was skipped.
 */
package app.calendar;

public final class NoOpLatencyTracker extends LatencyTracker {
    public static final NoOpLatencyTracker NO_OP_TRACKER = new NoOpLatencyTracker("unusedTag");

    public NoOpLatencyTracker(String str) {
        super(str);
    }

    @Override
    public final void close() {
    }

    @Override
    public final void start() {
    }

    @Override
    public final void record(long j) {
    }

    @Override
    public final void recordElapsed(long j) {
    }
}
