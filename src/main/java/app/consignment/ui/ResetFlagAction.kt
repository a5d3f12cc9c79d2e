/*
 * Sets a MutableState<Boolean> held in a Ref.ObjectRef to false. Every kind, including any
 * unlisted one, does the same. The ref's element is read only when the action is invoked, so a
 * later reassignment is seen.
 */
package app.consignment.ui

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

private typealias z0_2 = MutableState<Boolean>

/** Sets the referenced flag state to false. */
class ResetFlagAction(private val stateRef: Ref.ObjectRef<*>, private val kind: Int) : Function0<Unit> {
    override operator fun invoke() {
        when (kind) {
            0 -> (stateRef.element as z0_2).value = false
            1 -> (stateRef.element as z0_2).value = false
            2 -> (stateRef.element as z0_2).value = false
            else -> (stateRef.element as z0_2).value = false
        }
    }
}
