/*
 * Deferred effect that builds an error ShowSnackBar showing the message of a
 * SearchConsigneeResponse, with no action label and no action. Both mode values produce the same
 * snackbar.
 */
package app.consignee;

import kotlin.jvm.functions.Function0;
import app.snackbar.SnackBarType;
import app.ui.event.ShowSnackBar;
import veldetra.app.domain.model.home.consignments.consignee.SearchConsigneeResponse;

public final class ErrorDialogAction implements Function0 {
    public final int mode;
    public final SearchConsigneeResponse response;

    public ErrorDialogAction(SearchConsigneeResponse response, int mode) {
        this.mode = mode;
        this.response = response;
    }

    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return new ShowSnackBar(this.response.getMessage(), SnackBarType.Error, null, null);
            default:
                return new ShowSnackBar(this.response.getMessage(), SnackBarType.Error, null, null);
        }
    }
}
