/*
 * Sets the held state to ScanTarget.NONE whenever invoked, for any kind; calling it again leaves
 * it at NONE.
 */
package pa

import androidx.compose.runtime.MutableState
import app.scanner.ScanTarget

/** Closes a scanner (19: the create screen's scan target goes back to NONE). */
class a_2(private val state: MutableState<Any?>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            else -> state.value = ScanTarget.NONE
        }
    }
}
