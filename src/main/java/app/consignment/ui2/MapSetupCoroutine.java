/*
 * Coroutine body that attaches a load-error logger to a MapView and asks the view for its map. It
 * hands the loading, error and selection states, the marker list and the view model to a
 * MapReadyCallback. invoke makes a fresh copy bound to the given continuation and runs its body at
 * once. The body never suspends and returns Unit. The map itself arrives later through
 * getMapAsync, not within this call.
 */
package app.consignment.ui2;

import kotlin.ResultKt;
import app.consignments.map.ConsignmentsMapViewModel;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;

import java.util.List;

import org.maplibre.android.maps.MapView;

public final class MapSetupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MapView mapView;
    public final MutableState isLoading;
    public final MutableState hasError;
    public final MutableState isSelected;
    public final List markers;
    public final ConsignmentsMapViewModel viewModel;

    public MapSetupCoroutine(final MapView mapView, final MutableState isLoading, final MutableState hasError, final MutableState isSelected, final List markers, final ConsignmentsMapViewModel viewModel, final Continuation continuation) {
        super(2,continuation);
        this.mapView=mapView;
        this.isLoading = isLoading;
        this.hasError=hasError;
        this.isSelected=isSelected;
        this.markers=markers;
        this.viewModel=viewModel;
    }


    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Copies every captured reference into a new instance tied to the caller's continuation.
        // The value argument is ignored.
        MapSetupCoroutine coroutine = new MapSetupCoroutine(this.mapView, this.isLoading,this.hasError,this.isSelected,this.markers,this.viewModel,continuation);
        return coroutine;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        MapSetupCoroutine coroutine = (MapSetupCoroutine)this.create(((CoroutineScope)scope), ((Continuation)continuation));
        Unit unit = Unit.INSTANCE;
        // Runs the body synchronously on the new copy. Unit is handed back rather than any
        // suspension marker.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        CoroutineSingletons coroutinesuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure, before any listener is added to the
        // view.
        ResultKt.throwOnFailure(obj);
        // Log map loading failures
        MapLoadErrorListener errorListener = new MapLoadErrorListener();
        MapView mapView = this.mapView;
        // Each run of the body adds another listener to the same MapView, so repeated runs
        // register more than one.
        mapView.addOnDidFailLoadingMapListener(errorListener);
        // Set up the map once it is ready
        mapView.getMapAsync(new MapReadyCallback(isLoading, hasError, isSelected, markers, viewModel));
        return Unit.INSTANCE;
    }
}
