/*
 * A resume frame for SuspendableBlock.execute. On resumption it stores the value, sets the sign
 * bit of label, and calls execute on the owning block with null and itself.
 */
package app.compose.ui;

import app.continuations.ContinuationImpl;
import app.coroutines.SuspendableBlock;

import context.Continuation;

public final class OwnerContinuation extends ContinuationImpl {
    public Object captured;
    public Object result;
    public int label;
    public final SuspendableBlock owner;

    public OwnerContinuation(SuspendableBlock suspendableBlock, Continuation continuation) {
        super(continuation);
        this.owner = suspendableBlock;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.owner.execute(null, this);
    }
}
