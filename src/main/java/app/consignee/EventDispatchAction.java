/*
 * Retry action for the consignee search snackbars. When invoked, it builds a new event with the
 * same mobile number, sends it to the view model and returns Unit.
 */
package app.consignee;

import kotlin.jvm.functions.Function0;
import app.sinks.OnSearchMobile;
import app.ui.event2.SearchMobileEvent;
import kotlin.Unit;

public final class EventDispatchAction implements Function0 {
    public final int mode;
    public final PickupViewModel viewModel;
    public final ScopeAction event;

    public EventDispatchAction(PickupViewModel viewModel, ScopeAction event, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.event = event;
    }

    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // Mode 0 requires event to be a SearchMobileEvent and any other mode an
                // OnSearchMobile; a mismatch throws ClassCastException.
                SearchMobileEvent searchMobileEvent = new SearchMobileEvent(((SearchMobileEvent) this.event).getMobile());
                this.viewModel.sendEvent(searchMobileEvent);
                break;
            default:
                OnSearchMobile onSearchMobile = new OnSearchMobile(((OnSearchMobile) this.event).getMobile());
                this.viewModel.sendEvent(onSearchMobile);
                break;
        }
        return Unit.INSTANCE;
    }
}
