package app.ui.compose2

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import app.layout.MeasurePolicy
import app.text.style.TrackingState
import app.theme.TextStyles
import checks.Preconditions
import unnamed.EncoderRegistry
import layout.ArrangementHolder
import layout.Box
import layout.RowLayout
import layout.RowMeasurePolicy
import node.ComposeUiNodeCompanion
import node.NodeSetter
import node.UiNodeFactory
import runtime.ComposeEffectHandler
import runtime.Composer
import runtime.CompositionScope
import runtime.MutableState
import ui.Alignment
import ui.AlignmentCompanion
import ui.Modifier
import ui.ModifierChain
import widgets.AppText

/**
 * Decoration that receives the inner text field. It lays out a row spaced by 8: an optional
 * leading icon, a weighted area where the placeholder and the field share space, and an optional
 * trailing icon.
 */
class DecoratedTextField(
    val modifier: Modifier,
    val leadingIcon: ((Composer, Int) -> Unit)?,
    val alignment: Int,
    val trailingIcon: ((Composer, Int) -> Unit)?,
    val text: String,
    val isFocused: MutableState<Boolean>,
    val textColor: Long,
    val placeholderText: String
) : ((Composer, Int) -> Unit, Composer, Int) -> Unit {
    /**
     * Runs only when something changed or the composer requires it; otherwise skipToGroupEnd keeps
     * the previous output.
     */
    override fun invoke(innerTextField: (Composer, Int) -> Unit, composer: Composer, intValue: Int) {
        var i = intValue
        if ((i and 6) == 0) {
            // Bits under mask 6 supplied by the caller take precedence; innerTextField is compared
            // here only when both are clear.
            i = i or if (composer.changed(innerTextField)) 4 else 2
        }
        if (composer.shouldExecute(
                i and 1,
                (i and 19) != 18
            )
        ) {
            // One fill modifier is reused for the row, the placeholder text and the field's box.
            val modifierFillMaxSize2: FillElement = androidx.compose.foundation.layout.c_2.a
            val leadingIcon = leadingIcon
            val trailingIcon = trailingIcon
            // Row: leading icon, placeholder box, text field box, trailing icon
            val rowModifier: Modifier = modifier.then(modifierFillMaxSize2)
            val rowMeasurePolicy: RowMeasurePolicy = RowLayout.measurePolicy(
                ArrangementHolder.spacedBy(8),
                AlignmentCompanion.centerVertically,
                composer,
                54
            )
            val compositionContext: Int = ComposeEffectHandler.compositeKeyHash(composer)
            val compositionScope: CompositionScope = composer.currentCompositionLocals()
            val modifier4: Modifier = ModifierChain.materialize(composer, rowModifier)
            val block: UiNodeFactory = ComposeUiNodeCompanion.nodeFactory
            // Each startReusableNode is closed by an end(true) in reverse order: first the field
            // box, then the weighted box, then the row.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(block)
            } else {
                composer.useNode()
            }
            ComposeEffectHandler.set(composer, rowMeasurePolicy, ComposeUiNodeCompanion.setMeasurePolicy)
            ComposeEffectHandler.set(composer, compositionScope, ComposeUiNodeCompanion.setCompositionLocals)
            val block2: NodeSetter = ComposeUiNodeCompanion.setCompositeKeyHash
            // The hash is written only on insert or when it differs from the remembered value, so
            // unchanged passes leave the node alone.
            if (composer.inserting || composer.rememberedValue() != compositionContext) {
                EncoderRegistry.updateCompositeKeyHash(compositionContext, composer, compositionContext, block2)
            }
            ComposeEffectHandler.set(composer, modifier4, ComposeUiNodeCompanion.setModifier)
            // Each branch has its own group key, and an empty group is still opened when the icon
            // is null, so adding or removing the icon replaces only this group.
            if (leadingIcon == null) {
                composer.startReplaceGroup(-1735067158)
            } else {
                composer.startReplaceGroup(-1735067157)
                leadingIcon.invoke(composer, 0)
            }
            composer.end(false)
            // Only 5 and 6 pick start and end; 3 and every other value centre the field.
            val contentAlignment: Alignment = when (alignment) {
                5 -> AlignmentCompanion.start
                6 -> AlignmentCompanion.end
                3 -> AlignmentCompanion.center
                else -> AlignmentCompanion.center
            }
            if (!(1.0f > 0.0)) {
                Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
            }
            // Weight 1 with fill takes all row width left after the icons and the spacing.
            val element = LayoutWeightElement(
                1.0f,
                true
            )
            // The placeholder box always centres its content, whatever alignment is.
            val measurePolicyB: MeasurePolicy = Box.measurePolicy(
                AlignmentCompanion.center,
                false
            )
            val compositionContext2: Int =
                ComposeEffectHandler.compositeKeyHash(
                    composer
                )
            val compositionScope2: CompositionScope = composer.currentCompositionLocals()
            val modifier5: Modifier = ModifierChain.materialize(composer, element)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(block)
            } else {
                composer.useNode()
            }
            ComposeEffectHandler.set(composer, measurePolicyB, ComposeUiNodeCompanion.setMeasurePolicy)
            ComposeEffectHandler.set(composer, compositionScope2, ComposeUiNodeCompanion.setCompositionLocals)
            if (composer.inserting || composer.rememberedValue() != compositionContext2) {
                EncoderRegistry.updateCompositeKeyHash(compositionContext2, composer, compositionContext2, block2)
            }
            ComposeEffectHandler.set(composer, modifier5, ComposeUiNodeCompanion.setModifier)
            // Placeholder is shown only while the field is empty and not focused
            if (text.length == 0 && !isFocused.value) {
                composer.startReplaceGroup(567530131)
                AppText.render(
                    modifierFillMaxSize2,
                    placeholderText,
                    TrackingState.copyOf(
                        TextStyles.bodyStyle,
                        textColor,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        0L,
                        null,
                        null,
                        16777214
                    ),
                    3,
                    0,
                    0,
                    composer,
                    6,
                    48
                )
            } else {
                composer.startReplaceGroup(557853419)
            }
            composer.end(false)
            // Opened before the weighted box is closed, so the field sits inside it, layered over
            // the placeholder; alignment applies only here.
            val measurePolicyB3: MeasurePolicy = Box.measurePolicy(
                contentAlignment,
                false
            )
            val compositionContext3: Int =
                ComposeEffectHandler.compositeKeyHash(
                    composer
                )
            val compositionScope3: CompositionScope = composer.currentCompositionLocals()
            val modifier6: Modifier = ModifierChain.materialize(composer, modifierFillMaxSize2)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(block)
            } else {
                composer.useNode()
            }
            ComposeEffectHandler.set(composer, measurePolicyB3, ComposeUiNodeCompanion.setMeasurePolicy)
            ComposeEffectHandler.set(composer, compositionScope3, ComposeUiNodeCompanion.setCompositionLocals)
            if (composer.inserting || composer.rememberedValue() != compositionContext3) {
                EncoderRegistry.updateCompositeKeyHash(compositionContext3, composer, compositionContext3, block2)
            }
            ComposeEffectHandler.set(composer, modifier6, ComposeUiNodeCompanion.setModifier)
            // Passes on only the bits under mask 14 of the flags computed above.
            innerTextField.invoke(composer, i and 14)
            composer.end(true)
            composer.end(true)
            if (trailingIcon == null) {
                composer.startReplaceGroup(-1733907541)
            } else {
                composer.startReplaceGroup(-1733907540)
                trailingIcon.invoke(composer, 0)
            }
            composer.end(false)
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
