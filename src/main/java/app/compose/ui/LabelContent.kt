/*
 * Composes a box node around styled content, with the caller's modifier extended by a block built
 * from iconState. The block is remembered and rebuilt only when iconState changes, so
 * recompositions reuse the same instance. The node is then created or reused and configured with a
 * top-start box policy, composition locals, a key hash and the modifier.
 * ContainerSupport.provideStyle fills it with spacing, textStyle and content.
 */
package app.compose.ui

import app.compose.Composer
import app.compose.ComposerEmpty
import app.compose.ComposerUtils
import app.compose.ObservableState
import app.coroutines.LayerBlock
import app.helpers.ComposeHelpers
import app.layout.BoxPolicies
import app.modifier.Alignment
import app.modifier.Modifier
import app.modifier.UiSupport
import app.node.NodeSetters
import app.text.TextStyle
import app.theme.AnimatedState

class LabelContent : Function3<Modifier, Composer, Int, Unit> {
    @JvmField
    val iconState: ObservableState<*>

    @JvmField
    val spacing: Long

    @JvmField
    val textStyle: TextStyle

    @JvmField
    val content: Function2<Composer, Int, Unit>

    constructor(
        iconState: AnimatedState,
        spacing: Long,
        textStyle: TextStyle,
        content: Function2<Composer, Int, Unit>
    ) {
        this.iconState = iconState
        this.spacing = spacing
        this.textStyle = textStyle
        this.content = content
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        modifier1: Modifier,
        composer: Composer,
        i: Int
    ) {
        var flags = i
        // When the caller left both bits under mask 6 clear, this checks the modifier itself and
        // records 4 if it changed or 2 if not, before the skip test reads the flags.
        if (flags and 6 == 0) {
            if (composer.changed(modifier1)) {
                flags = flags or 4
            } else {
                flags = flags or 2
            }
        }
        if (composer.skipOrNot(flags and 1, flags and 19 != 18)) {
            val observableState = iconState
            val changed = composer.changed(observableState)
            var iconPosition = composer.rememberedValue()
            // ComposerEmpty.VALUE marks an empty slot on first composition, so the block is
            // created then even though iconState has not changed.
            if (changed || iconPosition === ComposerEmpty.VALUE) {
                iconPosition = LayerBlock(observableState, 2)
                composer.updateRememberedValue(iconPosition)
            }
            val modifier: Modifier =
                androidx.compose.ui.graphics.a_2.a(modifier1, iconPosition as Function1<Any?, Unit>)
            val boxMeasure = BoxPolicies.measurePolicy(Alignment.TOP_START, false)
            val rememberComposition = ComposerUtils.currentCompositeKeyHash(composer)
            val currentCompositeLocalMap = composer.currentCompositionLocalMap()
            val materialize = UiSupport.materialize(composer, modifier)
            val factory = NodeSetters.CONSTRUCTOR
            composer.startReplaceableGroup()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            ComposerUtils.setNodeValue(composer, boxMeasure, NodeSetters.SET_MEASURE_POLICY)
            ComposerUtils.setNodeValue(composer, currentCompositeLocalMap, NodeSetters.SET_LOCALS)
            val setKeyHash = NodeSetters.SET_KEY_HASH
            // The key hash is written only on insertion or when the remembered hash differs.
            if (composer.inserting || composer.rememberedValue() != rememberComposition) {
                ComposeHelpers.updateCompositeKeyHash(rememberComposition, composer, rememberComposition, setKeyHash)
            }
            ComposerUtils.setNodeValue(composer, materialize, NodeSetters.SET_MODIFIER)
            // Runs after all the setters, so the content is composed inside the fully configured
            // node.
            ContainerSupport.provideStyle(spacing, textStyle, content, composer, 0)
            composer.endNode(true)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
