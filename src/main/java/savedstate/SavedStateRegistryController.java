/*
 * Drives a SavedStateAttacher through attach, restore and save. performRestore attaches first if
 * needed, may run only once, and only before the owner's lifecycle reaches STARTED; it pulls the
 * nested bundle stored under the registry key. performSave merges that restored bundle with each
 * provider's saveState output and writes the result back under the same key, skipping empty
 * results.
 */
package savedstate;

import android.os.Bundle;

import androidx.lifecycle.p_2;
import androidx.lifecycle.v_2;
import androidx.lifecycle.x_2;

import app.savedstate.SavedStateAttacher;
import app.ui.TwoStepIndexMapper;
import app.ui.WitnessHolder;

import bundle.BundleBuilder;

import java.util.Map;

import kk.k_2;

public final class SavedStateRegistryController {
    public final SavedStateAttacher registryImpl;

    /**
     * Built once in the constructor around the same attacher as registryImpl.
     */
    public final Forbidden savedStateRegistry;

    public SavedStateRegistryController(SavedStateAttacher savedStateAttacher) {
        this.registryImpl = savedStateAttacher;
        this.savedStateRegistry = new Forbidden(savedStateAttacher);
    }

    public final void performAttach() {
        this.registryImpl.attach();
    }

    public final void performRestore(Bundle bundle) {
        SavedStateAttacher savedStateAttacher = this.registryImpl;
        v_2 v_2Var = savedStateAttacher.owner;
        if (!savedStateAttacher.attached) {
            savedStateAttacher.attach();
        }
        x_2 x_2Var = (x_2) v_2Var.getLifecycle();
        // Restoring is allowed only while the lifecycle's current state orders before STARTED; at
        // STARTED or later it throws.
        if (x_2Var.c.compareTo(p_2.STARTED) < 0) {
            if (savedStateAttacher.restored) {
                throw new IllegalStateException("SavedStateRegistry was already restored.");
            }
            // A null bundle or a missing key leaves savedState null, yet restored is still set, so
            // a second call throws.
            savedStateAttacher.savedState = bundle != null && bundle.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key") ? TwoStepIndexMapper.getRequiredBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", bundle) : null;
            savedStateAttacher.restored = true;
        } else {
            throw new IllegalStateException(("performRestore cannot be called when owner is " + x_2Var.c).toString());
        }
    }

    public final void performSave(Bundle bundle) {
        SavedStateAttacher savedStateAttacher = this.registryImpl;
        // Starts from an empty bundle so the caller's bundle receives one nested entry rather than
        // flat keys.
        Bundle bundle2 = BundleBuilder.bundleOf(new k_2[0]);
        Bundle bundle3 = savedStateAttacher.savedState;
        // Restored entries go in first, so a provider saving under the same key overwrites them.
        if (bundle3 != null) {
            bundle2.putAll(bundle3);
        }
        // Holds the lock on components while walking the providers map.
        synchronized (savedStateAttacher.components) {
            for (Map.Entry entry : savedStateAttacher.providers.entrySet()) {
                WitnessHolder.putBundle(bundle2, (String) entry.getKey(), ((CanonicalCandidate) entry.getValue()).saveState());
            }
        }
        // Nothing is written to the caller's bundle when neither the restored state nor any
        // provider produced entries.
        if (!bundle2.isEmpty()) {
            WitnessHolder.putBundle(bundle, "androidx.lifecycle.BundlableSavedStateRegistry.key", bundle2);
        }
    }
}
