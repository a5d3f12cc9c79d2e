/*
 * One Disposable that performs several kinds of teardown, chosen by mode. Mode 0 runs a handler
 * and passes a forwarder to its lifecycle's b. Mode 1 drops a key from a snapshot set and a
 * selection registry. Mode 2 completes a back stack entry and removes it from a set. Mode 3
 * detaches a map view's forwarder and shuts the view down. Any other mode writes a state
 * registry's saved state back into its holder. Each branch casts owner, key and target to the
 * types it expects.
 */
package app.compose.ui;

import androidx.lifecycle.LifecycleOwner;

import app.functions.ActionClickHandler;
import app.maps.KeyedMap;
import app.navigation.NavBackStackEntry;
import app.navigation.Navigator;
import app.navigation.compose.ComposeNavigator;
import app.runtime.Disposable;
import app.saveable.StateHolder;
import app.saveable.StateRegistry;
import app.selection.SelectionRegistry;
import app.snapshots.SnapshotSet;

import java.util.Map;

import org.maplibre.android.maps.MapView;

public final class CleanupTask implements Disposable {
    public final Object key;
    public final int mode;
    public final Object owner;
    public final Object target;

    /**
     * Arguments are stored as owner, key and target, in that order. The mode must match the types
     * of these objects, or the casts in dispose throw.
     */
    public CleanupTask(Object obj, Object obj2, Object obj3, int i) {
        this.mode = i;
        this.owner = obj;
        this.key = obj2;
        this.target = obj3;
    }

    /**
     * Fixes mode 3. Unlike the general constructor, the lifecycle owner goes into key and the
     * forwarder into owner.
     */
    public CleanupTask(LifecycleOwner lifecycleOwner, LifecycleForwarder lifecycleForwarder, MapView mapView) {
        this.mode = 3;
        this.key = lifecycleOwner;
        this.owner = lifecycleForwarder;
        this.target = mapView;
    }

    @Override // app.runtime.Disposable
    public final void dispose() {
        switch (this.mode) {
            case 0:
                ((ActionClickHandler) this.owner).invoke();
                ((LifecycleOwner) this.key).getLifecycle().b((LifecycleForwarder) this.target);
                return;
            case 1:
                SnapshotSet snapshotSet = (SnapshotSet) this.owner;
                Object obj = this.key;
                // The same key is removed from the snapshot set and then forgotten by the
                // registry's items, in that order.
                snapshotSet.remove(obj);
                ((SelectionRegistry) this.target).items.forget(obj);
                return;
            case 2:
                Navigator navigator = (ComposeNavigator) this.owner;
                NavBackStackEntry navBackStackEntry = (NavBackStackEntry) this.key;
                // The entry is completed through the navigator's state before it is removed from
                // the set.
                navigator.getState().complete(navBackStackEntry);
                ((SnapshotSet) this.target).remove(navBackStackEntry);
                return;
            case 3:
                ((LifecycleOwner) this.key).getLifecycle().b((LifecycleForwarder) this.owner);
                MapView mapView = (MapView) this.target;
                // Steps the map view through pause, stop and destroy in that order.
                // LifecycleForwarder kind 1 never forwards a destroy event, so onDestroy is called
                // here.
                mapView.onPause();
                mapView.onStop();
                mapView.onDestroy();
                return;
            default:
                StateHolder stateHolder = (StateHolder) this.owner;
                KeyedMap registries = stateHolder.registries;
                Object obj2 = this.key;
                Object current = registries.lookup(obj2);
                StateRegistry stateRegistry = (StateRegistry) this.target;
                // only the registry still bound to this key may write its state back
                if (current == stateRegistry) {
                    Map map = stateHolder.savedStates;
                    Map saved = stateRegistry.save();
                    // An empty save deletes the key's entry instead of storing an empty map, so
                    // nothing stale is left for that key.
                    if (saved.isEmpty()) {
                        map.remove(obj2);
                        return;
                    } else {
                        map.put(obj2, saved);
                        return;
                    }
                }
                return;
        }
    }
}
