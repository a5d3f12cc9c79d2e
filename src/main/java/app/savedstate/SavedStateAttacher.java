package app.savedstate;

import android.os.Bundle;

import androidx.lifecycle.p_2;
import androidx.lifecycle.x_2;

import java.util.LinkedHashMap;

import selection.SelectionBasis;

import app.dispatch2.SwitchTask;

import savedstate.SavedStateRegistryOwner;

import app.compose.ui.LifecycleForwarder;

/**
 * Holds the saved state and the registered providers of a {@link SavedStateRegistryOwner}.
 */
public final class SavedStateAttacher {
	public final SavedStateRegistryOwner owner;
	public final SwitchTask callback;
	public final SelectionBasis components = new SelectionBasis(9);
	public final LinkedHashMap providers = new LinkedHashMap();
	public boolean restored;
	public boolean attached;
	public boolean enabled = true;
	public Bundle savedState;

	public SavedStateAttacher(final SavedStateRegistryOwner owner, final SwitchTask callback) {
		this.owner = owner;
		this.callback = callback;
	}

	/**
	 * Attaches to the owner's lifecycle. The lifecycle must still be in its initialized state,
	 * and attaching is allowed only once.
	 */
	public void attach() {
		// The lifecycle check comes before the attached check, so a late call fails even on first
		// use.
		if (((x_2) owner.getLifecycle()).c != p_2.INITIALIZED) {
			throw new IllegalStateException(
					"Restarter must be created only during "
							+ "owner's initialization stage");
		}

		if (attached) {
			throw new IllegalStateException("SavedStateRegistry was already attached.");
		}

		// The callback runs before the forwarder is registered. If it throws, attached stays false
		// and the once-only check does not block another try.
		callback.invoke();

		owner.getLifecycle().a(new LifecycleForwarder(3, this));
		// Set last, only after the callback and registration have both succeeded.
		attached = true;
	}
}
