/*
 * A suspend function object that copies a non-empty text into a string state only when the two
 * differ.
 */
package app.compose

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class ValueSyncCoroutine(val text: String, val state: MutableState<String>, val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (text.length > 0 && state.value != text) {
            state.value = text
        }
    }
}
