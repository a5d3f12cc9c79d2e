/*
 * A lifecycle observer whose kind selects what it drives. Kind 0 passes each event to a function.
 * Kind 1 mirrors start, resume, pause and stop onto a map view. Kind 2 pushes the target state
 * into a NavController and each of its back stack entries. Any other kind switches a saved-state
 * attacher on at start and off at stop.
 */
package app.compose.ui;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.collections.CollectionsKt;
import app.functions.OneArgFunction;
import app.navigation.NavBackStackEntry;
import app.navigation.state.NavController;
import app.navigation.state.NavEntry;
import app.savedstate.SavedStateAttacher;

import java.util.Iterator;

import org.maplibre.android.maps.MapView;

public final class LifecycleForwarder implements LifecycleEventObserver {
    public final int kind;
    public final Object target;

    public LifecycleForwarder(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        switch (this.kind) {
            case 0:
                ((OneArgFunction) this.target).invoke(event);
                return;
            case 1:
                MapView mapView = (MapView) this.target;
                // Create, destroy and any other events are ignored here, so the map view's
                // creation and destruction must be driven by other code.
                switch (event) {
                    case ON_START:
                        mapView.onStart();
                        return;
                    case ON_RESUME:
                        mapView.onResume();
                        return;
                    case ON_PAUSE:
                        mapView.onPause();
                        return;
                    case ON_STOP:
                        mapView.onStop();
                        return;
                    default:
                        return;
                }
            case 2:
                NavController navController = (NavController) this.target;
                // hostState is updated even when there is no graph. The entries are only touched
                // once a graph is set.
                navController.hostState = event.getTargetState();
                if (navController.graph != null) {
                    // iterate over a copy of the back stack
                    Iterator it = CollectionsKt.toArrayList(navController.backStack).iterator();
                    while (it.hasNext()) {
                        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) it.next();
                        // Both getClass calls throw if the entry or its entry field is null,
                        // before any state is written.
                        navBackStackEntry.getClass();
                        NavEntry request = navBackStackEntry.entry;
                        request.getClass();
                        request.request.state = event.getTargetState();
                        request.currentState = event.getTargetState();
                        // request.state and currentState are both set to the event's target state
                        // before the entry recomputes its lifecycle.
                        request.updateLifecycleState();
                    }
                    return;
                }
                return;
            default:
                SavedStateAttacher savedStateAttacher = (SavedStateAttacher) this.target;
                if (event == Lifecycle.Event.ON_START) {
                    // Only start and stop change enabled. Every other event leaves its current
                    // value.
                    savedStateAttacher.enabled = true;
                    return;
                } else {
                    if (event == Lifecycle.Event.ON_STOP) {
                        savedStateAttacher.enabled = false;
                        return;
                    }
                    return;
                }
        }
    }
}
