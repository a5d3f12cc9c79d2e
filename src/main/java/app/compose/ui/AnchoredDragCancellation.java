/*
 * A cancellation exception with a fixed message that skips stack capture when it is created.
 */
package app.compose.ui;

import java.util.concurrent.CancellationException;

public final class AnchoredDragCancellation extends CancellationException {
    public AnchoredDragCancellation() {
        super("Anchored drag finished");
    }

    @Override // java.lang.Throwable
    public final Throwable fillInStackTrace() {
        // An empty trace is set and the same object is returned, so the call stack is never
        // walked.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
