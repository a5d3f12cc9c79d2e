/*
 * Re-invokes GroupDeliveryCard or GroupConItem with a captured view model, GroupConModel, action
 * callback and enabled flag when Compose calls it with a Composer. The caller passes switchIndex
 * explicitly: 0 draws the delivery card and any other value draws the item.
 */
package app.ui.consignments;

import androidx.compose.runtime.Composer;

import app.consignment.actions.ConsignmentViewModel;

import veldetra.app.domain.model.home.consignments.groupModel.GroupConModel;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GroupConsignmentLambda implements Function2 {
    public final int switchIndex;
    public final ConsignmentViewModel viewModel;
    public final GroupConModel groupConModel;
    public final Function1 onAction;
    public final boolean enabled;

    /**
     * changed is accepted but not stored; both branches pass updateChangedFlags(1), so only the
     * lowest, forcing bit is set in the mask the composable receives, whatever the caller
     * supplied.
     */
    public GroupConsignmentLambda(ConsignmentViewModel viewModel, GroupConModel groupConModel, Function1 onAction, boolean enabled, int changed, int switchIndex) {
        this.switchIndex = switchIndex;
        this.viewModel = viewModel;
        this.groupConModel = groupConModel;
        this.onAction = onAction;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit;
        switch (this.switchIndex) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                ConsignmentComposables.GroupDeliveryCard(this.viewModel, this.groupConModel, this.onAction, this.enabled, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                unit = Unit.INSTANCE;
                break;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                ConsignmentComposables.GroupConItem(this.viewModel, this.groupConModel, this.onAction, this.enabled, composer2, RecomposeScopeImplKt.updateChangedFlags(1));
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
