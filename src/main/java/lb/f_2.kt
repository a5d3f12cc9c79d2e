/*
 * Long-running effect bodies that mirror one snapshot state into another. Kind 28 copies a bottom
 * sheet's offset into the target whenever the offset is known. Every other kind copies each new
 * value of a text state into the filter state, skipping the value present when collection starts.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package lb

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.drop
import kotlin.coroutines.Continuation

/**
 * A picker's effect (12): each text the user types after the first composition becomes the text its list
 * is filtered by. A sheet's effect (28): the sheet's offset from the top, as it moves, goes to the
 * second state.
 */
class f_2(
    private val textState: Any,
    private val filterState: State<Any?>,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            // requireOffset throws until the sheet has an offset. runCatching turns that into
            // null, and the collector skips null.
            28 -> snapshotFlow { runCatching { (textState as SheetState).requireOffset() }.getOrNull() }
                .collect { if (it != null) (filterState as MutableState<Any?>).value = it }
            else -> snapshotFlow { (textState as State<Any?>).value }.drop(1).collect { (filterState as MutableState<Any?>).value = it }
        }
    }
}
