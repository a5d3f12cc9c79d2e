/*
 * Acts as a two-argument callback that takes a Composer and a boxed changed-flags Integer and
 * renders a screen for a stored PickupViewModel and handler. Kind 0 calls
 * ConsignmentScreensKt.showCreateConScreen, and any other kind calls PickupScreen.INSTANCE.show,
 * with the same state, handler and composer.
 */
package app.compose;

import app.consignee.PickupViewModel;
import app.ui.PickupScreen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StateAction implements Function2 {
    public final PickupViewModel state;
    public final Function1 handler;
    public final int kind;

    /**
     * flags is accepted but not kept; only kind, state and handler reach invoke.
     */
    public StateAction(PickupViewModel pickupViewModel, Function1 handler, int flags, int i) {
        this.kind = i;
        this.state = pickupViewModel;
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int changedFlags;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (this.kind) {
            case 0:
                // Flags come from the constant 1 on every call, so both screens get the same value
                // whatever changedArg held.
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                ConsignmentScreensKt.showCreateConScreen(this.state, this.handler, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                PickupScreen.INSTANCE.show(this.state, this.handler, composer, changedFlags);
                return Unit.INSTANCE;
        }
    }
}
