package app.consignment.ui2;

import app.calendar.ResultKt;
import app.consignments.map.ConsignmentsMapViewModel;
import app.consignments.presentation.MapGestureEvent;
import lk.CollectionsKt;
import m1.r_2;
import context.Continuation;
import kk.Unit;
import org.maplibre.android.annotations.Marker;
import pk.CoroutineSingletons;
import qk.SuspendLambda;
import zk.Function4;

import e2.MutableState;

import java.util.List;

/**
 * Map gesture handler that sends a MapGestureEvent, sets infoVisible to true and hides the info
 * window of one marker taken from markers.
 */
public final class SelectMarkerCoroutine extends SuspendLambda implements Function4 {

    public r_2 startPoint;
    public r_2 endPoint;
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
    public final Object c(Object scope, Object startArg, Object endArg, Object continuationArg) {
        r_2 start = (r_2)startArg;
        r_2 end = (r_2)endArg;
        Continuation continuation = (Continuation)continuationArg;
        // A fresh instance per call keeps startPoint and endPoint from being shared between
        // gestures. It runs to the end without suspending and returns Unit.
        SelectMarkerCoroutine coroutine = new SelectMarkerCoroutine(this.viewModel,this.infoVisible,this.markers,continuation);
        coroutine.startPoint = start;
        coroutine.endPoint = end;
        Unit unit = Unit.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }


    @Override
    public final Object invokeSuspend(final Object obj) {
        r_2 tapPoint = startPoint;
        r_2 geoPoint = endPoint;
        CoroutineSingletons coroutinesuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.b(obj);
        MapGestureEvent event = new MapGestureEvent(tapPoint.a,geoPoint.a);
        viewModel.sendEvent(event);
        this.infoVisible.setValue(Boolean.TRUE);
        // The lookup can give null, and then no info window is hidden.
        Marker marker = (Marker)CollectionsKt.C(this.markers);
        if(marker!=null) {
            marker.hideInfoWindow();
        }
        return Unit.a;

    }
}
