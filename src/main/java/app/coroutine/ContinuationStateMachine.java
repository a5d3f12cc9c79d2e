/*
 * Continuation record for the suspending ResultAwaiter.awaitResult. The spilled fields keep its
 * locals across a suspension, result holds the resume value, and label tracks where it stopped.
 */
package app.coroutine;

import calendarui.ResultAwaiter;

import jd.s_2;

import qm.h_2;

/**
 * Continuation of {@link ResultAwaiter#awaitResult}.
 */
public final class ContinuationStateMachine extends qk.c_2 {
    public s_2 spilledTarget;
    public h_2 spilledHandle;
    public Object result;
    public int label;

    public ContinuationStateMachine(ok.c_2 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return ResultAwaiter.awaitResult(null, this);
    }
}
