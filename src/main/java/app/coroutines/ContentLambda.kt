package app.coroutines

import e2.ComposeEffectHandler
import e2.Composer
import k1.ArrangementHolder
import k1.BoxLayouts
import k1.ColumnScopeInstance
import k1.RowColumnLayouts
import m2.ComposableLambda
import p3.ComposeUiNodeCompanion
import q2.AlignmentCompanion
import q2.ModifierCompanion
import q2.ModifierMaterializer
import unnamed.ComposeHelpers

/**
 * Kind 0 lays content out in a top-start column with the column scope. Any other kind uses a
 * top-start box, and content runs with no receiver.
 */
class ContentLambda(
    content: ComposableLambda,
    kind: Int
) : (Any?, Any?) -> Any? {
    val kind: Int = kind
    val content: ComposableLambda = content

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val flags = (p2 as Number).toInt()
        if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
            // Kind 0 lays the content out as a column, any other kind as a box
            val measurePolicy = if (kind == 0) RowColumnLayouts.columnMeasurePolicy(
                ArrangementHolder.Top,
                AlignmentCompanion.Start,
                composer,
                0
            ) else BoxLayouts.boxMeasurePolicy(AlignmentCompanion.TopStart, false)
            val compositionKey = ComposeEffectHandler.currentCompositeKeyHash(composer)
            val subcomposition = composer.currentCompositionLocalMap()
            // Only the bare modifier companion is materialized, so the node gets no extra
            // modifier.
            val func = ModifierMaterializer.materialize(composer, ModifierCompanion)

            val annotatedStrings = ComposeUiNodeCompanion.Constructor

            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(annotatedStrings)
            } else {
                composer.useNode()
            }

            ComposeEffectHandler.set(
                composer,
                measurePolicy,
                ComposeUiNodeCompanion.SetMeasurePolicy
            )
            ComposeEffectHandler.set(composer, subcomposition, ComposeUiNodeCompanion.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNodeCompanion.SetCompositeKeyHash

            // Like the node creation above, the key hash is written only on insertion or when it
            // differs from the remembered value.
            if (composer.inserting
                || composer.rememberedValue() != compositionKey
            ) {
                ComposeHelpers.updateCompositeKeyHash(
                    compositionKey,
                    composer,
                    compositionKey,
                    setCompositeKeyHash
                )
            }
            ComposeEffectHandler.set(composer, func, ComposeUiNodeCompanion.SetModifier)
            // The two invoke forms differ. The column passes the scope and 6 as flags, while the
            // box passes only the composer and 0.
            if (kind == 0) content.invoke(ColumnScopeInstance, composer, 6)
            else content.invoke(
                composer,
                0
            )
            // Closes the node opened by startReusableNode, whichever kind ran.
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
