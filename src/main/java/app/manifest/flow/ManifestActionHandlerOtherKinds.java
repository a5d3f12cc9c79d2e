/*
 * Maps an integer action type to one call on the manifest view model. Type 3 reduces the state and
 * then launches a coroutine in the view model's scope. Types 7, 10, 11 and 14 each send one event
 * object to the owner, and any other type does nothing. Every branch returns UnitValue.INSTANCE,
 * so the caller gets the same result whatever was done.
 */
package app.manifest.flow;

import androidx.lifecycle.ViewModelKt;

import app.consignment.actions.ConsignmentStateReducer;
import app.core.UnitValue;
import app.coroutines.CoroutineLauncher;
import app.coroutines.SuspendTaskRouter;

/**
 * ManifestActionHandler's cases that cannot be built, moved here unchanged and left out of the
 * build (the nested class keeps ManifestActionHandler's name so they stand as written):
 * case 3 reduces through ConsignmentStateReducer and launches SuspendTaskRouter, both out of the
 * build (a ManifestActionHandler of type 3 now takes the default branch, GnssStatusCallback, which
 * runs the save again); cases 7, 10, 11 and 14 send RefreshRequested, ActionRequested,
 * ScanRequested and SubmitRequested, which exist nowhere.
 */
public final class ManifestActionHandlerOtherKinds {
public static final class ManifestActionHandler {
    /**
     * Fixed at construction and read in invoke, so an instance always performs the same action.
     */
    public final int actionType;
    /**
     * The view model that every branch acts on, held for the handler's whole lifetime.
     */
    public final ManifestViewModel owner;

    /**
     * The view model comes first and the type second, so ManifestActionHandler(vm, 7) sends
     * RefreshRequested when invoked.
     */
    public ManifestActionHandler(ManifestViewModel viewModel, int i) {
        this.actionType = i;
        this.owner = viewModel;
    }

    /**
     * Any work is a side effect on owner, never part of the returned value.
     */
    public final Object invoke() {
        switch (this.actionType) {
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

            case 7:
                this.owner.sendEvent(RefreshRequested.INSTANCE);
                return UnitValue.INSTANCE;

            case 10:
                this.owner.sendEvent(ActionRequested.INSTANCE);
                return UnitValue.INSTANCE;

            case 11:
                this.owner.sendEvent(ScanRequested.INSTANCE);
                return UnitValue.INSTANCE;

            case 14:
                this.owner.sendEvent(SubmitRequested.INSTANCE);
                return UnitValue.INSTANCE;

            // Any unlisted type, such as 0 or 5, leaves the view model untouched.
            default:
                return UnitValue.INSTANCE;
        }
    }
}
}
