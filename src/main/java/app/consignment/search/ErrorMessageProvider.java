/*
 * Function0 that builds an error snackbar from the message of a DisableEnableResponseModel: kind 0
 * yields this package's ShowSnackBar, and any other kind yields a ShowSnackBarEvent.
 */
package app.consignment.search;

import app.snackbar.SnackBarType;

import app.ui.state.ShowSnackBarEvent;

import veldetra.app.domain.model.home.other.DisableEnableResponseModel;

import kotlin.jvm.functions.Function0;

public final class ErrorMessageProvider implements Function0 {
    public final int kind;
    public final DisableEnableResponseModel response;

    public ErrorMessageProvider(DisableEnableResponseModel response, int i) {
        this.kind = i;
        this.response = response;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The message is read when invoke runs, not at construction.
                return new ShowSnackBar(response.getMessage(), SnackBarType.Error, null, null);
            default:
                return new ShowSnackBarEvent(response.getMessage(), SnackBarType.Error, null, null);
        }
    }
}
