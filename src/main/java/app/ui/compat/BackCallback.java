/*
 * An OnBackInvokedCallback that routes back events by type. Type 0 invokes an ActionInvoker, type
 * 1 calls onBackPressed on a WindowDelegate, and type 2 runs a Runnable. Any other type invokes an
 * ActionClickHandler.
 */
package app.ui.compat;

import android.window.OnBackInvokedCallback;

import app.functions.ActionClickHandler;
import app.ui.delegate.WindowDelegate;

public final class BackCallback implements OnBackInvokedCallback {
    public final Object target;
    public final int type;

    public BackCallback(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    public final void onBackInvoked() {
        switch (this.type) {
            case 0:
                ((ActionInvoker) this.target).invoke();
                return;
            case 1:
                ((WindowDelegate) this.target).onBackPressed();
                return;
            case 2:
                ((Runnable) this.target).run();
                return;
            default:
                ActionClickHandler actionClickHandler = (ActionClickHandler) this.target;
                // Only this branch tolerates a null target. The other branches throw on null.
                if (actionClickHandler != null) {
                    actionClickHandler.invoke();
                    return;
                }
                return;
        }
    }
}
