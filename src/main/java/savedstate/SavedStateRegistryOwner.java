package savedstate;

import androidx.lifecycle.v_2;

/**
 * Owner that hands out its saved state registry through getSavedStateRegistry.
 */
public interface SavedStateRegistryOwner extends v_2 {
    Forbidden getSavedStateRegistry();
}
