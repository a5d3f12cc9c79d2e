/*
 * Holds a single null field; the first read of it initializes the class and runs the static block
 * below.
 */
package app.location;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public abstract class ConcurrencyDefaults {
    static {
        ConcurrentHashMap.newKeySet();
        new LinkedBlockingQueue<>(5000);
        new AtomicInteger(0);
        new AtomicLong(0L);
        // The pattern gives month-day and 24-hour time down to milliseconds, in the US locale.
        new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US);
    }
    public static final Object placeholder = null;
}
