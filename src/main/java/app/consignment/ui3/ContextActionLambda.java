/*
 * Turns a no-argument call into a ToggleScanner event, carrying the captured one-argument
 * callback, and sends it to the list view model. Variant 0 sends the event with true and any other
 * variant sends it with false, so one class serves both directions of the toggle.
 */
package app.consignment.ui3;

import app.consignment.search.ConsListViewModel;
import app.consignment.search.ToggleScanner;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ContextActionLambda implements Function0 {
    // Selects whether the dispatched event carries true or false.
    public final int $$dirty;
    public final ConsListViewModel $state;
    public final Function1 $onTokenFetched;

    public ContextActionLambda(ConsListViewModel consListViewModel, Function1 oneArgFunction, int i) {
        this.$$dirty = i;
        this.$state = consListViewModel;
        this.$onTokenFetched = oneArgFunction;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$$dirty) {
            case 0: {
                // A new event object is built on each invocation, so repeated calls send separate
                // events.
                ToggleScanner toggleScanner = new ToggleScanner(this.$onTokenFetched, true);
                this.$state.sendEvent(toggleScanner);
                break;
            }
            default: {
                ToggleScanner toggleScanner = new ToggleScanner(this.$onTokenFetched, false);
                this.$state.sendEvent(toggleScanner);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
