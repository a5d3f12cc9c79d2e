/*
 * Receives each Result from a manifest data flow and turns it into view-model state reductions and
 * one-shot effects. The stage picks the flow: 0 for a consignment check, 1 for the expected
 * consignment list, and anything else for a manifest save. In every stage, loading, success and
 * failure are tested by separate instanceof checks. Errors become a RetryStateFactory effect
 * tagged with the same stage, and the method returns Unit.
 */
package app.manifest.flow;

import androidx.lifecycle.p0_2;

import app.consignment.actions.ConsignmentStateReducer;
import app.consignment.actions.SaveManifestResultFactory;
import app.consignment.actions.ServiceProvider;
import app.core.UnitValue;
import app.coroutines.StateUpdateLambda;
import app.database.DatabaseState;
import app.result.ErrorResult;
import app.result.FailureReason;
import app.result.ResourceLoading;
import app.result.Result;
import app.result.Success;

import veldetra.app.domain.model.home.manifest.CheckCnModel;
import veldetra.app.domain.model.home.manifest.ExpectedConsListModel;
import veldetra.app.domain.model.home.manifest.SaveManifestModel;

import context.Continuation;

public final class ManifestResultCollector implements DatabaseState {
    /**
     * Selects the branch in collect, and is passed on as the stage of RetryStateFactory so that
     * the retry snackbar matches the request that failed.
     */
    public final int stage;
    public final ManifestViewModel owner;

    public ManifestResultCollector(ManifestViewModel viewModel, int stage) {
        this.stage = stage;
        this.owner = viewModel;
    }

    @Override
    public final Object collect(Object value, Continuation continuation) {
        ManifestViewModel viewModel;
        // The cast requires every emitted value to be a Result; the continuation is never used, so
        // this method does not suspend.
        Result result = (Result) value;
        switch (this.stage) {
            case 0:
                if (result instanceof ResourceLoading) {
                    viewModel = this.owner;
                    // isFetching is set here and cleared on both success and error, so it spans
                    // the check request from loading to outcome.
                    viewModel.isFetching = true;
                    viewModel.reduceState(new ConsignmentStateReducer(27));
                }
                if (result instanceof Success) {
                    CheckCnModel value3 = (CheckCnModel) ((Success) result).data;
                    viewModel = this.owner;
                    viewModel.isFetching = false;
                    viewModel.reduceState(new ConsignmentStateReducer(28));
                    // A blank message produces no state update, while any non-empty one, even a
                    // single space, goes to the reducer.
                    if (value3.getMessage().length() > 0) {
                        viewModel.reduceState(new StateUpdateLambda(17, value3));
                    }
                    // The table state is read from the current state value only after the
                    // reduceState calls above were issued, and is then passed into
                    // ConsSubmitUpdate.
                    ConsTableState state = ((ConsScreenState) viewModel.state.getValue()).consTableState;
                    if (value3.getConsignmentApproved()) {
                        // The third argument picks the variant: 0 when the consignment was
                        // approved, 1 when it was not.
                        viewModel.reduceState(new ConsSubmitUpdate(state, value3, 0));
                    } else {
                        viewModel.reduceState(new ConsSubmitUpdate(state, value3, 1));
                    }
                }
                if (result instanceof ErrorResult) {
                    FailureReason value2 = ((ErrorResult) result).failure;
                    viewModel = this.owner;
                    viewModel.isFetching = false;
                    viewModel.reduceState(new ConsignmentStateReducer(29));
                    viewModel.sendEffect(new RetryStateFactory(viewModel, value2, 0));
                }
                return UnitValue.INSTANCE;
            case 1:
                if (result instanceof ResourceLoading) {
                    this.owner.reduceState(new ReducerLambda(0));
                }
                if (result instanceof Success) {
                    ExpectedConsListModel value5 = (ExpectedConsListModel) ((Success) result).data;
                    viewModel = this.owner;
                    // An empty list gets its own reducer plus an effect carrying the model,
                    // instead of a state update with no rows.
                    if (value5.getCons().isEmpty()) {
                        viewModel.reduceState(new ReducerLambda(1));
                        viewModel.sendEffect(new p0_2(12, value5));
                    } else {
                        viewModel.reduceState(new StateUpdateLambda(18, value5));
                    }
                }
                if (result instanceof ErrorResult) {
                    FailureReason value4 = ((ErrorResult) result).failure;
                    viewModel = this.owner;
                    viewModel.reduceState(new ReducerLambda(2));
                    viewModel.sendEffect(new RetryStateFactory(viewModel, value4, 1));
                }
                return UnitValue.INSTANCE;
            default:
                if (result instanceof ResourceLoading) {
                    this.owner.reduceState(new ReducerLambda(3));
                }
                if (result instanceof Success) {
                    SaveManifestModel checkResult = (SaveManifestModel) ((Success) result).data;
                    viewModel = this.owner;
                    viewModel.reduceState(new ReducerLambda(4));
                    // On a true result, two effects go out in order: the result-based effect of
                    // kind 2, then ServiceProvider(11). A false result sends only kind 3.
                    if (checkResult.getResult()) {
                        viewModel.sendEffect(new SaveManifestResultFactory(checkResult, 2));
                        viewModel.sendEffect(new ServiceProvider(11));
                    } else {
                        viewModel.sendEffect(new SaveManifestResultFactory(checkResult, 3));
                    }
                }
                if (result instanceof ErrorResult) {
                    FailureReason value6 = ((ErrorResult) result).failure;
                    viewModel = this.owner;
                    // Failure first resets state through ReducerLambda(5), then queues the retry
                    // snackbar for stage 2.
                    viewModel.reduceState(new ReducerLambda(5));
                    viewModel.sendEffect(new RetryStateFactory(viewModel, value6, 2));
                }
                return UnitValue.INSTANCE;
        }
    }
}
