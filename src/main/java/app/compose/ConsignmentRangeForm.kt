/*
 * Renders a card for entering the start and end of a consignment range, written directly against
 * the composer. A padded, rounded column on the surface colour holds a title, a start column, an
 * end column, at most one error line, and a row with dismiss and confirm buttons. The two texts
 * come from the `startValue` and `endValue` states. The change handlers, done handlers and confirm
 * click are kept in remembered slots and rebuilt only when `maxLength`, `onFieldDone` or
 * `onConfirm` change, or on first composition. Every node opened with `startReusableNode` is
 * closed by a matching `endNode`, and remembered slots must be read in the same order on every
 * pass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.compose

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.coroutines.j1_2
import app.coroutines.x3_2
import app.theme.TextStyles
import app.ui.components.AppText
import veldetra.driver.sapost.R

/**
 * Field texts arrive as untyped mutable states, and `invoke` reads them back as `String`.
 */
private typealias z0_2 = MutableState<Any?>

/**
 * Each instance carries one set of flags and callbacks. The four error flags are independent, but
 * only the first true one, in the order length, format, order, range-too-large, is displayed.
 */
class ConsignmentRangeForm(
    @JvmField val showLengthError: Boolean,
    @JvmField val maxLength: Int,
    @JvmField val showFormatError: Boolean,
    @JvmField val showOrderError: Boolean,
    @JvmField val showRangeTooLargeError: Boolean,
    @JvmField val onFieldDone: (Any?) -> Any?,
    @JvmField val startValue: z0_2,
    @JvmField val endValue: z0_2,
    @JvmField val onDismiss: () -> Unit,
    @JvmField val onConfirm: (String, String) -> Unit,
    @JvmField val confirmEnabled: Boolean,
) : (Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?): Any? {
        val composer = first as Composer
        val changed = second as Int
        // When the check fails, the else branch skips to the group end, so no node is touched and
        // no remembered slot is read on that pass.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            // 16 is reused as the card's side margin, as the gap under the title, and as the
            // spacer between the two fields.
            val horizontalPadding = 16f
            val base = Modifier
            val padded: Modifier = base.padding(horizontal = horizontalPadding.dp)
            val localColorScheme = LocalColorScheme
            // Padding before the background insets the coloured card by 16 on each side. The 24
            // applied after it lies inside the rounded background, so content sits 40 from the
            // horizontal edges.
            val background: Modifier = padded.background((composer.consume(localColorScheme) as ColorScheme).surface, RoundedCornerShape(12f.dp))
            val innerPadding = 24f
            val cardModifier: Modifier = background.padding(innerPadding.dp)
            val verticalArrangement: Arrangement.Vertical = Arrangement.Top
            val horizontalAlignment: Alignment.Horizontal = Alignment.Start
            val columnPolicy: MeasurePolicy = LoweredPolicies.column(verticalArrangement, horizontalAlignment, composer, 0)
            // The key hash and locals are read before the node is started, so they describe this
            // position in the composition rather than the node's children.
            val keyHash = composer.compoundKeyHash
            val locals: CompositionLocalMap = composer.currentCompositionLocalMap
            val materialized: Modifier = composer.materialize(cardModifier)
            val constructor = ComposeUiNode.Constructor
            // A `ComposeUiNode` is created only while inserting; on recomposition the existing
            // node is reused. This outer column is closed by the last `endNode` before the return.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(locals, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The hash is written on first insertion, and again whenever the remembered copy
            // differs from `compoundKeyHash`, so the node's `SetCompositeKeyHash` stays in step.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(materialized, setModifier)
            val title = composer.call { stringResource(R.string.add_consignment_range_title) }
            val titleStyle: TextStyle = TextStyles.titleStyle.copy(fontSize = 18.sp)
            composer.call { AppText(modifier = base.padding(bottom = horizontalPadding.dp), text = title, style = titleStyle) }
            // One `fillMaxWidth` modifier is shared by the start column, the end column and the
            // button row.
            val fillModifier: Modifier = Modifier.fillMaxWidth()

            // range start
            val startPolicy: MeasurePolicy = LoweredPolicies.column(verticalArrangement, horizontalAlignment, composer, 0)
            val startKeyHash = composer.compoundKeyHash
            val startLocals: CompositionLocalMap = composer.currentCompositionLocalMap
            val startModifier: Modifier = composer.materialize(fillModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(startPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(startLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != startKeyHash) {
                composer.updateRememberedValue(startKeyHash); composer.apply(startKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(startModifier, setModifier)
            val startLabel = composer.call { stringResource(R.string.range_start) }
            val labelPadding = 4f
            composer.call { AppText(modifier = base.padding(bottom = labelPadding.dp), text = startLabel) }
            // Reading `value` during composition subscribes this scope to the state, so a change
            // to the start text recomposes the card.
            val start: State<Any?> = startValue
            // The cast throws if the state holds anything other than a `String`, null included.
            val startText = start.value as String
            val limit = maxLength
            // `changed(limit)` occupies a slot on every pass, so it runs even when a handler is
            // already stored. The handler is rebuilt when `maxLength` differs from the last pass,
            // or when `rememberedValue` returns `Composer.Empty` on the first pass.
            val startLimitChanged = composer.changed(limit)
            var startChange = composer.rememberedValue()
            val empty = Composer.Empty
            if (startLimitChanged || startChange === empty) {
                // `ValueUpdater` gets the limit, this field's state and index 0; the end field
                // builds its own with index 1.
                startChange = ValueUpdater(limit, start, 0)
                composer.updateRememberedValue(startChange)
            }
            val startOnChange = startChange as (Any?) -> Any?
            val startHint = composer.call { stringResource(R.string.parcelNumber) }
            val fieldDone = onFieldDone
            val startDoneChanged = composer.changed(fieldDone)
            var startDone = composer.rememberedValue()
            if (startDoneChanged || startDone === empty) {
                // `j1_2` wraps `onFieldDone` with 3 here and 4 for the end field, so each field
                // keeps a separate done action.
                startDone = j1_2(fieldDone, 3)
                composer.updateRememberedValue(startDone)
            }
            // The row is emitted inside the start column, and the following `endNode` closes that
            // column before the spacer.
            showBarcodeRow(startText, startOnChange as (String) -> Unit, startHint, limit, startDone as () -> Unit, composer, 0)
            composer.endNode()

            composer.call { Spacer(base.height(horizontalPadding.dp)) }

            // range end
            val endPolicy: MeasurePolicy = LoweredPolicies.column(verticalArrangement, horizontalAlignment, composer, 0)
            val endKeyHash = composer.compoundKeyHash
            val endLocals: CompositionLocalMap = composer.currentCompositionLocalMap
            val endModifier: Modifier = composer.materialize(fillModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(endPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(endLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != endKeyHash) {
                composer.updateRememberedValue(endKeyHash); composer.apply(endKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(endModifier, setModifier)
            val endLabel = composer.call { stringResource(R.string.range_end) }
            composer.call { AppText(modifier = base.padding(bottom = labelPadding.dp), text = endLabel) }
            val end: State<Any?> = endValue
            val endText = end.value as String
            // `limit` is compared again in a slot of its own, so a change in `maxLength` rebuilds
            // the end handler on the same pass as the start handler.
            val endLimitChanged = composer.changed(limit)
            var endChange = composer.rememberedValue()
            if (endLimitChanged || endChange === empty) {
                endChange = ValueUpdater(limit, end, 1)
                composer.updateRememberedValue(endChange)
            }
            val endOnChange = endChange as (Any?) -> Any?
            val endHint = composer.call { stringResource(R.string.parcelNumber) }
            val endDoneChanged = composer.changed(fieldDone)
            var endDone = composer.rememberedValue()
            if (endDoneChanged || endDone === empty) {
                endDone = j1_2(fieldDone, 4)
                composer.updateRememberedValue(endDone)
            }
            showBarcodeRow(endText, endOnChange as (String) -> Unit, endHint, limit, endDone as () -> Unit, composer, 0)
            composer.endNode()

            // at most one error message is shown
            if (showLengthError) {
                // Each error branch has its own replace-group key, so switching messages replaces
                // the group content instead of reusing the old text. For example, with
                // `showLengthError` and `showOrderError` both true, only the length message
                // appears.
                composer.startReplaceGroup(-47402731)
                val message = (composer.consume(LocalContext) as Context).resources
                    .getString(R.string.consignment_length_error, limit)
                val errorModifier: Modifier = base.padding(top = 8f.dp)
                val errorStyle: TextStyle = TextStyles.bodyStyle
                val errorSize = 12.sp
                // The error colour is read from the same `LocalColorScheme` as the card background
                // and replaces the body style's colour, at 12 sp.
                composer.call { AppText(modifier = errorModifier, text = message, style = errorStyle.copy(color = (composer.consume(localColorScheme) as ColorScheme).error, fontSize = errorSize)) }
                composer.endReplaceGroup()
            } else if (showFormatError) {
                composer.startReplaceGroup(-47044216)
                val message = composer.call { stringResource(R.string.consignment_format_error) }
                val errorModifier: Modifier = base.padding(top = 8f.dp)
                val errorStyle: TextStyle = TextStyles.bodyStyle
                val errorSize = 12.sp
                composer.call { AppText(modifier = errorModifier, text = message, style = errorStyle.copy(color = (composer.consume(localColorScheme) as ColorScheme).error, fontSize = errorSize)) }
                composer.endReplaceGroup()
            } else if (showOrderError) {
                composer.startReplaceGroup(-46700209)
                val message = composer.call { stringResource(R.string.range_order_error) }
                val errorModifier: Modifier = base.padding(top = 8f.dp)
                val errorStyle: TextStyle = TextStyles.bodyStyle
                val errorSize = 12.sp
                composer.call { AppText(modifier = errorModifier, text = message, style = errorStyle.copy(color = (composer.consume(localColorScheme) as ColorScheme).error, fontSize = errorSize)) }
                composer.endReplaceGroup()
            } else {
                // A group is opened here on both paths, an empty one when there is no
                // range-too-large error, so the single `endReplaceGroup` below always has a group
                // to close.
                if (showRangeTooLargeError) {
                    composer.startReplaceGroup(-46359333)
                    val message = (composer.consume(LocalContext) as Context).resources
                        .getString(R.string.range_too_large_error, 100)
                    val errorModifier: Modifier = base.padding(top = 8f.dp)
                    val errorStyle: TextStyle = TextStyles.bodyStyle
                    val errorSize = 12.sp
                    composer.call { AppText(modifier = errorModifier, text = message, style = errorStyle.copy(color = (composer.consume(localColorScheme) as ColorScheme).error, fontSize = errorSize)) }
                } else {
                    composer.startReplaceGroup(-53711386)
                }
                composer.endReplaceGroup()
            }

            // The 24 gap above the buttons matches the card's inner padding.
            composer.call { Spacer(base.height(innerPadding.dp)) }

            // buttons row
            val rowPolicy: MeasurePolicy = LoweredPolicies.row(Arrangement.End, Alignment.Top, composer, 6)
            val rowKeyHash = composer.compoundKeyHash
            val rowLocals: CompositionLocalMap = composer.currentCompositionLocalMap
            val rowModifier: Modifier = composer.materialize(fillModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                composer.updateRememberedValue(rowKeyHash); composer.apply(rowKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(rowModifier, setModifier)
            val dismissContent: ComposableLambda = rangeDialogLambda
            // `onDismiss` is handed to `TextButton` directly with no caching; its label comes from
            // `rangeDialogLambda` invoked with the current composer and 0.
            composer.call { TextButton(onDismiss) { dismissContent(currentComposer, 0) } }
            composer.call { Spacer(base.width(8f.dp)) }
            val confirm = onConfirm
            val confirmChanged = composer.changed(confirm)
            var confirmClick = composer.rememberedValue()
            if (confirmChanged || confirmClick === empty) {
                // `x3_2` receives the two state objects rather than the strings read above, so the
                // cached click is not tied to this pass's texts; it is rebuilt only when
                // `onConfirm` changes.
                confirmClick = x3_2(confirm, start, end, 16)
                composer.updateRememberedValue(confirmClick)
            }
            val onConfirmClick = confirmClick as () -> Unit
            val confirmContent: ComposableLambda = barcodeRowLambda
            // `confirmEnabled` only gates the `Button`; the click handler stays cached whether or
            // not the button is enabled.
            composer.call { Button(onConfirmClick, enabled = confirmEnabled) { confirmContent(currentComposer, 0) } }
            // This `endNode` closes the button row and the next one closes the outer card column;
            // both are needed for the node tree to stay balanced.
            composer.endNode()
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        // `Unit` is returned on both the emitting path and the skipping path.
        return Unit
    }
}
