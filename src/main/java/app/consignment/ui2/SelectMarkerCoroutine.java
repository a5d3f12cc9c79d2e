/*
 * Coroutine body that runs with a start and an end LazyListItemInfo. It sends the view model an
 * OnMoveItem event built from their two indices, sets infoVisible to true, then hides the info
 * window of the first marker in the shared list. invoke makes a fresh copy bound to the given
 * continuation, stores both items on it and runs the body at once without suspending.
 */
package app.consignment.ui2;

import kotlin.ResultKt;
import app.consignments.map.ConsignmentsMapViewModel;
import app.consignments.presentation.OnMoveItem;
import kotlin.collections.CollectionsKt;
import androidx.compose.foundation.lazy.LazyListItemInfo;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import org.maplibre.android.annotations.Marker;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;

import androidx.compose.runtime.MutableState;

import java.util.List;

public final class SelectMarkerCoroutine extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {

    /**
     * Both points are set only by invoke, on the copy it creates. The body reads them without a
     * null check, so they must be set before invokeSuspend runs.
     */
    public LazyListItemInfo startPoint;
    public LazyListItemInfo endPoint;
    public final ConsignmentsMapViewModel viewModel;
    public final MutableState infoVisible;
    public final List markers;

    public SelectMarkerCoroutine(final ConsignmentsMapViewModel consignmentsMapViewModel, MutableState infoVisible, List markers, final Continuation continuation) {
        super(4, continuation);
        this.viewModel = consignmentsMapViewModel;
        this.infoVisible = infoVisible;
        this.markers = markers;
    }

    @Override
    public final Object invoke(Object scope, Object startArg, Object endArg, Object continuationArg) {
        // The scope argument is ignored; only the two items and the continuation are used.
        LazyListItemInfo start = (LazyListItemInfo)startArg;
        LazyListItemInfo end = (LazyListItemInfo)endArg;
        Continuation continuation = (Continuation)continuationArg;
        SelectMarkerCoroutine coroutine = new SelectMarkerCoroutine(this.viewModel,this.infoVisible,this.markers,continuation);
        coroutine.startPoint = start;
        coroutine.endPoint = end;
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }


    @Override
    public final Object invokeSuspend(final Object obj) {
        LazyListItemInfo tapPoint = startPoint;
        LazyListItemInfo geoPoint = endPoint;
        CoroutineSingletons coroutinesuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Example: a start item at index 2 and an end item at index 5 send OnMoveItem(2, 5), start
        // index first.
        OnMoveItem event = new OnMoveItem(tapPoint.getIndex(),geoPoint.getIndex());
        viewModel.sendEvent(event);
        // The state change comes after the event is sent, and before any marker is touched.
        this.infoVisible.setValue(Boolean.TRUE);
        // An empty marker list yields null here, so nothing is hidden.
        Marker marker = (Marker)CollectionsKt.firstOrNull(this.markers);
        if(marker!=null) {
            marker.hideInfoWindow();
        }
        return Unit.INSTANCE;

    }
}
