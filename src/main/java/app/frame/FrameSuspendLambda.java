package app.frame;

import android.view.Choreographer;

import app.calendar.e6_2;

import kk.a0_2;

/**
 * Several suspend lambdas share this class; {@code kind} selects which one runs.
 */
public final class FrameSuspendLambda extends qk.i_2 implements zk.e_2 {
    public final int kind;

    public FrameSuspendLambda(int arity, ok.c_2 completion, int kind) {
        super(arity, completion);
        this.kind = kind;
    }

    /**
     * The value argument is ignored. The new instance carries only kind and the new completion.
     */
    @Override
    public final ok.c_2 create(Object value, ok.c_2 completion) {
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

    /**
     * Each call builds a fresh instance, so separate runs share no state. Only kind 3 returns what
     * invokeSuspend produced; the others discard it and return unit.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                FrameSuspendLambda lambda = (FrameSuspendLambda) create(p1, (ok.c_2) p2);
                a0_2 unit = a0_2.a;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                FrameSuspendLambda lambda = (FrameSuspendLambda) create(p1, (ok.c_2) p2);
                a0_2 unit = a0_2.a;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 2: {
                FrameSuspendLambda lambda = (FrameSuspendLambda) create(p1, (ok.c_2) p2);
                a0_2 unit = a0_2.a;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 3:
                return ((FrameSuspendLambda) create(p1, (ok.c_2) p2)).invokeSuspend(a0_2.a);
            default: {
                FrameSuspendLambda lambda = (FrameSuspendLambda) create(p1, (ok.c_2) p2);
                a0_2 unit = a0_2.a;
                lambda.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a0_2 unit = a0_2.a;
        switch (this.kind) {
            case 0:
                // Every kind passes result to e6_2.b before doing anything else.
                e6_2.b(result);
                return unit;
            case 1:
                e6_2.b(result);
                return unit;
            case 2:
                e6_2.b(result);
                return unit;
            case 3:
                e6_2.b(result);
                // Returns the Choreographer of the calling thread. Choreographer.getInstance
                // throws IllegalStateException on a thread without a Looper.
                return Choreographer.getInstance();
            default:
                e6_2.b(result);
                return unit;
        }
    }
}
