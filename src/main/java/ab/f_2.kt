/*
 * Stores each new text into the shared state, whatever the kind, so anything reading that state
 * recomposes with it.
 */
package ab

import androidx.compose.runtime.MutableState

/** A field's text change (11: the consignee search's mobile number). */
class f_2(private val state: MutableState<Any?>, private val kind: Int) : (String) -> Unit {
    override fun invoke(text: String) {
        when (kind) {
            else -> state.value = text
        }
    }
}
