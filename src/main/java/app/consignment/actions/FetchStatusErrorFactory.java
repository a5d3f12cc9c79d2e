/*
 * Builds an error snackbar event from a stored failure when it is invoked, and the kind chosen at
 * construction sets the event type. Kind 0 yields a ShowStatusSnackBar that falls back to a fixed
 * message when the failure or its message is null. Any other kind yields a ShowSnackBarEvent with
 * an empty message in that case.
 */
package app.consignment.actions;

import app.snackbar.SnackBarType;
import app.ui.state.ShowSnackBarEvent;
import resource.FailureReason;

public final class FetchStatusErrorFactory implements zk.a_2 {
    public final int kind;
    public final FailureReason failure;

    public FetchStatusErrorFactory(FailureReason failureReason, int i) {
        this.kind = i;
        this.failure = failureReason;
    }

    @Override
    public final Object invoke() {
        // StatusFetchCoroutine passes kind 0 when the negative-status fetch fails, and that
        // failure may be null.
        switch (this.kind) {
            case 0:
                Throwable th = this.failure;
                String str;
                if (th == null || (str = th.getMessage()) == null) {
                    str = "Failed to fetch statuses.";
                }
                return new ShowStatusSnackBar(str, SnackBarType.Error);
            default:
                Throwable th2 = this.failure;
                String str2;
                if (th2 == null || (str2 = th2.getMessage()) == null) {
                    str2 = "";
                }
                return new ShowSnackBarEvent(str2, SnackBarType.Error, null, null);
        }
    }
}
