/*
 * Resets a dismissed status sheet: the chosen value becomes null and the open flag false, whatever
 * the kind.
 */
package app.consignment.ui

import androidx.compose.runtime.MutableState

/** The consignment's status sheet dismissed (kind 0): no status chosen, the sheet's flag false. */
class SheetStateAction(private val typeState: MutableState<*>, private val flagState: MutableState<Boolean>, private val kind: Int) : Function0<Unit> {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke() {
        (typeState as MutableState<Any?>).value = null
        flagState.value = false
    }
}
