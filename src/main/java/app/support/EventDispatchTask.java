/*
 * A no-argument task that sends one fixed event to the support view model: which 0 sends
 * ExitAppEvent, 1 sends NavigateBackEvent, and any other value sends ShowHomeEvent.
 */
package app.support;

import app.state.SupportViewModel;
import app.support.events.ExitAppEvent;
import app.support.events.NavigateBackEvent;
import app.support.events.ShowHomeEvent;
import kk.a0_2;

public final class EventDispatchTask implements zk.a_2 {
    public final int which;
    public final SupportViewModel viewModel;

    public EventDispatchTask(SupportViewModel supportViewModel, int which) {
        this.which = which;
        this.viewModel = supportViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.which) {
            case 0:
                this.viewModel.sendEvent(ExitAppEvent.INSTANCE);
                break;
            case 1:
                this.viewModel.sendEvent(NavigateBackEvent.INSTANCE);
                break;
            default:
                this.viewModel.sendEvent(ShowHomeEvent.INSTANCE);
                break;
        }
        // Returns the same shared constant whichever event was sent, so the caller cannot tell
        // which branch ran.
        return a0_2.a;
    }
}
