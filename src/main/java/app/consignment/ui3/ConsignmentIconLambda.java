/*
 * Wraps a deferred call to ConsignmentInfo (variant 0) or ConsignmentSummary (any other variant)
 * for one consignment and its list view model. The call runs when a composer invokes the lambda
 * with (Composer, changed-int).
 */
package app.consignment.ui3;

import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel;

import app.consignment.search.ConsListViewModel;

import runtime.ComposeKeyHashing;
import runtime.Composer;

import base.Unit;

import functions.Function2;

public final class ConsignmentIconLambda implements Function2 {
    // Selects which composable this lambda renders.
    public final int $$dirty;
    public final ConsListViewModel $actions;
    public final ConModel $consKey;

    public ConsignmentIconLambda(ConsListViewModel consListViewModel, ConModel conModel, int i, int i2) {
        // Only the last argument is kept, as the variant; the third constructor argument is not
        // stored.
        this.$$dirty = i2;
        this.$actions = consListViewModel;
        this.$consKey = conModel;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.$$dirty;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (variant) {
            case 0:
                // Flags here are always derived from the constant 1 rather than a stored value.
                // Arguments go in the order flags, model, composer, view model.
                ConsignmentsScreen.ConsignmentInfo(ComposeKeyHashing.updateChangedFlags(1), this.$consKey, composer, this.$actions);
                break;
            default:
                ConsignmentsScreen.ConsignmentSummary(ComposeKeyHashing.updateChangedFlags(1), this.$consKey, composer, this.$actions);
                break;
        }
        return Unit.INSTANCE;
    }
}
