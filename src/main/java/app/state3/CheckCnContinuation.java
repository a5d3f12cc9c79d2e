/*
 * Continuation frame for ConsignmentCheck.load; its fields keep the call's values while it is
 * suspended.
 */
package app.state3;

import app.ui.ConsignmentCheck;

import context.Continuation;

import suspend.ContinuationImpl;

public final class CheckCnContinuation extends ContinuationImpl {
    public Object payload;
    public String tokenA;
    public String tokenB;
    public Object userArg;
    public Object suspendResult;
    public int continuationState;

    /**
     * Stores the resumed value, sets the sign-bit flag in continuationState and calls load again
     * with only this frame.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.suspendResult = obj;
        this.continuationState |= Integer.MIN_VALUE;
        return ConsignmentCheck.load(null, null, null, null, null, null, this);
    }

    public CheckCnContinuation(Continuation continuation) {
        super(continuation);
    }
}
