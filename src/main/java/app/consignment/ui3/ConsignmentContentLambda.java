/*
 * Defers one of two consignment panels behind a Function2 taking (Composer, changed-int). Variant
 * 0 renders PartyPanel and any other variant renders ConsignmentDetailsPanel. Both are fed the
 * same options, consignment model and list view model captured at construction.
 */
package app.consignment.ui3;

import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel;

import app.consignment.search.ConsListViewModel;

import runtime.ComposeKeyHashing;
import runtime.Composer;

import base.Unit;

import functions.Function2;

public final class ConsignmentContentLambda implements Function2 {
    // Selects which composable this lambda renders.
    public final int $$dirty;
    public final ConsignmentItemOptions $options;
    public final ConModel $model;
    public final ConsListViewModel $state;
    public final int $$changed$iv;

    public ConsignmentContentLambda(ConsignmentItemOptions options, ConModel conModel, ConsListViewModel consListViewModel, int i, int i2) {
        // The last constructor argument picks the panel, and the one before it is the caller's
        // changed flags.
        this.$$dirty = i2;
        this.$options = options;
        this.$model = conModel;
        this.$state = consListViewModel;
        this.$$changed$iv = i;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.$$dirty;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (variant) {
            case 0: {
                // Both branches pass the stored flags with the low bit set, so 4 becomes 5 and 5
                // stays 5.
                int iUpdateChangedFlags = ComposeKeyHashing.updateChangedFlags(this.$$changed$iv | 1);
                ConsignmentsScreen.PartyPanel(this.$options, this.$model, this.$state, composer, iUpdateChangedFlags);
                break;
            }
            default: {
                int iUpdateChangedFlags = ComposeKeyHashing.updateChangedFlags(this.$$changed$iv | 1);
                ConsignmentsScreen.ConsignmentDetailsPanel(this.$options, this.$model, this.$state, composer, iUpdateChangedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
