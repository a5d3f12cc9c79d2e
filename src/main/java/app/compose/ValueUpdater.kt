package app.compose

import androidx.compose.runtime.MutableState
import androidx.core.text.isDigitsOnly

class ValueUpdater(val maxLength: Int, val target: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0, 1 -> {
            val state = target as MutableState<String>
            val newValue = p1 as String
            // An edit longer than maxLength or with a non-digit is dropped, so the state keeps
            // its previous text.
            if (newValue.length <= maxLength && newValue.isDigitsOnly()) {
                state.value = newValue
            }
            Unit
        }
        else -> {
            val list = target as Collection<Any?>
            val dest = p1 as MutableList<Any?>
            // In this branch maxLength is the insertion index into dest.
            dest.addAll(maxLength, list)
        }
    }
}
