/*
 * Subclasses test a FunctionWrapper with matches and pull a T from it with extract.
 */
package app.calendar;

import app.callback.FunctionWrapper;

public abstract class HandleExtractor<T> {
    public abstract T extract(FunctionWrapper functionWrapper);

    public abstract boolean matches(FunctionWrapper functionWrapper);
}
