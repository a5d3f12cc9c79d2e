/*
 * A single function object with two behaviours, picked by which public constructor built it: the
 * argument order alone tells the two apart.
 */
package app.compose

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState

class TextFieldActionHandler private constructor(
    val mode: Int,
    val textState: MutableState<String>,
    val onValueChange: (String) -> Unit
) : (Any?) -> Unit {

    constructor(
        textState: MutableState<String>,
        onValueChange: (String) -> Unit
    ) : this(1, textState, onValueChange)

    // Keyboard action: hands the current text to the callback
    constructor(
        onValueChange: (String) -> Unit,
        textState: MutableState<String>
    ) : this(0, textState, onValueChange)

    /**
     * An argument of the wrong type for the mode throws on the cast.
     */
    override fun invoke(any: Any?) {
        when (mode) {
            0 -> {
                any as KeyboardActionScope
                onValueChange.invoke(textState.value)
            }
            else -> {
                val value = any as String
                // The state is written before the callback runs, so the callback already sees the
                // new text in textState.
                textState.value = value
                onValueChange.invoke(value)
            }
        }
    }

}
