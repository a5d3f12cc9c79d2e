/*
 * Returns the id of the calling thread.
 */
package app.calendar;

public abstract class ThreadIds {
    public static final long currentThreadId() {
        return Thread.currentThread().getId();
    }
}
