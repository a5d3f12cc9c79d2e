/*
 * A zero-argument callback bound to a ManifestViewModel, whose actionType picks one reaction. Kind
 * 0 builds an error snackbar message from the unknownError string, kind 1 marks the view model as
 * fetching, and kind 2 calls fetchExpectedConsignments. Each remaining listed kind sends one
 * singleton event to the view model. RetryStateFactory creates these handlers as snackbar actions.
 */
package app.manifest.flow;

import app.resources.FetchStringResource;
import app.snackbar.SnackBarType;

import veldetra.driver.sapost.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ManifestActionHandler implements Function0 {
    public final int actionType;
    public final ManifestViewModel owner;

    public ManifestActionHandler(ManifestViewModel viewModel, int i) {
        this.actionType = i;
        this.owner = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.actionType) {
            case 0:
                // Only kind 0 returns something other than Unit: a ShowSnackBarMessage whose
                // action label and action are both null.
                String fetch = FetchStringResource.fetch(this.owner.fetchStringResource, R.string.unknownError);
                return new ShowSnackBarMessage(fetch, SnackBarType.Error, null, null);

            case 1:
                // Sets the flag directly, without sending an event or reducing state.
                this.owner.isFetching = true;
                return Unit.INSTANCE;

            case 2:
                this.owner.fetchExpectedConsignments();
                return Unit.INSTANCE;

            case 4:
                this.owner.sendEvent(LocationDiagnostics.INSTANCE);
                return Unit.INSTANCE;

            case 5:
                this.owner.sendEvent(SelectionBasis.INSTANCE);
                return Unit.INSTANCE;

            case 6:
                this.owner.sendEvent(TruthIntegrity.INSTANCE);
                return Unit.INSTANCE;

            case 8:
                this.owner.sendEvent(FallbackReason.INSTANCE);
                return Unit.INSTANCE;

            case 9:
                this.owner.sendEvent(EmptyResponse.INSTANCE);
                return Unit.INSTANCE;

            case 12:
                this.owner.sendEvent(WitnessLiveness.INSTANCE);
                return Unit.INSTANCE;

            case 13:
                this.owner.sendEvent(CellInfoComparator.INSTANCE);
                return Unit.INSTANCE;

            // Cases 3, 7, 10, 11 and 14 stand in ManifestActionHandlerOtherKinds.java, out of the
            // build.
            case 15:
                this.owner.sendEvent(LocationSource.INSTANCE);
                return Unit.INSTANCE;

            // Any actionType not matched above, negative values included, sends
            // GnssStatusCallback.
            default:
                this.owner.sendEvent(GnssStatusCallback.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
