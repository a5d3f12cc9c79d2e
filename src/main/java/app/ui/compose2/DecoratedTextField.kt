/*
 * Draws a text field decoration by emitting Compose layout nodes directly. A row, spaced 8.dp and
 * vertically centred, holds an optional leading icon, a weighted box and an optional trailing
 * icon. Inside the weighted box, the placeholder and a second box holding the inner text field
 * overlap; the alignment code positions that second box. The class is itself a function of the
 * inner field, a composer and an int of flags. Each node follows the same steps: start, create or
 * reuse, set measure policy, locals, key hash and modifier, then end in reverse order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.compose2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.LoweredPolicies
import app.compose.call
import app.theme.TextStyles
import app.ui.components.AppText

class DecoratedTextField(
    val modifier: Modifier,
    val leadingIcon: ((Composer, Int) -> Unit)?,
    val alignment: Int,
    val trailingIcon: ((Composer, Int) -> Unit)?,
    val text: String,
    val isFocused: MutableState<Boolean>,
    val textColor: Color,
    val placeholderText: String
) : ((Composer, Int) -> Unit, Composer, Int) -> Unit {
    override fun invoke(innerTextField: (Composer, Int) -> Unit, composer: Composer, intValue: Int) {
        var i = intValue
        // If neither bit of 6 is set, one is chosen from the change check: 4 if innerTextField
        // differs from last time, else 2. For example, an incoming 0 with an unchanged lambda
        // becomes 2.
        if ((i and 6) == 0) {
            i = i or if (composer.changed(innerTextField)) 4 else 2
        }
        // The first argument is false only when the bits of 19 equal 18. For example, i = 2 gives
        // 2 and 19 = 2, so the body must run.
        if (composer.shouldExecute(
                (i and 19) != 18,
                i and 1
            )
        ) {
            // One fillMaxWidth modifier is shared by the row, the placeholder and the text field
            // box.
            val modifierFillMaxSize2: Modifier = Modifier.fillMaxWidth()
            val leadingIcon = leadingIcon
            val trailingIcon = trailingIcon
            // Row: leading icon, placeholder box, text field box, trailing icon
            val rowModifier: Modifier = modifier.then(modifierFillMaxSize2)
            val rowMeasurePolicy: MeasurePolicy = LoweredPolicies.row(
                Arrangement.spacedBy(8.dp),
                Alignment.CenterVertically,
                composer,
                54
            )
            val compositionContext: Int = composer.compoundKeyHash
            val compositionScope: CompositionLocalMap = composer.currentCompositionLocalMap
            val modifier4: Modifier = composer.materialize(rowModifier)
            val block = ComposeUiNode.Constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(block)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(rowMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(compositionScope, ComposeUiNode.SetResolvedCompositionLocals)
            val block2 = ComposeUiNode.SetCompositeKeyHash
            // The key hash is remembered and applied again only on insertion or when it differs,
            // so recomposition does no redundant update.
            if (composer.inserting || composer.rememberedValue() != compositionContext) {
                composer.updateRememberedValue(compositionContext); composer.apply(compositionContext, block2)
            }
            Updater<ComposeUiNode>(composer).set(modifier4, ComposeUiNode.SetModifier)
            // Each branch opens a replace group with its own key, and endReplaceGroup follows
            // either way. This keeps the group stack balanced and stops the icon branch's slots
            // from being reused for the empty branch.
            if (leadingIcon == null) {
                composer.startReplaceGroup(-1735067158)
            } else {
                composer.startReplaceGroup(-1735067157)
                leadingIcon.invoke(composer, 0)
            }
            composer.endReplaceGroup()
            // Only 5 and 6 move the field to the start or the end; 3 and every other value centre
            // it, for example 0 gives Center.
            val contentAlignment: Alignment = when (alignment) {
                5 -> Alignment.CenterStart
                6 -> Alignment.CenterEnd
                3 -> Alignment.Center
                else -> Alignment.Center
            }
            if (!(1.0f > 0.0)) {
                throw IllegalArgumentException("invalid weight; must be greater than zero")
            }
            // Weight 1 with fill true gives this box all the row width left after the icons and
            // spacing.
            val element = LayoutWeightElement(
                1.0f,
                true
            )
            // The weighted box centres its children whatever the alignment code; only the inner
            // text field box uses contentAlignment.
            val measurePolicyB: MeasurePolicy = maybeCachedBoxMeasurePolicy(
                Alignment.Center,
                false
            )
            val compositionContext2: Int =
                composer.compoundKeyHash
            val compositionScope2: CompositionLocalMap = composer.currentCompositionLocalMap
            val modifier5: Modifier = composer.materialize(element)
            // This box stays open while the text field box is nested inside it, so the placeholder
            // and the field overlap.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(block)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicyB, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(compositionScope2, ComposeUiNode.SetResolvedCompositionLocals)
            if (composer.inserting || composer.rememberedValue() != compositionContext2) {
                composer.updateRememberedValue(compositionContext2); composer.apply(compositionContext2, block2)
            }
            Updater<ComposeUiNode>(composer).set(modifier5, ComposeUiNode.SetModifier)
            // Placeholder is shown only while the field is empty and not focused
            if (text.length == 0 && !isFocused.value) {
                composer.startReplaceGroup(567530131)
                composer.call { AppText(
                    modifierFillMaxSize2,
                    placeholderText,
                    TextStyles.bodyStyle.copy(
                        textColor
                    ),
                    TextAlign.Center
                ) }
            } else {
                composer.startReplaceGroup(557853419)
            }
            composer.endReplaceGroup()
            val measurePolicyB3: MeasurePolicy = maybeCachedBoxMeasurePolicy(
                contentAlignment,
                false
            )
            val compositionContext3: Int =
                composer.compoundKeyHash
            val compositionScope3: CompositionLocalMap = composer.currentCompositionLocalMap
            val modifier6: Modifier = composer.materialize(modifierFillMaxSize2)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(block)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicyB3, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(compositionScope3, ComposeUiNode.SetResolvedCompositionLocals)
            if (composer.inserting || composer.rememberedValue() != compositionContext3) {
                composer.updateRememberedValue(compositionContext3); composer.apply(compositionContext3, block2)
            }
            Updater<ComposeUiNode>(composer).set(modifier6, ComposeUiNode.SetModifier)
            // Passes only the bits of i within 14, which include the flag set above; for example,
            // i = 2 passes 2.
            innerTextField.invoke(composer, i and 14)
            // The first endNode closes the text field box and the second closes the weighted box,
            // mirroring the order they were opened.
            composer.endNode()
            composer.endNode()
            if (trailingIcon == null) {
                composer.startReplaceGroup(-1733907541)
            } else {
                composer.startReplaceGroup(-1733907540)
                trailingIcon.invoke(composer, 0)
            }
            composer.endReplaceGroup()
            composer.endNode()
        } else {
            // When skipping is allowed, the previous output is kept and nothing inside is emitted
            // again.
            composer.skipToGroupEnd()
        }
    }
}
