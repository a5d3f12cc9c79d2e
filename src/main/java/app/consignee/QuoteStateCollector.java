/*
 * Coroutine body that turns each emitted Result into PickupViewModel updates, in two modes. Mode 0
 * handles a GetQuoteResponseModel: it calls reduceState, and on a true result calls
 * setLoading(true) and sets the pickup note to the total cost; in every other case it calls
 * setLoading(false) and clears the note. Mode 1 handles a PickupResponseModel: it calls
 * reduceState and shows the response message, and on a true result also sends SectionBackEvent. As
 * in the consignee collector, invoke copies this through create with the Result in value and runs
 * invokeSuspend at once. Errors in either mode send a RetryDialogAction effect.
 */
package app.consignee;

import app.consignment.sections.SectionBackEvent;
import app.snackbar.SnackBarType;
import app.ui.event.ShowSnackBar;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import navigation.NavigationLambda;
import app.result.ErrorResult;
import app.result.FailureReason;
import app.result.ResourceLoading;
import app.result.Result;
import app.result.Success;
import veldetra.app.domain.model.home.consignments.getQuoteModel.response.GetQuoteResponseModel;
import veldetra.app.domain.model.home.consignments.pickupModel.PickupResponseModel;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class QuoteStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0 treats Success data as a GetQuoteResponseModel and any other value as a
     * PickupResponseModel; a mismatch throws ClassCastException at the cast.
     */
    public final int mode;
    /**
     * The Result set by create for invokeSuspend to read; it is null on an instance built by the
     * constructor alone.
     */
    public Object value;
    public final PickupViewModel viewModel;

    public QuoteStateCollector(PickupViewModel pickupViewModel, Continuation continuation, int i) {
        super(2, continuation);
        this.mode = i;
        this.viewModel = pickupViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Builds a fresh collector with the same view model and mode, so every emission gets its
        // own value.
        switch (this.mode) {
            case 0:
                QuoteStateCollector quoteStateCollector = new QuoteStateCollector(this.viewModel, continuation, 0);
                quoteStateCollector.value = obj;
                return quoteStateCollector;
            default:
                QuoteStateCollector quoteStateCollector2 = new QuoteStateCollector(this.viewModel, continuation, 1);
                quoteStateCollector2.value = obj;
                return quoteStateCollector2;
        }
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        int i = this.mode;
        Result result = (Result) obj;
        Continuation continuation = (Continuation) completion;
        switch (i) {
            case 0:
                // The return value of invokeSuspend is dropped and Unit returned, since
                // invokeSuspend never suspends.
                QuoteStateCollector quoteStateCollector = (QuoteStateCollector) create(result, continuation);
                Unit unit = Unit.INSTANCE;
                quoteStateCollector.invokeSuspend(unit);
                return unit;
            default:
                QuoteStateCollector quoteStateCollector2 = (QuoteStateCollector) create(result, continuation);
                Unit unit2 = Unit.INSTANCE;
                quoteStateCollector2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        PickupViewModel viewModel = this.viewModel;
        switch (i) {
            case 0:
                Result result = (Result) this.value;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows only if obj carries a failure; invoke passes Unit, so nothing happens
                // on that path.
                ResultKt.throwOnFailure(obj);
                if (result instanceof ResourceLoading) {
                    // Each case passes a different NavigationLambda to reduceState.
                    NavigationLambda navigationLambda = new NavigationLambda(22);
                    viewModel.reduceState((Function1) navigationLambda);
                    viewModel.setLoading(false);
                    viewModel.setPickupNote("");
                }
                if (result instanceof Success) {
                    GetQuoteResponseModel getQuoteResponseModel = (GetQuoteResponseModel) ((Success) result).data;
                    NavigationLambda navigationLambda2 = new NavigationLambda(23);
                    viewModel.reduceState((Function1) navigationLambda2);
                    // Only a true result writes a price; a false one clears the note, so a total
                    // from an earlier quote does not remain.
                    if (getQuoteResponseModel.getResult()) {
                        viewModel.setLoading(true);
                        viewModel.setPickupNote(getQuoteResponseModel.getOrder().getPrice().getTotalCost());
                    } else {
                        // Unlike the error branch, this snackbar has no action label or action.
                        viewModel.sendEffect(() -> new ShowSnackBar(getQuoteResponseModel.getMessage(), SnackBarType.Error, null, null));
                        viewModel.setLoading(false);
                        viewModel.setPickupNote("");
                    }
                }
                if (result instanceof ErrorResult) {
                    FailureReason failureReason = ((ErrorResult) result).error;
                    NavigationLambda navigationLambda3 = new NavigationLambda(24);
                    viewModel.reduceState((Function1) navigationLambda3);
                    viewModel.setLoading(false);
                    viewModel.setPickupNote("");
                    // RetryDialogAction mode 0 builds a snackbar from the mapped failure, with a
                    // retry label and ActionDispatcher 8.
                    viewModel.sendEffect(new RetryDialogAction(viewModel, failureReason, 0));
                }
                return unit;
            default:
                Result result2 = (Result) this.value;
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // Mode 1 never touches loading or the pickup note; it only reduces state and sends
                // effects.
                if (result2 instanceof ResourceLoading) {
                    NavigationLambda navigationLambda4 = new NavigationLambda(25);
                    viewModel.reduceState((Function1) navigationLambda4);
                }
                if (result2 instanceof Success) {
                    PickupResponseModel pickupResponseModel = (PickupResponseModel) ((Success) result2).data;
                    NavigationLambda navigationLambda5 = new NavigationLambda(26);
                    viewModel.reduceState((Function1) navigationLambda5);
                    // This effect is sent for every success. The effect closing the create screen
                    // follows only when the result is true.
                    viewModel.sendEffect(() -> new ShowSnackBar(pickupResponseModel.getMessage(), pickupResponseModel.getResult() ? SnackBarType.Success : SnackBarType.Error, null, null));
                    if (pickupResponseModel.getResult()) {
                        viewModel.sendEffect(() -> SectionBackEvent.INSTANCE);
                    }
                }
                if (result2 instanceof ErrorResult) {
                    FailureReason failureReason2 = ((ErrorResult) result2).error;
                    NavigationLambda navigationLambda6 = new NavigationLambda(27);
                    viewModel.reduceState((Function1) navigationLambda6);
                    // RetryDialogAction mode 1 pairs the failure with ActionDispatcher 9 instead
                    // of 8.
                    viewModel.sendEffect(new RetryDialogAction(viewModel, failureReason2, 1));
                }
                return unit;
        }
    }
}
