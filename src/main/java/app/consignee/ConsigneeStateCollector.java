/*
 * Coroutine body that turns each Result of a consignee search into PickupViewModel state. Mode 0
 * drives consigneeLoading and consigneeSelectionEvents, and mode 1 drives customerLoading and
 * customerSelectionEvents; otherwise the two branches match step for step. invoke calls create to
 * build a fresh copy holding the incoming Result in value, then runs invokeSuspend on it at once,
 * and invokeSuspend returns Unit without suspending. A loading result raises the flag. A success
 * lowers it and then either replaces the list or sends an error snackbar. An error lowers it and
 * sends a snackbar whose retry re-sends args.
 */
package app.consignee;

import android.util.Log;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import app.resources.FetchStringResource;
import app.snackbar.SnackBarType;
import app.ui.event.ShowSnackBar;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import veldetra.driver.sapost.R;
import app.result.ErrorResult;
import app.result.FailureReason;
import app.result.ResourceLoading;
import app.result.Result;
import app.result.Success;
import veldetra.app.domain.model.home.consignments.consignee.SearchConsigneeResponse;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class ConsigneeStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The search event handed to EventDispatchAction, so a retry from an error snackbar can send
     * the same mobile number again.
     */
    public final ScopeAction args;
    /**
     * 0 selects the consignee flag and list, and any other value selects the customer ones; create
     * copies it to every new instance.
     */
    public final int mode;
    /**
     * The Result being handled, set by create before invokeSuspend reads it; it stays null on an
     * instance built by the constructor alone.
     */
    public Object value;
    public final PickupViewModel viewModel;

    public ConsigneeStateCollector(PickupViewModel pickupViewModel, ScopeAction scopeAction, Continuation continuation, int i) {
        // Arity 2 matches Function2: the lambda takes the emitted value plus a continuation.
        super(2, continuation);
        this.mode = i;
        this.viewModel = pickupViewModel;
        this.args = scopeAction;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call builds a new collector with the same view model, args and mode instead of
        // reusing this one, so every emission carries its own value.
        switch (this.mode) {
            case 0:
                ScopeAction scopeAction = this.args;
                ConsigneeStateCollector
                        collector    = new ConsigneeStateCollector(this.viewModel, scopeAction, continuation, 0);
                collector.value = obj;
                return collector;
            default:
                ScopeAction actionArgs = this.args;
                ConsigneeStateCollector collector2 =
                        new ConsigneeStateCollector(this.viewModel, actionArgs, continuation, 1);
                collector2.value = obj;
                return collector2;
        }
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        int     currentMode         = this.mode;
        // obj must be a Result and completion a Continuation, or these casts throw
        // ClassCastException.
        Result  consigneeresult = (Result) obj;
        Continuation continuation = (Continuation)completion;
        switch (currentMode)
        {case 0:
            ConsigneeStateCollector
            collValue;
                collValue  = (ConsigneeStateCollector)
                        this.create(consigneeresult , continuation);
                Unit unitValue = Unit.INSTANCE;
                // The value returned by invokeSuspend is ignored and Unit is returned, since
                // invokeSuspend always finishes without suspending.
                collValue.invokeSuspend(unitValue );
                return unitValue ;
            default:
                collValue = (ConsigneeStateCollector)this.create(consigneeresult , continuation);
                unitValue = Unit.INSTANCE;
                collValue.invokeSuspend(unitValue );
                return unitValue ;

        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        ScopeAction scopeAction = this.args;
        PickupViewModel pickupViewModel = this.viewModel;
        switch (mode) {
            case 0:
                Result result = (Result) this.value;
                CoroutineSingletons coroutineSingletons =
                        CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows only if obj carries a failure; on the direct call from invoke obj is
                // Unit, so nothing happens.
                ResultKt.throwOnFailure(obj);
                MutableState mutableViewState = pickupViewModel.consigneeLoading;
                // These are separate checks rather than else-if; a Result of none of the three
                // types leaves all state unchanged.
                if (result instanceof ResourceLoading) {
                    mutableViewState.setValue(Boolean.TRUE);
                    Log.d("consigneeTest", "loading state ");
                }
                if (result instanceof Success) {
                    SearchConsigneeResponse searchConsigneeResponse =
                            (SearchConsigneeResponse) ((Success) result).data;
                    Log.d("consigneeTest", "success  state " + searchConsigneeResponse + " ");
                    SnapshotStateList selectionBuffer =
                            pickupViewModel.consigneeSelectionEvents;
                    // The flag is lowered before getResult() is checked, so it clears whether or
                    // not the search reported matches.
                    mutableViewState.setValue(Boolean.FALSE);
                    // When getResult() is false the list keeps its earlier entries and the
                    // response message goes out as a snackbar through ErrorDialogAction.
                    if (searchConsigneeResponse.getResult()) {
                        // clear then addAll replaces the contents in place, so observers of this
                        // SnapshotStateList see only the new matches; for example, 3 old entries
                        // and 2 new ones leave 2.
                        selectionBuffer.clear();
                        selectionBuffer.addAll(searchConsigneeResponse.getConsignees());
                    }else{
                        pickupViewModel.sendEffect(new ErrorDialogAction(searchConsigneeResponse, 0));
                    }
                }
                if (result instanceof ErrorResult) {
                    FailureReason failureReason = ((ErrorResult) result).error;
                    mutableViewState.setValue(Boolean.FALSE);
                    Log.d("consigneeTest", "error state ");
                    // An error snackbar whose retry sends the same search again (an OnSearchMobile:
                    // EventDispatchAction mode 1).
                    String mapError = pickupViewModel.errorMessageMapper.map(failureReason);
                    // mapError is computed here, outside the effect lambda, and the lambda builds
                    // a new ShowSnackBar with the retry string as its label each time it is
                    // invoked.
                    pickupViewModel.sendEffect(() -> new ShowSnackBar(mapError, SnackBarType.Error, FetchStringResource.fetch(pickupViewModel.fetchStringResource, R.string.retry), new EventDispatchAction(pickupViewModel, scopeAction, 1)));
                }
                return unit;
            default:
                Result result2 = (Result) this.value;
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // Same steps as mode 0, but against the customer flag and list, with
                // ErrorDialogAction mode 1 and EventDispatchAction mode 0.
                MutableState mutableViewState2 = pickupViewModel.customerLoading;
                if (result2 instanceof ResourceLoading) {
                    mutableViewState2.setValue(Boolean.TRUE);
                    Log.d("consigneeTest", "loading state ");
                }
                if (result2 instanceof Success) {
                    SearchConsigneeResponse searchConsigneeResponse2 = (SearchConsigneeResponse) ((Success) result2).data;
                    Log.d("consigneeTest", "success  state " + searchConsigneeResponse2 + " ");
                    SnapshotStateList selectionBuffer2 = pickupViewModel.customerSelectionEvents;
                    mutableViewState2.setValue(Boolean.FALSE);
                    if (searchConsigneeResponse2.getResult()) {
                        selectionBuffer2.clear();
                        selectionBuffer2.addAll(searchConsigneeResponse2.getConsignees());
                    } else {
                        pickupViewModel.sendEffect(new ErrorDialogAction(searchConsigneeResponse2, 1));
                    }
                }
                if (result2 instanceof ErrorResult) {
                    FailureReason failureReason2 = ((ErrorResult) result2).error;
                    mutableViewState2.setValue(Boolean.FALSE);
                    Log.d("consigneeTest", "error state ");
                    // The retry sends the same SearchMobileEvent again (EventDispatchAction mode 0).
                    String mapAppError = pickupViewModel.errorMessageMapper.map(failureReason2);
                    pickupViewModel.sendEffect(() -> new ShowSnackBar(mapAppError, SnackBarType.Error, FetchStringResource.fetch(pickupViewModel.fetchStringResource, R.string.retry), new EventDispatchAction(pickupViewModel, scopeAction, 0)));
                }
                return unit;
        }
    }
}
