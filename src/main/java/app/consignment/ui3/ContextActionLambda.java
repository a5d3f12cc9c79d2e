package app.consignment.ui3;

import app.consignment.search.ConsListViewModel;
import app.consignment.search.ToggleScanner;

import base.Unit;

import functions.ActionClickHandler;
import functions.OneArgFunction;

/**
 * Click handler that dispatches a ToggleScanner event carrying $onTokenFetched to the view model.
 */
public final class ContextActionLambda implements ActionClickHandler {
    // Selects whether the dispatched event carries true or false.
    public final int $$dirty;
    public final ConsListViewModel $state;
    public final OneArgFunction $onTokenFetched;

    public ContextActionLambda(ConsListViewModel consListViewModel, OneArgFunction oneArgFunction, int i) {
        this.$$dirty = i;
        this.$state = consListViewModel;
        this.$onTokenFetched = oneArgFunction;
    }

    @Override // functions.ActionClickHandler
    public final Object invoke() {
        switch (this.$$dirty) {
            // Variant 0 sends true and every other value sends false.
            case 0: {
                // A new event is built on every click; nothing is cached between invocations.
                ToggleScanner toggleScanner = new ToggleScanner(this.$onTokenFetched, true);
                this.$state.dispatch(toggleScanner);
                break;
            }
            default: {
                ToggleScanner toggleScanner = new ToggleScanner(this.$onTokenFetched, false);
                this.$state.dispatch(toggleScanner);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
