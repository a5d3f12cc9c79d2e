/*
 * A resume frame for FusedLocationCallback.runSuspend. When resumed, it stores the incoming value,
 * marks label and re-enters runSuspend with the writer it was built for, null and itself. The
 * mutable fields are left for runSuspend to fill. This class only sets result and label.
 */
package app.mapper;

import app.base.RecursiveScope;
import app.continuations.BaseContinuation;
import app.continuations.ContinuationImpl;
import app.location.FusedLocationCallback;

import java.util.LinkedHashMap;

public final class ResultContinuation extends ContinuationImpl {
    public RecursiveScope scope;
    public FusedLocationCallback reader;
    public LinkedHashMap map;
    public String name;
    public int position;
    public Object result;
    public int label;
    public final FusedLocationCallback owner;

    public ResultContinuation(FusedLocationCallback writer, BaseContinuation completion) {
        super(completion);
        this.owner = writer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the call as resumed
        this.label |= 0x80000000;
        return FusedLocationCallback.runSuspend(this.owner, null, this);
    }
}
