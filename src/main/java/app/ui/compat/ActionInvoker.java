/*
 * Adapts a BackDispatcher to a no-argument handler. Mode 1 calls cancel, while mode 0 or any other
 * value calls dispatch. Each call returns Unit.
 */
package app.ui.compat;

import app.base.Unit;
import app.functions.ActionClickHandler;

public final class ActionInvoker implements ActionClickHandler {
    public final BackDispatcher target;
    public final int mode;

    public ActionInvoker(BackDispatcher backDispatcher, int i) {
        this.mode = i;
        this.target = backDispatcher;
    }

    @Override // app.functions.ActionClickHandler
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.target.dispatch();
                break;
            case 1:
                this.target.cancel();
                break;
            default:
                this.target.dispatch();
                break;
        }
        return Unit.INSTANCE;
    }
}
