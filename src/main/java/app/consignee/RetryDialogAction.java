/*
 * Deferred effect that builds an error ShowSnackBar from a FailureReason. The text comes from the
 * view model's errorMessageMapper, the action label from the retry string resource, and the action
 * is an ActionDispatcher bound to the same view model. Mode 0 passes 8 to ActionDispatcher and any
 * other mode passes 9. QuoteStateCollector uses mode 0 for quote errors and mode 1 for pickup
 * errors.
 */
package app.consignee;

import app.action.ActionDispatcher;
import kotlin.jvm.functions.Function0;
import app.result.FailureReason;
import app.snackbar.SnackBarType;
import app.resources.FetchStringResource;
import app.ui.event.ShowSnackBar;
import veldetra.driver.sapost.R;

public final class RetryDialogAction implements Function0 {
    public final int mode;
    public final FailureReason error;
    public final PickupViewModel viewModel;

    public RetryDialogAction(PickupViewModel viewModel, FailureReason error, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.error = error;
    }

    public final Object invoke() {
        switch (this.mode) {
            case 0:
                PickupViewModel pickupViewModel = this.viewModel;
                return new ShowSnackBar(pickupViewModel.errorMessageMapper.map(this.error), SnackBarType.Error, FetchStringResource.fetch(pickupViewModel.fetchStringResource, R.string.retry), (Function0) new ActionDispatcher(pickupViewModel, 8));
            default:
                FailureReason failureReason = this.error;
                PickupViewModel pickupViewModel2 = this.viewModel;
                return new ShowSnackBar(pickupViewModel2.errorMessageMapper.map(failureReason), SnackBarType.Error, FetchStringResource.fetch(pickupViewModel2.fetchStringResource, R.string.retry), (Function0) new ActionDispatcher(pickupViewModel2, 9));
        }
    }
}
