/*
 * Builds the error snackbar for a failed manifest request when invoked. The view model's
 * errorMessageMapper turns the failure into text, the retry string becomes the action label, and a
 * ManifestActionHandler bound to the same view model becomes the action. The stage set by
 * ManifestResultCollector selects the handler kind.
 */
package app.manifest.flow;

import app.resources.FetchStringResource;
import app.result.FailureReason;
import app.snackbar.SnackBarType;

import veldetra.driver.sapost.R;
import kotlin.jvm.functions.Function0;

public final class RetryStateFactory implements Function0 {
    public final int stage;
    public final ManifestViewModel owner;
    public final FailureReason failure;

    public RetryStateFactory(ManifestViewModel viewModel, FailureReason failure, int stage) {
        this.stage = stage;
        this.owner = viewModel;
        this.failure = failure;
    }

    @Override
    public final Object invoke() {
        switch (this.stage) {
            // Stage 0, the consignment check, attaches handler kind 1, which only sets isFetching
            // to true.
            case 0:
                ManifestViewModel ownerPage1 = this.owner;
                return new ShowSnackBarMessage(
                        ownerPage1.errorMessageMapper.map(this.failure),
                        SnackBarType.Error,
                        FetchStringResource.fetch(ownerPage1.fetchStringResource, R.string.retry),
                        new ManifestActionHandler(ownerPage1, 1)
                );

            // Stage 1, the expected list, attaches handler kind 2, which calls
            // fetchExpectedConsignments again.
            case 1:
                ManifestViewModel ownerPage2 = this.owner;
                return new ShowSnackBarMessage(
                        ownerPage2.errorMessageMapper.map(this.failure),
                        SnackBarType.Error,
                        FetchStringResource.fetch(ownerPage2.fetchStringResource, R.string.retry),
                        new ManifestActionHandler(ownerPage2, 2)
                );

            // Every other stage, including the save request's stage 2, attaches handler kind 3.
            default:
                ManifestViewModel ownerPage3 = this.owner;
                return new ShowSnackBarMessage(
                        ownerPage3.errorMessageMapper.map(this.failure),
                        SnackBarType.Error,
                        FetchStringResource.fetch(ownerPage3.fetchStringResource, R.string.retry),
                        new ManifestActionHandler(ownerPage3, 3)
                );
        }
    }
}
