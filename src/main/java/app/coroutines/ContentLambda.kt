/*
 * Emits one layout node whose children are the wrapped composable content, laid out as a column
 * for kind 0 and as a top-start box for any other kind. invoke spells out Compose node emission by
 * hand: it builds the measure policy, starts a reusable node, and creates or reuses it. It then
 * sets the policy, composition locals, key hash and modifier, runs the content and ends the node.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import androidx.compose.runtime.Updater
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.Arrangement as ArrangementHolder
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.ColumnScopeInstance
import app.compose.LoweredPolicies as RowColumnLayouts
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.Alignment.Companion as AlignmentCompanion
import androidx.compose.ui.Modifier.Companion as ModifierCompanion
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode.Companion as ComposeUiNodeCompanion

class ContentLambda(
    content: ComposableLambda,
    kind: Int
) : (Any?, Any?) -> Any? {
    val kind: Int = kind
    val content: ComposableLambda = content

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val flags = (p2 as Number).toInt()
        // When the low two bits of flags equal 2 the arguments are unchanged, so the composer may
        // skip the whole body through skipToGroupEnd.
        if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
            // Kind 0 lays the content out as a column, any other kind as a box
            val measurePolicy = if (kind == 0) RowColumnLayouts.column(
                ArrangementHolder.Top,
                AlignmentCompanion.Start,
                composer,
                0
            ) else maybeCachedBoxMeasurePolicy(AlignmentCompanion.TopStart, false)
            val compositionKey = composer.compoundKeyHash
            val subcomposition = composer.currentCompositionLocalMap
            val func = composer.materialize(ModifierCompanion)

            val annotatedStrings = ComposeUiNodeCompanion.Constructor

            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(annotatedStrings)
            } else {
                composer.useNode()
            }

            Updater<ComposeUiNode>(
                composer).set(
                measurePolicy,
                ComposeUiNodeCompanion.SetMeasurePolicy
            )
            Updater<ComposeUiNode>(composer).set(subcomposition, ComposeUiNodeCompanion.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNodeCompanion.SetCompositeKeyHash

            // The key hash is written only on insertion or when it differs from the remembered
            // one, so it is not reapplied on every recomposition.
            if (composer.inserting
                || composer.rememberedValue() != compositionKey
            ) {
                composer.updateRememberedValue(
                    compositionKey)
                composer.apply(
                    compositionKey,
                    setCompositeKeyHash
                )
            }
            Updater<ComposeUiNode>(composer).set(func, ComposeUiNodeCompanion.SetModifier)
            // Column content receives ColumnScopeInstance and changed flags 6, while box content
            // receives only the composer and 0.
            if (kind == 0) content.invoke(ColumnScopeInstance, composer, 6)
            else content.invoke(
                composer,
                0
            )
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
