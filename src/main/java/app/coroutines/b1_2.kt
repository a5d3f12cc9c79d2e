/*
 * Supplies a picker's fresh MutableState on each call, with its starting value chosen by kind.
 */
package app.coroutines

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Initial states of a picker, from its shown text: 23 the typed text (starts as the shown text), 24 the
 * text its list is filtered by (starts empty: the whole list).
 */
class b1_2(private val queryState: MutableState<Any?>, private val kind: Int) : () -> MutableState<Any?> {
    override fun invoke(): MutableState<Any?> = when (kind) {
        // A null shown text starts as an empty string. Shown text "abc" starts as "abc".
        23 -> mutableStateOf(queryState.value ?: "")
        else -> mutableStateOf("")
    }
}
