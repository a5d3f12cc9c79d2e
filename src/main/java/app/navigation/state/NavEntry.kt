package app.navigation.state

import android.os.Bundle
import androidx.lifecycle.o0
import androidx.lifecycle.p_2
import androidx.lifecycle.s0_2
import androidx.lifecycle.x_2
import app.navigation.core.NavBackStackEntry
import app.savedstate.SavedStateAttacher
import bundle.bundleOf
import savedstate.SavedStateRegistryController

/**
 * Fields are read from request once, when this entry is constructed.
 */
class NavEntry(
    val request: NavBackStackEntry,
) {
    val destination = request.destination

    @JvmField val arguments = request.arguments

    var lifecycleState: p_2 = request.currentState

    val parent = request.parent

    val id: String = request.id

    val savedState = request.savedState

    /** True once [savedStateController] has been attached. */
    var restored = false

    val savedStateController = SavedStateRegistryController(
        SavedStateAttacher(
            owner = request,
            onMissingSavedState = { },
        ),
    )

    @JvmField public val lifecycleRegistry = x_2(request, true)

    var maxState: p_2 = p_2.INITIALIZED

    @JvmField public val viewModelStore: s0_2 = lazy { s0_2() }.value

    val lazyViewModelProvider = lazy { s0_2() }

    /**
     * Returns a copy of [arguments], or null when there are none.
     */
    public fun getArguments(): Bundle? = arguments?.let { args ->
        bundleOf(*arrayOf<Pair<String, Any?>>()).apply {
            putAll(args)
        }
    }

    public fun updateLifecycleState() {
        if (!this.restored) {
            // Attach and restore saved state once, before the lifecycle state is set
            this.savedStateController.apply {
                performAttach()
                // Set before performRestore, so a restore that throws is not retried on a later
                // call.
                restored = true

                // Saved-state handles are enabled only for entries that have a parent
                if (parent != null) {
                    // Runs after performAttach and before performRestore, and only for entries
                    // with a parent.
                    o0.c(request)
                }

                performRestore(savedState)
            }
        }

        // The registry gets whichever of lifecycleState and maxState has the lower ordinal, so
        // maxState caps it; on a tie maxState is used.
        if (lifecycleState.ordinal < maxState.ordinal) {
            lifecycleRegistry.g(lifecycleState)
        } else {
            lifecycleRegistry.g(maxState)
        }
    }

    override fun toString(): String {
        return NavBackStackEntry::class.simpleName + "(" + id + ") destination=" + destination
    }
}
