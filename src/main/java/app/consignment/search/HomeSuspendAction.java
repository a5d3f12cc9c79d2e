/*
 * Coroutine body that performs one view-model step chosen by kind. Kind 0 calls filterConsignments
 * and kind 1 sends BarcodeScanned. Any other kind reads the current ConsignmentSearchState from
 * stateFlow and sends DriverSelected or DriverDeselected according to the switch's enable flag.
 * invoke builds a fresh instance through create with the given continuation and runs invokeSuspend
 * on it with Unit, so every call works on its own instance with the same kind and view model.
 */
package app.consignment.search;

import app.calendar.e6_2;

import kk.Unit;

import kl.CoroutineScope;

import context.Continuation;

import qk.SuspendLambda;

import zk.Function2;

public final class HomeSuspendAction extends SuspendLambda implements Function2 {
    public final int kind;
    public final ConsListViewModel viewModel;

    public HomeSuspendAction(ConsListViewModel consListViewModel, Continuation continuation, int i) {
        // The arity of 2 matches Function2, which takes a scope and a continuation.
        super(2, continuation);
        this.kind = i;
        this.viewModel = consListViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create copies the kind, except that any kind other than 0 and 1 becomes 2; that value
        // reaches the same default branch in invokeSuspend.
        switch (this.kind) {
            case 0:
                return new HomeSuspendAction(this.viewModel, continuation, 0);
            case 1:
                return new HomeSuspendAction(this.viewModel, continuation, 1);
            default:
                return new HomeSuspendAction(this.viewModel, continuation, 2);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The scope is cast but not handed on; only the continuation reaches the new
                // instance.
                return ((HomeSuspendAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((HomeSuspendAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((HomeSuspendAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object value) {
        Unit dataCore = Unit.INSTANCE;
        ConsListViewModel viewModel = this.viewModel;
        switch (this.kind) {
            // filterConsignments
            case 0:
                // Every branch first passes the resumed value to e6_2.b before doing its work.
                e6_2.b(value);
                viewModel.filterConsignments();
                return dataCore;

            // barcode scanned
            case 1:
                e6_2.b(value);
                viewModel.handleEvent(BarcodeScanned.INSTANCE);
                return dataCore;

            // switch enable/disable
            default:
                e6_2.b(value);
                // The state is read when the body runs, so the event follows the switch value at
                // that moment, not at creation.
                if (((ConsignmentSearchState) viewModel.stateFlow.getValue()).userEnableState.enable) {
                    viewModel.handleEvent(DriverSelected.INSTANCE);
                } else {
                    viewModel.handleEvent(DriverDeselected.INSTANCE);
                }
                return dataCore;
        }
    }
}
