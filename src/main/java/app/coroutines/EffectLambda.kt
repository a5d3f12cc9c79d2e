/*
 * Selects one of several small callbacks by selector, with the captured values and flag fixed at
 * construction and cast per kind on each invoke. The kinds fill a node's accessibility semantics,
 * attach a lifecycle observer to a back stack entry, forward a model, or mirror focus into two
 * state holders.
 */
package app.coroutines

import androidx.lifecycle.p0_2
import app.effects.EffectDisposer
import app.focus.FocusStatus
import app.focus.FocusStatusImpl
import app.focusstate.KeyboardStates
import app.navhost.EntryLifecycleObserver
import app.navigation.BackStackEntry
import app.runtime.MutableValue
import app.semantics.ActionKeys
import app.semantics.LabeledAction
import app.semantics.NodeRole
import app.semantics.SemanticPropertyKeys
import app.semantics.SemanticsReceiver
import veldetra.app.domain.model.util.timeDifference.TimeDifferenceModel

/**
 * Function object whose body is picked by [selector]; each body works on the captured
 * [first] and [second] values, the [flag] and the argument passed to [invoke].
 */
class EffectLambda(
    val selector: Int,
    val first: Any?,
    val second: Any?,
    val flag: Boolean,
) : (Any?) -> Any? {

    /**
     * Stores the entry in first and the entries in second, under selector 1.
     */
    constructor(entry: BackStackEntry, entries: List<*>, flag: Boolean) : this(1, entry, entries, flag)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Any?): Any? {
        when (selector) {
            0 -> {
                val description = first as String
                val target = second as ClickTarget
                val semantics = it as SemanticsReceiver
                // The role is set only when flag is true; the click action and description are
                // always set.
                if (flag) {
                    SemanticPropertyKeys.role.setValue(semantics, NodeRole(0))
                }
                val clickAction = p0_2(4, target)
                semantics.set(ActionKeys.nodeAction, LabeledAction(null, clickAction))
                SemanticPropertyKeys.description.setValue(semantics, description)
                return Unit
            }
            1 -> {
                val entry = first as BackStackEntry
                val entries = second as List<*>
                val observer = EntryLifecycleObserver(entry, entries, flag)
                entry.lifecycleHolder.lifecycle.addObserver(observer)
                // This is the only kind that returns something other than Unit: a disposer built
                // from the same entry and observer.
                return EffectDisposer(4, entry, observer)
            }
            2 -> {
                val onChange = first as (Any?) -> Any?
                val model = second as TimeDifferenceModel
                // The invoke argument is ignored here.
                if (!flag) {
                    onChange.invoke(model)
                }
                return Unit
            }
            else -> {
                val isFocused = first as MutableValue<Boolean>
                val keyboardState = second as MutableValue<Boolean>
                val focusStatus = it as FocusStatus
                // Any other FocusStatus implementation throws ClassCastException here.
                val status = focusStatus as FocusStatusImpl
                isFocused.setValue(status.isFocused())
                // When focused with flag false, the keyboard state is left as it was; losing focus
                // always sets it to false.
                if (status.isFocused() && flag) {
                    KeyboardStates.update(keyboardState, true)
                } else if (!status.isFocused()) {
                    KeyboardStates.update(keyboardState, false)
                }
                return Unit
            }
        }
    }
}
