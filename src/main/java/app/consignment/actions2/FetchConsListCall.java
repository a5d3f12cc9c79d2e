/*
 * A zero-argument callback with two paths. Kind 0 forwards a stored int to a stored one-argument
 * function. Any other kind logs and sends a FetchConsList event carrying that int to a
 * ConsListViewModel. Both paths return Unit.
 */
package app.consignment.actions2;

import android.util.Log;

import app.consignment.search.ConsListViewModel;
import app.consignment.search.FetchConsList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FetchConsListCall implements Function0 {
    public final int kind;
    public final Object target;
    public final int arg;

    /**
     * The third argument picks the branch and the second is the payload, so new
     * FetchConsListCall(vm, 4, 1) sends FetchConsList(4).
     */
    public FetchConsListCall(Object obj, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.arg = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kind 0 requires target to be a Function1.
            case 0:
                ((Function1) this.target).invoke(this.arg);
                return Unit.INSTANCE;
            default:
                // Every kind other than 0 casts target to ConsListViewModel, so a target of
                // another type throws ClassCastException here.
                ConsListViewModel viewModel = (ConsListViewModel) this.target;
                Log.d("FetchConsList", "FetchConsList called from pullRefreshState");
                viewModel.sendEvent(new FetchConsList(this.arg));
                return Unit.INSTANCE;
        }
    }

}
