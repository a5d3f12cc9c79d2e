/*
 * One suspend lambda class serving five kinds, 0 to 4, chosen by kind. Each invoke builds a fresh
 * instance of the same kind through create and runs its body once with Unit. No body suspends, so
 * the work finishes in that single call. Kinds 0, 1, 2 and 4 only check the result and yield Unit,
 * while kind 3 yields the calling thread's Choreographer.
 */
package app.frame;

import android.view.Choreographer;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Several suspend lambdas share this class; {@code kind} selects which one runs.
 */
public final class FrameSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;

    public FrameSuspendLambda(int arity, Continuation completion, int kind) {
        super(arity, completion);
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value argument is ignored. Any kind other than 0 to 3 is rebuilt as kind 4; for
        // example, kind 9 gives a kind-4 instance, which runs the same default branch.
        switch (this.kind) {
            case 0:
                return new FrameSuspendLambda(2, completion, 0);
            case 1:
                return new FrameSuspendLambda(2, completion, 1);
            case 2:
                return new FrameSuspendLambda(2, completion, 2);
            case 3:
                return new FrameSuspendLambda(2, completion, 3);
            default:
                return new FrameSuspendLambda(2, completion, 4);
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                FrameSuspendLambda lambda = (FrameSuspendLambda) create(p1, (Continuation) p2);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                FrameSuspendLambda lambda = (FrameSuspendLambda) create(p1, (Continuation) p2);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 2: {
                FrameSuspendLambda lambda = (FrameSuspendLambda) create(p1, (Continuation) p2);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            // Only kind 3 returns its body's result, the Choreographer; every other kind discards
            // it and returns Unit.
            case 3:
                return ((FrameSuspendLambda) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            default: {
                FrameSuspendLambda lambda = (FrameSuspendLambda) create(p1, (Continuation) p2);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // Every kind passes result to ResultKt.throwOnFailure before doing anything else.
                ResultKt.throwOnFailure(result);
                return unit;
            case 1:
                ResultKt.throwOnFailure(result);
                return unit;
            case 2:
                ResultKt.throwOnFailure(result);
                return unit;
            case 3:
                ResultKt.throwOnFailure(result);
                // Choreographer.getInstance returns the instance for the calling thread and throws
                // if that thread has no Looper. Kind 3 must therefore run on a Looper thread, such
                // as the main thread.
                return Choreographer.getInstance();
            default:
                ResultKt.throwOnFailure(result);
                return unit;
        }
    }
}
