package app.compose;

import app.consignee.PickupViewModel;
import app.ui.UiScreens;

import e2.q_2;
import e2.x_2;

import kk.a0_2;

import zk.c_2;
import zk.e_2;

public final class StateAction implements e_2 {
    public final PickupViewModel state;
    public final c_2 handler;
    public final int kind;

    /**
     * flags is not stored; only kind decides which screen is shown.
     */
    public StateAction(PickupViewModel pickupViewModel, c_2 handler, int flags, int i) {
        this.kind = i;
        this.state = pickupViewModel;
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int changedFlags;
        q_2 composer = (q_2) composerArg;
        ((Integer) changedArg).intValue();
        // Both kinds discard the incoming changed value and pass x_2.B(1). Kind 0 shows the create
        // screen, and any other kind goes to UiScreens.showScreen.
        switch (this.kind) {
            case 0:
                changedFlags = x_2.B(1);
                ConsignmentScreensKt.showCreateConScreen(this.state, this.handler, composer, changedFlags);
                return a0_2.a;
            default:
                changedFlags = x_2.B(1);
                UiScreens.showScreen(this.state, this.handler, composer, changedFlags);
                return a0_2.a;
        }
    }
}
