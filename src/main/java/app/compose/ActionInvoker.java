package app.compose;

import kk.a0_2;

import zk.a_2;

/**
 * Wraps one action; every kind, including values outside 0 to 10, runs the action once and returns
 * a0_2.a.
 */
public final class ActionInvoker implements a_2 {
    public final int kind;
    public final a_2 action;

    public ActionInvoker(int kind, a_2 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // kind only picks a branch and all branches are identical, so a new kind needs no new case
        // unless its behavior differs.
        switch (this.kind) {
            case 0:
                this.action.invoke();
                return a0_2.a;
            case 1:
                this.action.invoke();
                return a0_2.a;
            case 2:
                this.action.invoke();
                return a0_2.a;
            case 3:
                this.action.invoke();
                return a0_2.a;
            case 4:
                this.action.invoke();
                return a0_2.a;
            case 5:
                this.action.invoke();
                return a0_2.a;
            case 6:
                this.action.invoke();
                return a0_2.a;
            case 7:
                this.action.invoke();
                return a0_2.a;
            case 8:
                this.action.invoke();
                return a0_2.a;
            case 9:
                this.action.invoke();
                return a0_2.a;
            case 10:
                this.action.invoke();
                return a0_2.a;
            default:
                this.action.invoke();
                return a0_2.a;
        }
    }
}
