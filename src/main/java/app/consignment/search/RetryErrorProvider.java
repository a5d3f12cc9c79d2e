/*
 * Function0 over a message and a view model. Kind 0 builds an error ShowSnackBar whose action
 * label is the retry string resource and whose action is a kind-0 HomeSideEffect. Any other kind
 * sends MinTextLengthReached when the message is long enough and returns Unit.
 */
package app.consignment.search;

import app.resources.FetchStringResource;
import app.snackbar.SnackBarType;

import veldetra.driver.sapost.R;

import kk.Unit;

import zk.Function0;

public final class RetryErrorProvider implements Function0 {

    public final int kind;
    public final String message;
    public final ConsListViewModel viewModel;

    public RetryErrorProvider(String message, ConsListViewModel viewModel, int kind) {
        this.kind = kind;
        this.message = message;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        Unit dataCore = Unit.INSTANCE;
        MinTextLengthReached event = MinTextLengthReached.INSTANCE;
        switch (kind) {
            case 0:
                return new ShowSnackBar(
                        message, SnackBarType.Error,
                        FetchStringResource.fetch(viewModel.fetchStringResource, R.string.retry), new HomeSideEffect(
                                viewModel,0
                        )
                );
            default:
                // Length 4 is the first that triggers: "abcd" sends the event, while "abc" sends
                // nothing.
                if (message.length() >= 4) {
                    viewModel.handleEvent(event);
                }
                return dataCore;
        }
    }
}
