/*
 * Shows a clear button inside a text field only while the shared text state is non-empty. Tapping
 * it writes the empty string back to that state, and the button then drops out on the next
 * composition.
 */
package b2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.compose.call

/** A field's clear button (3: the consignee search's number), shown while it holds text. */
class a_2(private val state: MutableState<Any?>, private val kind: Int, private val flag: Byte) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Every kind takes this branch. The state must hold a String, or the cast throws.
        when (kind) {
            else -> if ((state.value as String).isNotEmpty()) composer.call {
                IconButton(onClick = { state.value = "" }) { Icon(Icons.Filled.Clear, contentDescription = null) }
            }
        }
    }
}
