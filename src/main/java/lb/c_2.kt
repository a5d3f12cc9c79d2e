/*
 * A factory that creates a new MutableState starting at false on every invocation, whatever kind
 * it holds.
 */
package lb

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Initial remembered flags (20: a picker's list starts closed). */
class c_2(private val kind: Int) : () -> MutableState<Any?> {
    override fun invoke(): MutableState<Any?> = when (kind) {
        else -> mutableStateOf(false)
    }
}
