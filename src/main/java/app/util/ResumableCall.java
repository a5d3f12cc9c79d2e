/*
 * A continuation frame for the handle method of ResumableHandler. It keeps the state, the result
 * and the label between resumptions, and on resume it records the result and calls handle again,
 * passing itself.
 */
package app.util;

import app.resumable.ResumableState;

public final class ResumableCall extends qk.c_2 {
    public ResumableState state;
    public Object result;
    public int label;
    public final ResumableHandler handler;

    public ResumableCall(ResumableHandler resumableHandler, qk.c_2 continuation) {
        super(continuation);
        this.handler = resumableHandler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sets the sign bit to mark the call as resumed
        this.label |= Integer.MIN_VALUE;
        // Passes null for the first two arguments and this frame last, so on re-entry the result
        // and the marked label are reachable only through the frame.
        return this.handler.handle(null, null, this);
    }
}
