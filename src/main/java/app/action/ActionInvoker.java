/*
 * Renders one of three consignment screens, chosen by the which field fixed at construction: 0
 * renders the consignment form, 1 the consignment list, and any other value the create-consignment
 * screen. Each call passes the stored view model, snackbar helper and event callback together with
 * the composer it receives, and then returns Unit.
 */
package app.action;

import app.calendar.ConsignmentListScreen;
import app.consignee.PickupViewModel;
import app.snackbar.SnackBarUtil;
import app.ui.CreateConsignmentFormScreen;
import app.ui.CreateConsignmentScreen;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActionInvoker implements Function2<Composer, Integer, Unit> {
    public final int which;
    public final PickupViewModel viewModel;
    public final SnackBarUtil snackBarUtil;
    public final Function1 onEvent;

    /**
     * The extra argument is accepted but not stored. Only which selects the behaviour, and every
     * value other than 0 and 1 takes the default branch.
     */
    public ActionInvoker(PickupViewModel pickupViewModel, SnackBarUtil snackBarUtil, Function1 oneArgFunction, int extra, int which) {
        this.which = which;
        this.viewModel = pickupViewModel;
        this.snackBarUtil = snackBarUtil;
        this.onEvent = oneArgFunction;
    }

    @Override
    public final Unit invoke(Composer composerObject, Integer changedObject) {
        Composer composer = composerObject;
        ((Integer) changedObject).getClass();
        switch (this.which) {
            case 0:
                PickupViewModel viewModel = this.viewModel;
                SnackBarUtil snackBarUtil = this.snackBarUtil;
                Function1 onEvent = this.onEvent;
                // All three branches pass the same constant to updateChangedFlags, so the changed
                // flags never depend on the incoming argument.
                int changed = RecomposeScopeImplKt.updateChangedFlags(65);
                CreateConsignmentFormScreen.render(viewModel, snackBarUtil, onEvent, composer, changed);
                break;
            case 1:
                PickupViewModel viewModel2 = this.viewModel;
                SnackBarUtil snackBarUtil2 = this.snackBarUtil;
                Function1 onEvent2 = this.onEvent;
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(65);
                ConsignmentListScreen.render(viewModel2, snackBarUtil2, onEvent2, composer, changed2);
                break;
            default:
                PickupViewModel viewModel3 = this.viewModel;
                SnackBarUtil snackBarUtil3 = this.snackBarUtil;
                Function1 onEvent3 = this.onEvent;
                int changed3 = RecomposeScopeImplKt.updateChangedFlags(65);
                CreateConsignmentScreen.render(viewModel3, snackBarUtil3, onEvent3, composer, changed3);
                break;
        }
        return Unit.INSTANCE;
    }
}
