/*
 * Draws the messages screen and starts its side effects as a composable lambda whose kind depends
 * on the constructor used. Kind 0 reads the view model's current MessagesState. It emits a
 * full-size column holding a back button, a 30 dp spacer and an inner column padded 16 dp, and
 * that inner column hosts a LazyColumn filled by MessageListBuilder. It then launches two effects.
 * Kind 1 only calls app.ui.MessagesScreen with the same view model, navigator and onAction. Each
 * lambda handed to a child is remembered in a composer slot and is rebuilt only when the view
 * model, onAction or navigator instance changes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package chat.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Updater
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.LoweredPolicies
import app.compose.call
import app.effects.handleMessagesSideEffects
import app.ui.BackButton
import messagecontract.FallbackReason
import messagecontract.Forbidden
import veldetra.driver.sapost.R
import messagestate.MessagesState
import messages.MessagesViewModel
import app.snackbar.SnackBarUtil as AppNavigator

class MessagesScreen : (Any?, Any?) -> Any? {
    val kind: Int
    val viewModel: MessagesViewModel
    val navigator: AppNavigator
    val onAction: (Any?) -> Any?

    constructor(
        viewModel: MessagesViewModel,
        navigator: AppNavigator,
        onAction: (Any?) -> Any?,
        flags: Int,
    ) {
        // The four-argument constructor always yields the delegating form, and its flags argument
        // is not stored.
        kind = 1
        this.viewModel = viewModel
        this.navigator = navigator
        this.onAction = onAction
    }

    constructor(
        viewModel: MessagesViewModel,
        onAction: (Any?) -> Any?,
        navigator: AppNavigator,
    ) {
        // The three-argument constructor yields the form that emits the layout itself.
        kind = 0
        this.viewModel = viewModel
        this.onAction = onAction
        this.navigator = navigator
    }

    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = first as Composer
                val changed = second as Int
                // The low two bits of changed say whether the inputs may differ, and bit 0 forces
                // execution. With changed = 2, the first argument is false and bit 0 is clear, so
                // the composer may skip the body. With changed = 0, the first argument is true and
                // the body runs.
                val shouldRun = composer.shouldExecute((changed and 3) != 2, changed and 1)
                if (shouldRun) {
                    // The list shown is taken from this snapshot of the view model's state, read
                    // when the body runs.
                    val state = viewModel.state.value as MessagesState
                    val fillMaxSize = Modifier.fillMaxSize()
                    val verticalArrangement = Arrangement.Top
                    val horizontalAlignment = Alignment.Start

                    // Outer column: top bar, spacer, then the padded message list.
                    val outerPolicy = LoweredPolicies.column(verticalArrangement, horizontalAlignment, composer, 0)
                    val outerKeyHash = composer.compoundKeyHash
                    val outerLocals = composer.currentCompositionLocalMap
                    val outerModifier = composer.materialize(fillMaxSize)
                    val nodeFactory = ComposeUiNode.Constructor
                    // Node emission keeps a fixed order. Start the node, create it on first
                    // insertion or reuse it on recomposition, then set the measure policy,
                    // composition locals, key hash and modifier. The second endNode further down
                    // closes this node.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(outerPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(outerLocals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only on insertion or when it differs from the
                    // remembered one. The rememberedValue read here uses a slot, so the sequence
                    // of slot reads must stay the same from one composition to the next.
                    if (composer.inserting || composer.rememberedValue() != outerKeyHash) {
                        composer.updateRememberedValue(outerKeyHash); composer.apply(outerKeyHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(outerModifier, setModifier)

                    val title = composer.call { stringResource(R.string.messages) }
                    val backChanged = composer.changedInstance(viewModel)
                    // onBack sits in the next slot and is rebuilt only when the view model
                    // instance changes or the slot is still empty, so BackButton receives the same
                    // lambda across recompositions. Pressing back sends Forbidden to the view
                    // model.
                    var onBack = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (backChanged || onBack === empty) {
                        onBack = { viewModel.sendEvent(Forbidden) }
                        composer.updateRememberedValue(onBack)
                    }
                    composer.call { BackButton(title, onBack = onBack as () -> Unit) }
                    composer.call { Spacer(Modifier.height(30.dp)) }

                    // Inner column with horizontal padding.
                    val paddedFill = fillMaxSize.padding(horizontal = 16.dp)
                    val innerPolicy = LoweredPolicies.column(verticalArrangement, horizontalAlignment, composer, 0)
                    val innerKeyHash = composer.compoundKeyHash
                    val innerLocals = composer.currentCompositionLocalMap
                    val innerModifier = composer.materialize(paddedFill)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(innerPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(innerLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != innerKeyHash) {
                        composer.updateRememberedValue(innerKeyHash); composer.apply(innerKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(innerModifier, setModifier)
                    // MessageListBuilder kind 0 is a one-argument function, so the cast to a
                    // LazyListScope receiver lambda holds at runtime. It receives the messages
                    // from the state snapshot above.
                    composer.call { LazyColumn(content = MessageListBuilder(state.messages, 0) as LazyListScope.() -> Unit) }
                    // The first endNode closes the inner column and the second closes the outer
                    // one. Dropping either would nest later nodes under the wrong parent.
                    composer.endNode()
                    composer.endNode()

                    val effectVmChanged = composer.changedInstance(viewModel)
                    // Using or instead of || makes all three changed checks run. Each check
                    // records its value in the composer, so the slot order stays the same whatever
                    // the first result is.
                    val actionChanged = effectVmChanged or composer.changed(onAction)
                    val effectChanged = actionChanged or composer.changedInstance(navigator)
                    var sideEffect = composer.rememberedValue()
                    if (effectChanged || sideEffect === empty) {
                        sideEffect = suspend { handleMessagesSideEffects(viewModel, onAction, navigator) }
                        composer.updateRememberedValue(sideEffect)
                    }
                    // The constant key starts the effect when the screen enters composition, and
                    // recomposition does not restart it, even after a new sideEffect lambda is
                    // remembered.
                    composer.call { LaunchedEffect("viewModel_SideEffect") { (sideEffect as suspend () -> Unit)() } }

                    val launcherChanged = composer.changedInstance(viewModel)
                    var launcher = composer.rememberedValue()
                    if (launcherChanged || launcher === empty) {
                        // launcher sends FallbackReason. Because the effect below is keyed on
                        // Unit, it runs the launcher once each time the screen enters composition.
                        launcher = { viewModel.sendEvent(FallbackReason) }
                        composer.updateRememberedValue(launcher)
                    }
                    composer.call { LaunchedEffect(Unit) { (launcher as () -> Unit)() } }
                } else {
                    // When nothing changed, the composer keeps the group it emitted before.
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                val composer = first as Composer
                second as Int
                // Flag value 1 sets the force bit tested by "changed and 1" above, so the
                // delegated call does not skip.
                val flags = updateChangedFlags(1)
                app.ui.MessagesScreen(viewModel, navigator, onAction, composer, flags)
                return Unit
            }
        }
    }
}
