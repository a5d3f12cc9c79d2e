package app.ui.actions;

import android.content.Context;

import app.base.OnLocationIconClick;
import app.base.OnPhoneIconClick;

import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel;

import kk.a0_2;

public final class OpenConsignmentAction implements zk.a_2 {

    public final int kind;

    public final ba.b_2 dispatcher;

    public final ConModel consignment;

    public final Context context;

    /**
     * Kind 0 selects the location event; any other value selects the phone event.
     */
    public OpenConsignmentAction(ba.b_2 dispatcher, ConModel consignment, Context context,
                                 int kind) {

        this.kind = kind;
        this.dispatcher = dispatcher;
        this.consignment = consignment;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // A new event is built on each invoke from the stored context and consignment. Every kind
        // other than 0, not only 1, sends a phone click.
        switch (this.kind) {
            case 0:
                {
                    OnLocationIconClick locationClick =
                            new OnLocationIconClick(this.context, this.consignment);
                    this.dispatcher.onEvent(locationClick);
                    break;
                }
            default:
                {
                    OnPhoneIconClick phoneClick =
                            new OnPhoneIconClick(this.context, this.consignment);
                    this.dispatcher.onEvent(phoneClick);
                    break;
                }
        }
        return a0_2.a;
    }
}
