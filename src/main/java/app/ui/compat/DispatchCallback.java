/*
 * A back handler built from either a BackAction or a NavigationController. The constructor used
 * fixes kind and the flag passed to LogSink. handleBack then either invokes the action with this
 * handler or calls onBackPressed on the controller.
 */
package app.ui.compat;

import app.callbacks.BackAction;
import app.navigation.NavigationController;

public final class DispatchCallback extends LogSink {
    public final int kind;
    public final Object action;

    public DispatchCallback(BackAction backAction) {
        super(true);
        this.kind = 0;
        this.action = backAction;
    }

    @Override // app.ui.compat.LogSink
    public final void handleBack() {
        switch (this.kind) {
            case 0:
                ((BackAction) this.action).invoke(this);
                break;
            default:
                ((NavigationController) this.action).onBackPressed();
                break;
        }
    }

    public DispatchCallback(NavigationController navigationController) {
        // This constructor passes false to LogSink, while the BackAction one passes true.
        super(false);
        this.kind = 1;
        this.action = navigationController;
    }
}
