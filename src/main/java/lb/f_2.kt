package lb

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.drop
import kotlin.coroutines.Continuation

/**
 * A picker's effect (12): each text the user types after the first composition becomes the text its list
 * is filtered by.
 */
class f_2(
    private val textState: State<Any?>,
    private val filterState: State<Any?>,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            else -> snapshotFlow { textState.value }.drop(1).collect { (filterState as MutableState<Any?>).value = it }
        }
    }
}
