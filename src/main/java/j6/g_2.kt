/*
 * A factory that returns a new MutableState holding the given query, or the empty string when the
 * query is null.
 */
package j6

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Initial state of a picker's shown text (kind 1): the caller's current pick. */
class g_2(private val query: String?, private val kind: Int) : () -> MutableState<Any?> {
    override fun invoke(): MutableState<Any?> = when (kind) {
        else -> mutableStateOf(query ?: "")
    }
}
