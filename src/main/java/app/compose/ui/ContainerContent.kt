/*
 * Emits one layout node for a container. When the composer does not skip, it builds a modifier
 * chain whose draw step captures a live reference to valueState's value together with shape and
 * the theme's shape. It then creates or reuses a box node measured from the top-start corner. The
 * node's measure policy, composition locals, key hash and materialized modifier are written in
 * that order before content runs, so the children content emits land inside this node. When the
 * composer reports nothing changed, the whole group is skipped.
 */
package app.compose.ui

import app.compose.Composer
import app.compose.ComposerUtils
import app.compose.MutableState
import app.coroutines.ContainerDefaults
import app.coroutines.ThemeShapes
import app.coroutines.TripleLambda
import app.helpers.ComposeHelpers
import app.lambda.ComposableLambda
import app.layout.BoxPolicies
import app.layout.LayoutShape
import app.modifier.Alignment
import app.modifier.EmptyModifier
import app.modifier.UiSupport
import app.node.NodeSetters

class ContainerContent : Function2<Composer, Int, Unit> {
    @JvmField
    val valueState: MutableState<*>

    @JvmField
    val theme: ThemeShapes

    @JvmField
    val shape: LayoutShape

    @JvmField
    val content: ComposableLambda

    constructor(valueState: MutableState<*>, theme: ThemeShapes, shape: LayoutShape, content: ComposableLambda
    ) {
        this.valueState = valueState
        this.theme = theme
        this.shape = shape
        this.content = content
    }

    override fun invoke(composer: Composer, i: Int) {
        // The low flag bits passed by the caller decide whether the body recomposes; otherwise the
        // group is skipped and content is not invoked.
        if (composer.skipOrNot(i and 1, i and 3 != 2)) {
            val modifier = androidx.compose.ui.layout.a_2.c(EmptyModifier.INSTANCE, "Container")
            // A property reference is captured rather than the current value, so each later read
            // through it sees whatever valueState holds at that moment.
            val valueRef =
                ContainerValueRef(valueState, MutableState::class.java, "value", "getValue()Ljava/lang/Object;", 0)
            val themeShape = ContainerSupport.shapeOf(theme)
            val defaultSize = ContainerDefaults.SIZE
            val modifier1 = androidx.compose.ui.draw.a_2.c(modifier, TripleLambda(valueRef, shape, themeShape, 1))

            val boxMeasure = BoxPolicies.measurePolicy(Alignment.TOP_START, true)
            val rememberComposition = ComposerUtils.currentCompositeKeyHash(composer)
            val currentCompositeLocalMap = composer.currentCompositionLocalMap()
            val materialize = UiSupport.materialize(composer, modifier1)
            val factory = NodeSetters.CONSTRUCTOR
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            // These setters write to the node just created or reused, so they must follow
            // createNode or useNode and come before content emits children.
            ComposerUtils.setNodeValue(composer, boxMeasure, NodeSetters.SET_MEASURE_POLICY)
            ComposerUtils.setNodeValue(composer, currentCompositeLocalMap, NodeSetters.SET_LOCALS)
            val setKeyHash = NodeSetters.SET_KEY_HASH
            // The key hash is rewritten only on first insertion or when the remembered hash
            // differs, so most recompositions do not update the node.
            if (composer.inserting || composer.rememberedValue() != rememberComposition) {
                ComposeHelpers.updateCompositeKeyHash(rememberComposition, composer, rememberComposition, setKeyHash)
            }
            ComposerUtils.setNodeValue(composer, materialize, NodeSetters.SET_MODIFIER)
            content.invoke(composer, 0)
            composer.endNode(true)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
