/*
 * Three composable bodies sit behind one two-argument function type, chosen by kind. Kind 0 emits
 * a column node with a styled modifier. Kind 1 hosts a subcompose layout whose measure policy is
 * remembered. Kind 2 emits a top-start box whose modifier wraps a ModifierLambda over a content
 * state. Kinds 0 and 2 emit their node in the same order: measure policy, composition locals, key
 * hash when needed, modifier, then content. The value and callback slots mean different things per
 * kind, so the constructor used decides how invoke casts them.
 */
package app.coroutines

import app.support.ComposeContentLambda
import androidx.compose.foundation.layout.FillElement
import app.ui.ModifierUtils
import e1.ContentState
import e2.ComposeDefaults
import e2.ComposeEffectHandler
import e2.Composer
import f1.Style
import k1.ArrangementHolder
import k1.BoxLayouts
import k1.ColumnScopeInstance
import k1.IntrinsicSize
import k1.RowColumnLayouts
import m2.ComposableLambda
import app.layout.Layouts
import p3.ComposeUiNodeCompanion
import q2.AlignmentCompanion
import q2.LambdaModifier
import q2.ModifierChain
import q2.ModifierMaterializer
import unnamed.ComposeHelpers

/**
 * The primary constructor is private; each secondary constructor fixes one kind, and any kind
 * other than 0 or 1 runs the box branch.
 */
class LayoutLambda private constructor(
    val kind: Int,
    val value: Any?,
    val content: ComposableLambda,
    val callback: Any?
) : (Any?, Any?) -> Any? {

    /**
     * Kind 2: value holds the content state, and callback holds the ContentScope that later
     * becomes the content's receiver.
     */
    constructor(state: ContentState, content: ComposableLambda, scope: ContentScope) : this(2, state, content, scope)

    /**
     * Kind 1: value is the two-argument lambda and callback the three-argument one; both are
     * handed on to ComposeContentLambda.
     */
    constructor(
        content: ComposableLambda,
        value: (Any?, Any?) -> Any?,
        callback: (Any?, Any?, Any?) -> Any?
    ) : this(1, value, content, callback)

    /**
     * Kind 0: value holds the modifier chain, and callback holds the Style rather than a lambda.
     */
    constructor(modifier: ModifierChain, style: Style, content: ComposableLambda) : this(0, modifier, content, style)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                val flags = (p2 as Number).toInt()
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // The given modifier goes through a_2.m with LayoutDefaults.height, then
                    // through a_2.p, and the Style is applied to that result.
                    val modifier = androidx.compose.foundation.layout.a_2
                        .m(value as ModifierChain, 0.0f, LayoutDefaults.height, 1)
                    val vertical = IntrinsicSize.Min
                    val paint = ModifierUtils
                        .applyStyle(
                            androidx.compose.foundation.layout.a_2
                                .p(modifier), callback as Style
                        )
                    val arrangement = RowColumnLayouts.columnMeasurePolicy(
                        ArrangementHolder.Top,
                        AlignmentCompanion.Start,
                        composer,
                        0
                    )
                    val setter = ComposeEffectHandler.currentCompositeKeyHash(composer)
                    val localCompositionHolder = composer.currentCompositionLocalMap()

                    val applier = ModifierMaterializer.materialize(composer, paint)

                    val constructor = ComposeUiNodeCompanion.Constructor

                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    ComposeEffectHandler.set(composer, arrangement, ComposeUiNodeCompanion.SetMeasurePolicy)
                    ComposeEffectHandler.set(
                        composer,
                        localCompositionHolder,
                        ComposeUiNodeCompanion.SetResolvedCompositionLocals
                    )
                    val setCompositeKeyHash = ComposeUiNodeCompanion.SetCompositeKeyHash
                    // The key hash is reapplied only on insertion or when the remembered value
                    // differs from the current one.
                    if (composer.inserting || composer.rememberedValue() != setter) {
                        ComposeHelpers.updateCompositeKeyHash(setter, composer, setter, setCompositeKeyHash)
                    }
                    ComposeEffectHandler.set(composer, applier, ComposeUiNodeCompanion.SetModifier)
                    // The content receives ColumnScopeInstance and changed flags 6, and end(true)
                    // closes the node started above.
                    content.invoke(ColumnScopeInstance, composer, 6)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val composer = p1 as Composer
                val flags = (p2 as Number).toInt()
                val callback = callback as (Any?, Any?, Any?) -> Any?
                val value = value as (Any?, Any?) -> Any?

                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    val paint: FillElement = androidx.compose.foundation.layout.c_2.a
                    // The three changed calls are joined with or rather than ||, so every call
                    // runs and updates its stored value each time, even after an earlier one has
                    // already reported a change.
                    val remember = composer.changed(content) or composer.changed(value) or composer.changed(callback)
                    var invoke = composer.rememberedValue()
                    // The measure policy is rebuilt only when one of its inputs changed
                    if (remember || invoke == ComposeDefaults.Empty) {
                        invoke =
                            ComposeContentLambda(content, value, callback, 2)
                        composer.updateRememberedValue(invoke)
                    }
                    // The layout uses the FillElement from c_2.a, the remembered lambda as its
                    // measure policy, and 6 and 0 as flags.
                    Layouts.subcomposeLayout(
                        paint,
                        invoke as (Any?, Any?) -> Any?,
                        composer,
                        6,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }

            }
            else -> {

                val composer = p1 as Composer
                val flags = (p2 as Number).toInt()
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    val row = value as ContentState
                    // The box's modifier is a LambdaModifier around ModifierLambda kind 3, which
                    // holds the content state.
                    val paint = ModifierLambda(3, row)
                    val modifier = LambdaModifier(paint)
                    val scope = callback as ContentScope
                    val inset = BoxLayouts.boxMeasurePolicy(AlignmentCompanion.TopStart, false)
                    val compKey = ComposeEffectHandler.currentCompositeKeyHash(composer)
                    val localMap = composer.currentCompositionLocalMap()

                    val md = ModifierMaterializer.materialize(composer, modifier)
                    val factory = ComposeUiNodeCompanion.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeEffectHandler.set(composer, inset, ComposeUiNodeCompanion.SetMeasurePolicy)
                    ComposeEffectHandler.set(composer, localMap, ComposeUiNodeCompanion.SetResolvedCompositionLocals)
                    val mutableState = ComposeUiNodeCompanion.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compKey) {
                        ComposeHelpers.updateCompositeKeyHash(
                            compKey,
                            composer,
                            compKey,
                            mutableState
                        )
                    }
                    ComposeEffectHandler.set(composer, md, ComposeUiNodeCompanion.SetModifier)
                    // The content runs with the constructor's ContentScope as its receiver,
                    // followed by end(true) to close the box node.
                    content.invoke(scope, composer, 6)
                    composer.end(true)

                } else {
                    composer.skipToGroupEnd()
                }
            }
        }

        // Every kind returns Unit; the emitted nodes are the only effect.
        return Unit
    }
}
