/*
 * Re-runs one of two consignment composables with the captured view model and ConModel whenever
 * Compose calls it with a Composer and an Integer. The constructor overload fixes the branch. The
 * ConModel-first overload draws ConModelRows. The view-model-first overload draws ConModelSummary.
 */
package app.ui.consignments;

import androidx.compose.runtime.Composer;

import app.consignment.actions.ConsignmentViewModel;

import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GroupConsignmentDispatch implements Function2 {
    /**
     * Changed mask from the original call; invoke ORs in 1, the lowest bit that Compose reads as a
     * forced call, before passing it through updateChangedFlags.
     */
    public final int changed;
    public final int switchIndex;
    public final ConsignmentViewModel viewModel;
    public final ConModel conModel;

    public GroupConsignmentDispatch(ConModel conModel, ConsignmentViewModel viewModel, int changed) {
        this.switchIndex = 1;
        this.conModel = conModel;
        this.viewModel = viewModel;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // switchIndex is set only by the constructors, so swapping the first two arguments at a
        // call site swaps the composable that gets drawn.
        switch (this.switchIndex) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                ConsignmentComposables.ConModelSummary(this.viewModel, this.conModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                ConsignmentComposables.ConModelRows(this.conModel, this.viewModel, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }

    public GroupConsignmentDispatch(ConsignmentViewModel viewModel, ConModel conModel, int changed) {
        this.switchIndex = 0;
        this.viewModel = viewModel;
        this.conModel = conModel;
        this.changed = changed;
    }
}
