/*
 * A one-argument function object whose behaviour is picked by caseIndex and applied to the value
 * passed to invoke. Most kinds cast the value to a state type and return a copy with one or two
 * flags changed, which leaves the input as it was. Other kinds read fields of the value or build a
 * "key=value" string from a map entry. A value of the wrong type makes the cast throw
 * ClassCastException.
 */
package app.manifest.flow

import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import screen.ScreenState
import app.manifest.flow.ConsScreenState as ManifestUiState

/**
 * ReducerLambda's kinds that cannot be built, moved here unchanged with the constructor of kind 22
 * (out of the build; the nested class keeps ReducerLambda's name so they stand as written):
 * kind 1 sets showConsignmentList, which the manifest state (ConsScreenState) has nowhere;
 * kinds 8-11, 17, 19, 21 and 22 are navigation-compose internals under obfuscated names (g6, h6,
 * h7, d1); kinds 24-28 and the default reduce screen.ScreenState (counter, showConfirmDialog,
 * showDeleteDialog), which exists nowhere under any name.
 */
class ReducerLambdaOtherKinds {
/**
 * caseIndex is fixed per instance, and any index not matched below falls to the else branch, which
 * expects a ScreenState.
 */
internal class ReducerLambda(private val caseIndex: Int) : (Any?) -> Any? {
    /**
     * This constructor always selects case 22.
     */
    constructor(owner: h7.t_2) : this(22)

    override fun invoke(value: Any?): Any? {
        when (caseIndex) {
            // Both flags are set in one copy, so the form becomes visible in the same state that
            // hides the list.
            1 -> return (value as ManifestUiState).copy(showBasicInfoForm = true, showConsignmentList = false)
            8 -> return g6.n_2()
            9 -> return (value as g6.u_2).c
            10 -> {
                val destination = value as g6.u_2
                // Only a g6.w_2 destination gives a result, and any other destination returns
                // null.
                if (destination is g6.w_2) {
                    val nodes = destination.f
                    return nodes.n(nodes.b)
                }
                return null
            }
            // This kind sets the flag on the value itself instead of copying it, then returns
            // Unit.
            11 -> {
                (value as g6.d0_2).b = true
                return Unit
            }
            // Builds a SavedStateHandle from the creation extras and passes it to h6.a_2.
            17 -> return h6.a_2((value as CreationExtras).createSavedStateHandle())
            19 -> {
                val destination = ((value as d1.s_2<*>).c() as g6.j).b as h6.h_2
                // walks the destination's hierarchy
                for (node in g6.g_2.b(destination)) {
                }
                return null
            }
            21 -> return (value as g6.j).f
            22 -> {
                val entry = value as Map.Entry<*, *>
                // The key must be a Number and is narrowed to Int before lookup, e.g. 3L → 3.
                return "${h7.t_2.a((entry.key as Number).toInt())}=${entry.value}"
            }
            24 -> {
                val state = value as ScreenState
                // No lower bound is applied, so a counter of 0 becomes -1.
                return state.copy(counter = state.counter - 1)
            }
            // Kinds 25 and 28 turn on the confirm and delete dialogs, and the else branch turns
            // the delete dialog off again.
            25 -> return (value as ScreenState).copy(showConfirmDialog = true)
            26 -> return (value as ScreenState).copy(showConfirmDialog = false)
            27 -> return (value as ScreenState).copy(showConfirmDialog = false)
            28 -> return (value as ScreenState).copy(showDeleteDialog = true)
            else -> return (value as ScreenState).copy(showDeleteDialog = false)
        }
    }
}
}
