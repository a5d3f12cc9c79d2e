/*
 * Handles one Result from a status or manifest request, and the branch is chosen by kind. create
 * stores the incoming Result in data on a fresh instance of the same kind, and invoke runs that
 * instance's body at once, so each emission gets its own instance. Kind 0 loads negative statuses,
 * kind 1 adds a scanned consignment to the group list, and kinds 2 and 3 handle save-manifest
 * responses. Reducer events go out through sendEvent, and deferred message producers through
 * postDeferred.
 */
package app.consignment.actions;

import app.coroutines.StateUpdateLambda;
import veldetra.app.domain.model.home.consignments.consignmentDetail.statusList.StatusModel;
import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel;
import veldetra.app.domain.model.home.consignments.groupModel.GroupConModel;
import veldetra.app.domain.model.home.manifest.SaveManifestModel;
import veldetra.app.domain.model.login.NegativeStatusesDomain;
import e2.h1_2;
import java.util.ArrayList;
import java.util.List;
import reducers.StatusCodeEvent;
import resource.ErrorResult;
import resource.FailureReason;
import resource.ResourceLoading;
import resource.Result;
import resource.Success;

public final class StatusFetchCoroutine extends qk.i_2 implements zk.e_2 {
    /**
     * Any value other than 0, 1 or 2 behaves as 3, and create gives the new instance kind 3 in
     * that case.
     */
    public final int kind;
    public final ConsignmentViewModel viewModel;
    /**
     * Set by create before invokeSuspend casts it to Result.
     */
    public Object data;

    public StatusFetchCoroutine(ConsignmentViewModel consignmentViewModel, ok.c_2 continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.viewModel = consignmentViewModel;
    }

    @Override
    public final ok.c_2 create(Object obj, ok.c_2 continuation) {
        switch (this.kind) {
            case 0:
                StatusFetchCoroutine coroutine = new StatusFetchCoroutine(this.viewModel, continuation, 0);
                coroutine.data = obj;
                return coroutine;
            case 1:
                StatusFetchCoroutine coroutine2 = new StatusFetchCoroutine(this.viewModel, continuation, 1);
                coroutine2.data = obj;
                return coroutine2;
            case 2:
                StatusFetchCoroutine coroutine3 = new StatusFetchCoroutine(this.viewModel, continuation, 2);
                coroutine3.data = obj;
                return coroutine3;
            default:
                StatusFetchCoroutine coroutine4 = new StatusFetchCoroutine(this.viewModel, continuation, 3);
                coroutine4.data = obj;
                return coroutine4;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Every kind does the same thing here: it binds a new instance to the Result and
                // then runs that instance's body directly.
                return ((StatusFetchCoroutine) create((Result) obj, (ok.c_2) obj2)).invokeSuspend(kk.a0_2.a);
            case 1:
                return ((StatusFetchCoroutine) create((Result) obj, (ok.c_2) obj2)).invokeSuspend(kk.a0_2.a);
            case 2:
                return ((StatusFetchCoroutine) create((Result) obj, (ok.c_2) obj2)).invokeSuspend(kk.a0_2.a);
            default:
                return ((StatusFetchCoroutine) create((Result) obj, (ok.c_2) obj2)).invokeSuspend(kk.a0_2.a);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kk.a0_2 unit = kk.a0_2.a;
        ConsignmentViewModel consignmentViewModel = this.viewModel;
        switch (this.kind) {
            case 0:
                // negative statuses loaded
                pk.a_2 coroutineSingletons = pk.a_2.COROUTINE_SUSPENDED;
                dg.e6_2.b(obj);
                Result result = (Result) this.data;
                // While the request is loading, only StatusCodeEvent 27 is sent and nothing is
                // posted.
                if (result instanceof ResourceLoading) {
                    consignmentViewModel.sendEvent(new StatusCodeEvent(27));
                }
                if (result instanceof Success) {
                    Iterable<NegativeStatusesDomain> iterable = (List) ((Success) result).data;
                    // Each NegativeStatusesDomain maps to one StatusModel in the same order. The
                    // constructor gets is_final, requireAttachment, the Persian short text, the
                    // Persian note, the English note, the code and the id, in that order.
                    ArrayList arrayList = new ArrayList(lk.m_2.k(iterable, 10));
                    for (NegativeStatusesDomain negativeStatusesDomain : iterable) {
                        arrayList.add(new StatusModel(negativeStatusesDomain.is_final(), negativeStatusesDomain.getRequireAttachment(), negativeStatusesDomain.getPersianShort(), negativeStatusesDomain.getPersianNote(), negativeStatusesDomain.getEnglishNote(), negativeStatusesDomain.getCode(), negativeStatusesDomain.getId()));
                    }
                    ArrayList statusList = new ArrayList();
                    lk.l_2.Q(arrayList, statusList);
                    consignmentViewModel.sendEvent(new StateReducer(2, statusList));
                    consignmentViewModel.postDeferred(new ServiceProvider(0));
                }
                if (result instanceof ErrorResult) {
                    // The failure may be null. The stack trace is printed only when a failure is
                    // present, but the state update and FetchStatusErrorFactory kind 0 run either
                    // way, and that factory supplies a default message for null.
                    FailureReason failure = ((ErrorResult) result).failure;
                    if (failure != null) {
                        failure.printStackTrace();
                    }
                    consignmentViewModel.sendEvent(new StateUpdateLambda(8, failure));
                    consignmentViewModel.postDeferred(new FetchStatusErrorFactory(failure, 0));
                }
                return unit;
            case 1:
                // scanned consignment is added to the group list
                pk.a_2 coroutineSingletons2 = pk.a_2.COROUTINE_SUSPENDED;
                dg.e6_2.b(obj);
                Result result2 = (Result) this.data;
                if (result2 instanceof ResourceLoading) {
                    consignmentViewModel.sendEvent(new StatusCodeEvent(28));
                }
                if (result2 instanceof Success) {
                    ConModel conModel = (ConModel) ((Success) result2).data;
                    // The wrapper is built before the checks because contains compares it with the
                    // list entries, so duplicates are found through GroupConModel equality.
                    GroupConModel consignmentGroupModel = new GroupConModel(conModel, false, 2, null);
                    // StatusCodeEvent 29 is sent for every success, before any check.
                    consignmentViewModel.sendEvent(new StatusCodeEvent(29));
                    h1_2 _viewState = consignmentViewModel._viewState;
                    // A found consignment has four outcomes. An empty number posts message 4, and
                    // a state other than 2 posts message 3. A consignment with state 2 is appended
                    // if it is not already listed, and posts message 2 if it is. For example, a
                    // non-empty number with state 2 that is absent from consList reaches
                    // StateReducer 3.
                    if (conModel.getConsignmentNo().length() > 0) {
                        if (!(conModel.getState() == 2)) {
                            consignmentViewModel.postDeferred(new StatusMessageProvider(consignmentViewModel, 3));
                        } else if (!((State) _viewState.getValue()).consList.contains(consignmentGroupModel)) {
                            // The list built from the current consList gets the new entry and is
                            // sent to StateReducer 3, without being written back to _viewState
                            // here.
                            ArrayList mutableList = lk.l_2.S(((State) _viewState.getValue()).consList);
                            mutableList.add(consignmentGroupModel);
                            consignmentViewModel.sendEvent(new StateReducer(3, mutableList));
                        } else {
                            consignmentViewModel.postDeferred(new StatusMessageProvider(consignmentViewModel, 2));
                        }
                    } else {
                        consignmentViewModel.postDeferred(new StatusMessageProvider(consignmentViewModel, 4));
                    }
                }
                if (result2 instanceof ErrorResult) {
                    // A failed lookup sends ConsignmentStateReducer 0 and posts message 5 without
                    // looking at the failure.
                    consignmentViewModel.sendEvent(new ConsignmentStateReducer(0));
                    consignmentViewModel.postDeferred(new StatusMessageProvider(consignmentViewModel, 5));
                }
                return unit;
            case 2:
                pk.a_2 coroutineSingletons3 = pk.a_2.COROUTINE_SUSPENDED;
                dg.e6_2.b(obj);
                Result result3 = (Result) this.data;
                // Kinds 2 and 3 handle save-manifest results the same way and differ only in their
                // reducer and message codes; a failed request ends loading and says so.
                if (result3 instanceof Success) {
                    SaveManifestModel saveManifestModel = (SaveManifestModel) ((Success) result3).data;
                    // A false result means the save was rejected. The returned errors go to
                    // reorderConsignments, and a snackbar is posted only when the message is
                    // non-empty.
                    if (!saveManifestModel.getResult()) {
                        ConsignmentViewModel.reorderConsignments(consignmentViewModel, saveManifestModel.getErrors());
                        if (saveManifestModel.getMessage().length() > 0) {
                            consignmentViewModel.postDeferred(new SaveManifestResultFactory(saveManifestModel, 0));
                        }
                    } else {
                        // An accepted save sends reducer 1 and posts message 6; kind 3 uses 3 and
                        // 7 instead.
                        consignmentViewModel.sendEvent(new ConsignmentStateReducer(1));
                        consignmentViewModel.postDeferred(new StatusMessageProvider(consignmentViewModel, 6));
                    }
                }
                if (result3 instanceof ResourceLoading) {
                    consignmentViewModel.sendEvent(new ConsignmentStateReducer(2));
                }
                if (result3 instanceof ErrorResult) {
                    // Both save kinds send reducer 29 on error, and they post messages 0 and 1
                    // respectively.
                    consignmentViewModel.sendEvent(new ConsignmentStateReducer(29));
                    consignmentViewModel.postDeferred(new StatusMessageProvider(consignmentViewModel, 0));
                }
                return unit;
            default:
                pk.a_2 coroutineSingletons4 = pk.a_2.COROUTINE_SUSPENDED;
                dg.e6_2.b(obj);
                Result result4 = (Result) this.data;
                if (result4 instanceof Success) {
                    SaveManifestModel saveManifestModel2 = (SaveManifestModel) ((Success) result4).data;
                    if (!saveManifestModel2.getResult()) {
                        ConsignmentViewModel.reorderConsignments(consignmentViewModel, saveManifestModel2.getErrors());
                        if (saveManifestModel2.getMessage().length() > 0) {
                            // SaveManifestResultFactory kind 1 yields the same error ShowSnackBar
                            // as kind 0.
                            consignmentViewModel.postDeferred(new SaveManifestResultFactory(saveManifestModel2, 1));
                        }
                    } else {
                        consignmentViewModel.sendEvent(new ConsignmentStateReducer(3));
                        consignmentViewModel.postDeferred(new StatusMessageProvider(consignmentViewModel, 7));
                    }
                }
                if (result4 instanceof ResourceLoading) {
                    consignmentViewModel.sendEvent(new ConsignmentStateReducer(4));
                }
                if (result4 instanceof ErrorResult) {
                    consignmentViewModel.sendEvent(new ConsignmentStateReducer(29));
                    consignmentViewModel.postDeferred(new StatusMessageProvider(consignmentViewModel, 1));
                }
                return unit;
        }
    }
}
