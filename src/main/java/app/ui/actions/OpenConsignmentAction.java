/*
 * A click callback for one consignment. Kind 0 sends an OnLocationIconClick to the dispatcher, and
 * any other kind sends an OnPhoneIconClick; both events are built from the stored consignment and
 * context. A new event object is created on every invoke, and the call returns Unit.INSTANCE.
 */
package app.ui.actions;

import android.content.Context;

import app.base.OnLocationIconClick;
import app.base.OnPhoneIconClick;

import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel;

import app.sideeffects.ActionDispatcher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenConsignmentAction implements Function0<Unit> {

    public final int kind;

    public final ActionDispatcher dispatcher;

    public final ConModel consignment;

    /**
     * Kept by this callback and passed into each event it creates, so the context stays referenced
     * for as long as the callback does.
     */
    public final Context context;

    public OpenConsignmentAction(ActionDispatcher dispatcher, ConModel consignment, Context context,
                                 int kind) {

        this.kind = kind;
        this.dispatcher = dispatcher;
        this.consignment = consignment;
        this.context = context;
    }

    @Override
    public final Unit invoke() {
        // Only 0 selects the location event; 1, -1 or any other value selects the phone event.
        switch (this.kind) {
            case 0:
                {
                    OnLocationIconClick locationClick =
                            new OnLocationIconClick(this.consignment, this.context);
                    this.dispatcher.onEvent(locationClick);
                    break;
                }
            default:
                {
                    OnPhoneIconClick phoneClick =
                            new OnPhoneIconClick(this.consignment, this.context);
                    this.dispatcher.onEvent(phoneClick);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
