package app.action;

import app.calendar.ConsignmentListScreen;
import app.consignee.PickupViewModel;
import app.snackbar.SnackBarUtil;
import app.ui.CreateConsignmentFormScreen;
import app.ui.CreateConsignmentScreen;
import e2.q_2;
import e2.x_2;
import kk.a0_2;
import zk.c_2;
import zk.e_2;

/**
 * Renders one of three screens chosen by which, all with the same view model, snackbar helper and
 * event callback.
 */
public final class ActionInvoker implements e_2 {
    public final int which;
    public final PickupViewModel viewModel;
    public final SnackBarUtil snackBarUtil;
    public final c_2 onEvent;

    public ActionInvoker(PickupViewModel pickupViewModel, SnackBarUtil snackBarUtil, c_2 oneArgFunction, int extra, int which) {
        this.which = which;
        this.viewModel = pickupViewModel;
        this.snackBarUtil = snackBarUtil;
        this.onEvent = oneArgFunction;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        q_2 composer = (q_2) composerObject;
        ((Integer) changedObject).getClass();
        switch (this.which) {
            case 0:
                PickupViewModel viewModel = this.viewModel;
                SnackBarUtil snackBarUtil = this.snackBarUtil;
                c_2 onEvent = this.onEvent;
                // Uses the fixed value 65 for every screen, not the incoming changedObject.
                int changed = x_2.B(65);
                CreateConsignmentFormScreen.render(viewModel, snackBarUtil, onEvent, composer, changed);
                break;
            case 1:
                PickupViewModel viewModel2 = this.viewModel;
                SnackBarUtil snackBarUtil2 = this.snackBarUtil;
                c_2 onEvent2 = this.onEvent;
                int changed2 = x_2.B(65);
                ConsignmentListScreen.render(viewModel2, snackBarUtil2, onEvent2, composer, changed2);
                break;
            // Any which other than 0 or 1 renders CreateConsignmentScreen.
            default:
                PickupViewModel viewModel3 = this.viewModel;
                SnackBarUtil snackBarUtil3 = this.snackBarUtil;
                c_2 onEvent3 = this.onEvent;
                int changed3 = x_2.B(65);
                CreateConsignmentScreen.render(viewModel3, snackBarUtil3, onEvent3, composer, changed3);
                break;
        }
        return a0_2.a;
    }
}
