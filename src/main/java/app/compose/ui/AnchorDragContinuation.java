/*
 * A resume frame for a suspending call. When resumed, it stores the incoming value in result, sets
 * the sign bit of label and re-enters a_2.a, passing null, null and itself.
 */
package app.compose.ui;

import app.continuations.ContinuationImpl;

import context.Continuation;

public final class AnchorDragContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public AnchorDragContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return androidx.compose.material3.internal.a_2.a(null, null, this);
    }
}
