package app.compose

import androidx.compose.runtime.MutableState
import app.ui.kd_2

class ValueUpdater(val maxLength: Int, val target: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0, 1 -> {
            val state = target as MutableState<String>
            val newValue = p1 as String
            // An edit longer than maxLength or rejected by kd_2.b is dropped, so the state keeps
            // its previous text.
            if (newValue.length <= maxLength && kd_2.b(newValue)) {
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
