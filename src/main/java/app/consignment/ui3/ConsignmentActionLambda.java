package app.consignment.ui3;

import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel;

import app.consignment.search.ConsListViewModel;

import responses.EmptyResponse;

import runtime.ComposeKeyHashing;
import runtime.Composer;

import base.Unit;

import functions.ActionClickHandler;
import functions.Function2;

/**
 * Two shapes share this class. $actions and $item are typed Object and are cast back according to
 * $$dirty.
 */
public final class ConsignmentActionLambda implements Function2 {
    // Selects which composable this lambda renders.
    public final int $$dirty;
    public final Object $actions;
    public final Object $item;
    public final boolean $isCompleted;
    public final int $$changed;

    /**
     * Builds variant 1, which takes the view model and consignment model for ConsignmentItem.
     */
    public ConsignmentActionLambda(ConsListViewModel consListViewModel, ConModel conModel, boolean z, int i) {
        this.$$dirty = 1;
        this.$actions = consListViewModel;
        this.$item = conModel;
        this.$isCompleted = z;
        this.$$changed = i;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$$dirty) {
            case 0: {
                // These casts hold only for instances built by the five-argument constructor. Any
                // other pairing throws ClassCastException.
                ActionClickHandler actionClickHandler = (ActionClickHandler) this.$actions;
                EmptyResponse emptyResponse = (EmptyResponse) this.$item;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Unlike the other branch, the captured $$changed is not OR-ed into these flags.
                // It goes to ActionButton as a separate last argument.
                int iUpdateChangedFlags = ComposeKeyHashing.updateChangedFlags(1);
                ConsignmentsScreen.ActionButton(actionClickHandler, emptyResponse, this.$isCompleted, composer, iUpdateChangedFlags, this.$$changed);
                break;
            }
            default: {
                ConsListViewModel consListViewModel = (ConsListViewModel) this.$actions;
                ConModel conModel = (ConModel) this.$item;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags = ComposeKeyHashing.updateChangedFlags(this.$$changed | 1);
                ConsignmentsScreen.ConsignmentItem(consListViewModel, conModel, this.$isCompleted, composer, iUpdateChangedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Builds variant 0 for ActionButton. The fourth argument is ignored and the fifth becomes
     * $$changed.
     */
    public ConsignmentActionLambda(ActionClickHandler actionClickHandler, EmptyResponse emptyResponse, boolean z, int i, int i2) {
        this.$$dirty = 0;
        this.$actions = actionClickHandler;
        this.$item = emptyResponse;
        this.$isCompleted = z;
        this.$$changed = i2;
    }
}
