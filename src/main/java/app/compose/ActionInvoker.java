/*
 * Adapts a stored Function0 into a new Function0 whose invoke forwards to it, so callers can pass
 * the wrapper wherever the plain action would go. The kind value rides along with the action but
 * does not change what a call does.
 */
package app.compose;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Wraps one action; every kind, including values outside 0 to 10, runs the action once and returns
 * Unit.INSTANCE.
 */
public final class ActionInvoker implements Function0 {
    /**
     * Set by the caller at construction and read only by the switch in invoke, so any int,
     * negative ones included, is accepted.
     */
    public final int kind;
    /**
     * The wrapped callback, which invoke calls exactly once per call; whatever it returns is
     * dropped in favour of Unit.INSTANCE.
     */
    public final Function0 action;

    public ActionInvoker(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // For example, kind 42 falls to default and behaves just like kind 0.
        switch (this.kind) {
            case 0:
                this.action.invoke();
                return Unit.INSTANCE;
            case 1:
                this.action.invoke();
                return Unit.INSTANCE;
            case 2:
                this.action.invoke();
                return Unit.INSTANCE;
            case 3:
                this.action.invoke();
                return Unit.INSTANCE;
            case 4:
                this.action.invoke();
                return Unit.INSTANCE;
            case 5:
                this.action.invoke();
                return Unit.INSTANCE;
            case 6:
                this.action.invoke();
                return Unit.INSTANCE;
            case 7:
                this.action.invoke();
                return Unit.INSTANCE;
            case 8:
                this.action.invoke();
                return Unit.INSTANCE;
            case 9:
                this.action.invoke();
                return Unit.INSTANCE;
            case 10:
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
