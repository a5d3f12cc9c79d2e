package chat.ui

import androidx.compose.foundation.layout.FillElement
import callbacks.ViewModelCallback
import veldetra.driver.sapost.R
import components.MessageLists
import components.MessageScreens
import components.Texts
import components.TopBars
import e2.q_2
import e2.x_2
import effects.ViewModelEffect
import launchers.ViewModelLauncher
import messagestate.MessagesState
import messages.MessagesViewModel
import navigation.AppNavigator
import unnamed.CompositionHelpers

/**
 * Kind 0 composes the screen body directly. Kind 1 hands the same dependencies to
 * MessageScreens.messagesScreen.
 */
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
        // The flags argument is not stored; this constructor only selects kind 1.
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
        kind = 0
        this.viewModel = viewModel
        this.onAction = onAction
        this.navigator = navigator
    }

    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = first as q_2
                val changed = second as Int
                // The second argument is false only when the low two bits of changed equal 2. When
                // shouldRun is false, composer.Q() runs instead of emitting anything.
                val shouldRun = composer.N(changed and 1, (changed and 3) != 2)
                if (shouldRun) {
                    val state = viewModel.state.value as MessagesState
                    val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
                    val verticalArrangement = k1.i_2.c
                    val horizontalAlignment = q2.c_2.m

                    // Outer column: top bar, spacer, then the padded message list.
                    val outerPolicy = k1.s_2.a(verticalArrangement, horizontalAlignment, composer, 0)
                    val outerKeyHash = x_2.p(composer)
                    val outerLocals = composer.l()
                    val outerModifier = q2.a_2.c(composer, fillMaxSize)
                    val nodeFactory = p3.i_2.b
                    composer.Z()
                    // When composer.S is set, a node is created from nodeFactory; otherwise j0 is
                    // called. The setters below run after either path.
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = p3.i_2.e
                    x_2.y(composer, outerPolicy, setMeasurePolicy)
                    val setLocals = p3.i_2.d
                    x_2.y(composer, outerLocals, setLocals)
                    val setKeyHash = p3.i_2.f
                    // The key hash is written on creation or when the stored value differs, so an
                    // unchanged recomposition skips the write.
                    if (composer.S || composer.K() != outerKeyHash) {
                        CompositionHelpers.updateCompositeKeyHash(outerKeyHash, composer, outerKeyHash, setKeyHash)
                    }
                    val setModifier = p3.i_2.c
                    x_2.y(composer, outerModifier, setModifier)

                    val title = Texts.stringOf(R.string.messages, composer)
                    // The back callback is cached in a composer slot. It is rebuilt only when
                    // viewModel changed or the slot still holds the marker e2.l_2.a.
                    val backChanged = composer.h(viewModel)
                    var onBack = composer.K()
                    val empty = e2.l_2.a
                    if (backChanged || onBack === empty) {
                        onBack = ViewModelCallback(7, viewModel)
                        composer.g0(onBack)
                    }
                    TopBars.topBar(title, false, onBack as () -> Any?, composer, 0, 2)
                    k1.c_2.a(composer, androidx.compose.foundation.layout.c_2.d(q2.o_2.b, 30f))

                    // Inner column with horizontal padding.
                    val paddedFill = androidx.compose.foundation.layout.a_2.m(fillMaxSize, 16f, 0.0f, 2)
                    val innerPolicy = k1.s_2.a(verticalArrangement, horizontalAlignment, composer, 0)
                    val innerKeyHash = x_2.p(composer)
                    val innerLocals = composer.l()
                    val innerModifier = q2.a_2.c(composer, paddedFill)
                    composer.Z()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    x_2.y(composer, innerPolicy, setMeasurePolicy)
                    x_2.y(composer, innerLocals, setLocals)
                    if (composer.S || composer.K() != innerKeyHash) {
                        CompositionHelpers.updateCompositeKeyHash(innerKeyHash, composer, innerKeyHash, setKeyHash)
                    }
                    x_2.y(composer, innerModifier, setModifier)
                    MessageLists.messageList(state.messages, composer, 0)
                    // The two p(true) calls close the inner column and then the outer one,
                    // matching the two Z() openings.
                    composer.p(true)
                    composer.p(true)

                    val effectVmChanged = composer.h(viewModel)
                    // A change to viewModel, onAction or navigator rebuilds the effect. Using or
                    // instead of || makes all three composer checks run every time.
                    val actionChanged = effectVmChanged or composer.f(onAction)
                    val effectChanged = actionChanged or composer.h(navigator)
                    var sideEffect = composer.K()
                    if (effectChanged || sideEffect === empty) {
                        sideEffect = ViewModelEffect(viewModel, onAction, navigator, null, 29)
                        composer.g0(sideEffect)
                    }
                    x_2.e(composer, "viewModel_SideEffect", sideEffect as (Any?, Any?) -> Any?)

                    // The launcher is cached the same way, but it depends only on viewModel.
                    val launcherChanged = composer.h(viewModel)
                    var launcher = composer.K()
                    if (launcherChanged || launcher === empty) {
                        launcher = ViewModelLauncher(viewModel, null, 8)
                        composer.g0(launcher)
                    }
                    x_2.e(composer, Unit, launcher as (Any?, Any?) -> Any?)
                } else {
                    composer.Q()
                }
                return Unit
            }

            else -> {
                val composer = first as q_2
                second as Int
                val flags = x_2.B(1)
                MessageScreens.messagesScreen(viewModel, navigator, onAction, composer, flags)
                return Unit
            }
        }
    }
}
