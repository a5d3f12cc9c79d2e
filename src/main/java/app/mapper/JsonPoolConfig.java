/*
 * Reads the JSON pool size once at class load from a system property, falling back to 2097152 when
 * no integer is obtained.
 */
package app.mapper;

import app.base.ResultFailure;
import app.calendar.ResultKt;
import app.strings.NumberParsing;

public abstract class JsonPoolConfig {

    public static final int poolSize;

    static {
        Object result;
        try {
            String property = System.getProperty("kotlinx.serialization.json.pool.size");
            // A null property skips parsing and leaves result null, which the fallback below also
            // covers.
            result = property != null ? NumberParsing.parseIntOrNull(property) : null;
        } catch (Throwable e) {
            // A throwing read, such as a SecurityException, becomes a failure value instead of
            // breaking class initialisation.
            result = ResultKt.createFailure(e);
        }
        Integer num = (Integer) (result instanceof ResultFailure ? null : result);
        // 2 MiB when the property is unset, unparsable or unreadable
        poolSize = num == null ? 2097152 : num.intValue();
    }
}
