package app.manifest.flow;

import androidx.lifecycle.ViewModelKt;

import app.consignment.actions.ConsignmentStateReducer;
import app.core.UnitValue;
import app.coroutines.CoroutineLauncher;
import app.coroutines.SuspendTaskRouter;
import app.functions.ActionClickHandler;
import app.resources.FetchStringResource;
import app.snackbar.SnackBarType;

import veldetra.driver.sapost.R;

/**
 * One click handler class whose behaviour is picked by actionType. This lets a single type serve
 * every manifest button and retry action.
 */
public final class ManifestActionHandler implements ActionClickHandler {
    public final int actionType;
    public final ManifestViewModel owner;

    /**
     * actionType is fixed at construction, so an instance always does the same thing.
     */
    public ManifestActionHandler(ManifestViewModel viewModel, int i) {
        this.actionType = i;
        this.owner = viewModel;
    }

    @Override
    public final Object invoke() {
        // Values 4 to 15 only forward a singleton event. Any value outside 0 to 15 falls through
        // to GnssStatusCallback.
        switch (this.actionType) {
            // Returns a snackbar effect instead of Unit, so callers must not assume Unit here.
            case 0:
                String fetch = FetchStringResource.fetch(this.owner.fetchStringResource, R.string.unknownError);
                return new ShowSnackBarMessage(fetch, SnackBarType.Error, null, null);

            // Retry action for stage 0 of RetryStateFactory. It only raises the fetching flag.
            case 1:
                this.owner.isFetching = true;
                return UnitValue.INSTANCE;

            // Retry action for stage 1 of RetryStateFactory. It repeats the expected-consignment
            // fetch.
            case 2:
                this.owner.fetchExpectedConsignments();
                return UnitValue.INSTANCE;

            // Retry action for any later RetryStateFactory stage.
            case 3:
                ManifestViewModel viewModel = this.owner;
                // The state is reduced before the coroutine is launched, so the reduction comes
                // first in program order.
                viewModel.reduceState(new ConsignmentStateReducer(18));
                // The coroutine runs in the view model scope and is cancelled when the view model
                // is cleared.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, new SuspendTaskRouter(viewModel, null, 12), 3);
                return UnitValue.INSTANCE;

            case 4:
                this.owner.sendEvent(LocationDiagnostics.INSTANCE);
                return UnitValue.INSTANCE;

            case 5:
                this.owner.sendEvent(SelectionBasis.INSTANCE);
                return UnitValue.INSTANCE;

            case 6:
                this.owner.sendEvent(TruthIntegrity.INSTANCE);
                return UnitValue.INSTANCE;

            case 7:
                this.owner.sendEvent(RefreshRequested.INSTANCE);
                return UnitValue.INSTANCE;

            case 8:
                this.owner.sendEvent(FallbackReason.INSTANCE);
                return UnitValue.INSTANCE;

            case 9:
                this.owner.sendEvent(EmptyResponse.INSTANCE);
                return UnitValue.INSTANCE;

            case 10:
                this.owner.sendEvent(ActionRequested.INSTANCE);
                return UnitValue.INSTANCE;

            case 11:
                this.owner.sendEvent(ScanRequested.INSTANCE);
                return UnitValue.INSTANCE;

            case 12:
                this.owner.sendEvent(WitnessLiveness.INSTANCE);
                return UnitValue.INSTANCE;

            case 13:
                this.owner.sendEvent(CellInfoComparator.INSTANCE);
                return UnitValue.INSTANCE;

            case 14:
                this.owner.sendEvent(SubmitRequested.INSTANCE);
                return UnitValue.INSTANCE;

            case 15:
                this.owner.sendEvent(LocationSource.INSTANCE);
                return UnitValue.INSTANCE;

            default:
                this.owner.sendEvent(GnssStatusCallback.INSTANCE);
                return UnitValue.INSTANCE;
        }
    }
}
