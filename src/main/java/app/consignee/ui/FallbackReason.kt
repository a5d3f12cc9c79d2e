/*
 * The requested value is ignored: the list toggles from the captured expanded, e.g. false writes
 * true. Nothing changes when canExpand is false.
 */
package app.consignee.ui

import androidx.compose.runtime.MutableState

/** A picker's onExpandedChange: a tap on the field opens or closes its list, while the list may open. */
class FallbackReason(
    private val canExpand: Boolean,
    private val expanded: Boolean,
    private val expandedState: MutableState<Any?>,
) : (Boolean) -> Unit {
    override fun invoke(requested: Boolean) {
        if (canExpand) {
            expandedState.value = !expanded
        }
    }
}
