@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(ExperimentalMaterial3Api::class)
@file:JvmName("ConsignmentScreensKt")

package app.compose

import android.content.Context
import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.RadioButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.text.isDigitsOnly
import app.calendar.DrawableIcon
import app.calendar.ScannerScreen
import app.calendar.VectorIcon
import app.calendar.outlinedTextField
import app.consignee.PickupViewModel as CreateConViewModel
import app.consignment.ui.UiRenderer
import app.consignee.ui.showActionBar
import app.consignee.ui.showFieldLabel
import app.consignee.ui.showLabeledTextField
import app.coroutines.ScannerCallback
import app.coroutines.l3_2
import app.action.ActionDispatcher
import app.action.ConsignmentFieldUpdater
import app.compose.ValueSyncCoroutine
import app.compose.HiddenStateCheck
import app.compose.ActionInvoker
import app.compose.ContentAction
import app.compose.TextFieldActionHandler
import app.compose.BoxEditContent
import app.compose.ConsignmentRangeForm
import app.theme.AppColors
import app.theme.TextStyles
import app.ui.components.AppText
import app.camera.ScanMode
import app.scanner.ScanTarget
import app.parcel.ParcelType as ParcelConsType
import veldetra.app.domain.model.util.content.ContentModel
import veldetra.driver.sapost.R

/**
 * Four singleton composable lambdas are created once with fixed keys and tracked set to false,
 * since their blocks never change and need no recomposition tracking; barcodeCardLambda is the
 * drag handle of showConsBottomSheet and createConDialogLambda that of createConDialogLaper.
 */
val rangeDialogLambda: ComposableLambda = composableLambdaInstance(-1550090213, false, b2.f_2(12))

val barcodeRowLambda: ComposableLambda = composableLambdaInstance(1338173512, false, b2.f_2(13))

val barcodeCardLambda: ComposableLambda = composableLambdaInstance(-226589920, false, b_2(0))

val createConDialogLambda: ComposableLambda = composableLambdaInstance(-2037747917, false, b_2(1))

fun showRangeDialog(
    onDismissRequest: () -> Unit,
    onSubmitRange: (String, String) -> Unit,
    scannedStartNumber: String,
    scannedEndNumber: String,
    onScanRequest: (ScanTarget) -> Unit,
    composer: Composer,
    changed: Int
) {
    // Opens the restart group for this call; the key must stay unique in this file and paired with
    // endRestartGroup below, or the slot table is misread on recomposition.
    composer.startRestartGroup(1044271177)
    // Each parameter owns three bits starting at bit 1, parameter i at shift 1 + 3i; the lower bit
    // of a slot means unchanged and the higher means changed. For example onSubmitRange is
    // parameter 1, so a changed instance adds 32 (bit 5) and an identical one adds 16 (bit 4). Bit
    // 0 of changed forces execution.
    val dirty = changed or (if (composer.changedInstance(onDismissRequest)) 4 else 2) or
        (if (composer.changedInstance(onSubmitRange)) 32 else 16) or
        (if (composer.changed(scannedStartNumber)) 256 else 128) or
        (if (composer.changed(scannedEndNumber)) 2048 else 1024) or
        (if (composer.changedInstance(onScanRequest)) 16384 else 8192)
    // 0x2493 keeps bit 0 plus the unchanged bit of all five slots; it equals 9362 (2 + 16 + 128 +
    // 1024 + 8192) only when every argument compared unchanged and no force was asked, and then
    // the body is skipped and the earlier output reused.
    if (composer.shouldExecute((dirty and 0x2493) != 9362, dirty and 1)) {
        val context = composer.consume(LocalContext) as Context
        // Default consignment number length when the resource can't be read
        var consignmentLength = 11
        // getInteger throws if the resource is missing, so any failure leaves the default in place
        // and validation still runs.
        try {
            consignmentLength = context.resources.getInteger(R.integer.consignment_length)
        } catch (e: Exception) {
        }
        // Remembered slots are read in a fixed order, so the sequence of rememberedValue calls in
        // this body must not change between compositions; a slot is filled only while it still
        // holds Composer.Empty, which is on first composition.
        var startValue = composer.rememberedValue()
        val empty = Composer.Empty
        if (startValue === empty) {
            // The start field state is seeded from the first scannedStartNumber only; later
            // scanned values are handed, together with this state, to the keyed effect below.
            startValue = mutableStateOf(scannedStartNumber)
            composer.updateRememberedValue(startValue)
        }
        val startNumber = startValue as MutableState<Any?>
        var endValue = composer.rememberedValue()
        if (endValue === empty) {
            endValue = mutableStateOf(scannedEndNumber)
            composer.updateRememberedValue(endValue)
        }
        val endNumber = endValue as MutableState<Any?>
        // 0x380 isolates the scannedStartNumber slot (bits 7 to 9), and 256 means a new value was
        // reported, so the effect block is rebuilt with it.
        val startChanged = (dirty and 0x380) == 256
        var startSync = composer.rememberedValue()
        if (startChanged || startSync === empty) {
            startSync = ValueSyncCoroutine(scannedStartNumber, startNumber as MutableState<String>, 0)
            composer.updateRememberedValue(startSync)
        }
        // Keyed on scannedStartNumber, the effect is cancelled and relaunched whenever a different
        // start number arrives, running the rebuilt block; an unchanged key keeps the running
        // effect even if the block object differs.
        composer.call { LaunchedEffect(scannedStartNumber, startSync as suspend CoroutineScope.() -> Unit) }
        // Same scheme for the end number: 0x1c00 is the scannedEndNumber slot and 2048 its changed
        // bit, and the last ValueSyncCoroutine argument is 1 here versus 0 for the start field.
        val endChanged = (dirty and 0x1c00) == 2048
        var endSync = composer.rememberedValue()
        if (endChanged || endSync === empty) {
            endSync = ValueSyncCoroutine(scannedEndNumber, endNumber as MutableState<String>, 1)
            composer.updateRememberedValue(endSync)
        }
        composer.call { LaunchedEffect(scannedEndNumber, endSync as suspend CoroutineScope.() -> Unit) }
        // toLongOrNull yields null for empty, non-digit or too-long text, which switches off the
        // order and size checks; those cases are reported by the length and digit checks instead.
        val startLong = (startNumber.value as String).toLongOrNull()
        // The range counts both ends: start 10000000001 and end 10000000100 give 100 and pass,
        // while end 10000000101 gives 101 and is too large. When end is not above start the count
        // is taken as 0, leaving that case to isOrderInvalid.
        val endLong = (endNumber.value as String).toLongOrNull()
        // A range may hold at most 100 consignments
        val isRangeTooLarge =
            (if (startLong != null && endLong != null && endLong > startLong) endLong - startLong + 1L else 0L) > 100
        // Empty fields are not flagged, so a half-filled form shows no length error; with the
        // default length 11, a 10-digit start such as 1234567890 sets this flag.
        val isLengthInvalid =
            ((startNumber.value as String).length > 0 && (startNumber.value as String).length != consignmentLength) ||
                ((endNumber.value as String).length > 0 && (endNumber.value as String).length != consignmentLength)
        // Flags any non-digit character in a non-empty field, for example a start of 12345-67890.
        val isNotNumeric =
            ((startNumber.value as String).length > 0 && !(startNumber.value as String).isDigitsOnly()) ||
                ((endNumber.value as String).length > 0 && !(endNumber.value as String).isDigitsOnly())
        // Equal numbers also count as invalid, so a valid range holds at least two consignments.
        val isOrderInvalid = startLong != null && endLong != null && startLong >= endLong
        // Submission needs both fields filled and every flag clear; at length 11, start
        // 10000000001 and end 10000000050 give 50 consignments and enable submit.
        val canSubmit = (startNumber.value as String).length > 0 &&
            (endNumber.value as String).length > 0 &&
            !isLengthInvalid && !isNotNumeric && !isOrderInvalid && !isRangeTooLarge
        // The dialog body is a tracked lambda remembered under a fixed key; its block is replaced
        // on each execution with a ConsignmentRangeForm carrying the current flags, states and
        // callbacks, so the form always sees fresh validation results.
        val dialogContent: ComposableLambda = composer.call { rememberComposableLambda(
                212568914, true,
                ConsignmentRangeForm(
                    isLengthInvalid, consignmentLength, isNotNumeric, isOrderInvalid, isRangeTooLarge, onScanRequest as (Any?) -> Any?,
                    startNumber, endNumber, onDismissRequest, onSubmitRange, canSubmit
                )) }
        // usePlatformDefaultWidth false lets the form size itself instead of being held to the
        // platform dialog width; an outside tap or back press goes to onDismissRequest.
        composer.call { Dialog(
            onDismissRequest,
            DialogProperties(usePlatformDefaultWidth = false)
        ) { dialogContent(currentComposer, 0) } }
    } else {
        // Skipping still consumes this group so later siblings keep their slot positions.
        composer.skipToGroupEnd()
    }
    // endRestartGroup returns a scope only if the body read observable state; the registered block
    // re-runs this function alone with bit 0 set in changed, forcing execution instead of a skip.
    val scope: ScopeUpdateScope? = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c, _ -> showRangeDialog(onDismissRequest, onSubmitRange, scannedStartNumber, scannedEndNumber, onScanRequest, c, changed or 1) }
    }
}

/**
 * Draws one input row: a weighted number field for a barcode and a square scan button on its
 * right, 8dp apart. Edits go to onChange and taps on the button to onScanRequest; the caller owns
 * the value, so the row keeps no text state of its own.
 */
fun showBarcodeRow(
    barcodeNumber: String,
    onChange: (String) -> Unit,
    placeholder: String,
    maxLength: Int,
    onScanRequest: () -> Unit,
    composer: Composer,
    changed: Int
) {
    composer.startRestartGroup(1951806576)
    val dirty = changed or (if (composer.changed(barcodeNumber)) 4 else 2) or
        (if (composer.changedInstance(onChange)) 32 else 16) or
        (if (composer.changed(placeholder)) 256 else 128) or
        (if (composer.changed(maxLength)) 2048 else 1024) or
        (if (composer.changedInstance(onScanRequest)) 16384 else 8192)
    // 0x2493 against 9362 checks that all five arguments compared unchanged; any change, or a
    // forced call, runs the body.
    if (composer.shouldExecute((dirty and 0x2493) != 9362, dirty and 1)) {
        val fillWidth: Modifier = Modifier.fillMaxWidth()
        val centerVertically: Alignment.Vertical = Alignment.CenterVertically
        val spacing = 8f
        // The row spaces its children 8dp apart and centers them vertically, using a measure
        // policy from LoweredPolicies.
        val rowPolicy: MeasurePolicy = LoweredPolicies.row(Arrangement.spacedBy(spacing.dp), centerVertically, composer, 54)
        val rowKeyHash = composer.compoundKeyHash
        val rowLocals: CompositionLocalMap = composer.currentCompositionLocalMap
        val rowMaterialized: Modifier = composer.materialize(fillWidth)
        // Emits the row node directly: it is created on first composition and reused afterwards,
        // then receives measure policy, composition locals, key hash and modifier. Everything
        // emitted before the matching endNode becomes its child.
        val nodeFactory = ComposeUiNode.Constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
        val setLocals = ComposeUiNode.SetResolvedCompositionLocals
        Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is written to the node only when it differs from the remembered one,
        // sparing a node update on every recomposition.
        if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
            composer.updateRememberedValue(rowKeyHash); composer.apply(rowKeyHash, setKeyHash)
        }
        val setModifier = ComposeUiNode.SetModifier
        Updater<ComposeUiNode>(composer).set(rowMaterialized, setModifier)
        if (!(1.0f > 0.0)) {
            throw IllegalArgumentException("invalid weight; must be greater than zero")
        }
        // A weight of 1 with fill true gives the field all width left after the 40dp scan button
        // and the 8dp gap, at a fixed 42dp height.
        val fieldModifier: Modifier = Modifier.then(LayoutWeightElement(1.0f, true)).height(42f.dp)
        val colorSchemeLocal = LocalColorScheme
        val fieldBackground = (composer.consume(colorSchemeLocal) as ColorScheme).surfaceVariant
        val cornerRadius = 4f
        // The field background is surfaceVariant with 4dp corners; the keyboard type only selects
        // the number keyboard, and maxLength is passed through to outlinedTextField.
        composer.call { outlinedTextField(
            modifier = fieldModifier.background(fieldBackground, RoundedCornerShape(cornerRadius.dp)),
            value = barcodeNumber, onValueChange = onChange, placeholder = placeholder,
            maxLength = maxLength, acceptsText = true, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
        ) }
        val base: Modifier = Modifier
        // A 40dp box tinted with primary at 10 percent alpha holds the scan icon.
        val scanButtonModifier: Modifier = base.size(40f.dp).background((composer.consume(colorSchemeLocal) as ColorScheme).primary.copy(alpha = 0.1f), RoundedCornerShape(cornerRadius.dp))
        // 0xe000 is the onScanRequest slot (bits 13 to 15) and 16384 its changed bit, so the click
        // wrapper is rebuilt only when a new callback arrives; otherwise the remembered one is
        // reused.
        val scanClickChanged = (dirty and 0xe000) == 16384
        var scanClick = composer.rememberedValue()
        if (scanClickChanged || scanClick === Composer.Empty) {
            scanClick = l3_2(28, onScanRequest)
            composer.updateRememberedValue(scanClick)
        }
        // Padding comes after clickable, so the whole 40dp square is tappable while the icon is
        // inset by 8dp on each side, leaving exactly 24dp for it.
        val clickableModifier: Modifier = scanButtonModifier.clickable(onClick = scanClick as () -> Unit).padding(spacing.dp)
        // A box policy that centers its single child, the barcode icon.
        val boxPolicy: MeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
        val boxKeyHash = composer.compoundKeyHash
        val boxLocals: CompositionLocalMap = composer.currentCompositionLocalMap
        val boxMaterialized: Modifier = composer.materialize(clickableModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
        if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
            composer.updateRememberedValue(boxKeyHash); composer.apply(boxKeyHash, setKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(boxMaterialized, setModifier)
        composer.call { DrawableIcon(R.drawable.barcode_ic, base.size(24f.dp), (composer.consume(colorSchemeLocal) as ColorScheme).primary) }
        // The first endNode closes the scan box and the second the row, mirroring the two
        // startReusableNode calls; swapping them would break the node tree.
        composer.endNode()
        composer.endNode()
    } else {
        composer.skipToGroupEnd()
    }
    val scope: ScopeUpdateScope? = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c, _ -> showBarcodeRow(barcodeNumber, onChange, placeholder, maxLength, onScanRequest, c, changed or 1) }
    }
}

/**
 * Shows a stored barcode in a 50dp-high rounded card with a delete icon at the far end; the icon's
 * click wrapper is built from onDeleteClick and barcode.
 */
fun showBarcodeItem(barcode: String, onDeleteClick: (String) -> Unit, composer: Composer, changed: Int) {
    composer.startRestartGroup(-1705021701)
    // barcode is parameter 0 (4 changed, 2 unchanged) and onDeleteClick parameter 1 (32 or 16);
    // 0x13 against 18 skips the body only when both are unchanged and no force bit is set.
    val dirty = (if (composer.changed(barcode)) 4 else 2) or changed or (if (composer.changedInstance(onDeleteClick)) 32 else 16)
    if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
        val itemModifier: Modifier =
            Modifier.fillMaxWidth().height(50f.dp)
        val colorSchemeLocal = LocalColorScheme
        val backgroundModifier: Modifier = itemModifier.background((composer.consume(colorSchemeLocal) as ColorScheme).surfaceVariant, RoundedCornerShape(8f.dp))
        val smallPadding = 4f
        val largePadding = 12f
        // Start padding is 4dp and end padding 12dp; the text adds its own 12dp start padding, so
        // the barcode starts 16dp from the card edge.
        val paddedModifier: Modifier =
            backgroundModifier.padding(start = smallPadding.dp, end = largePadding.dp)
        val centerVertically: Alignment.Vertical = Alignment.CenterVertically
        // SpaceBetween pushes the text to the start and the delete box to the end.
        val rowPolicy: MeasurePolicy = LoweredPolicies.row(Arrangement.SpaceBetween, centerVertically, composer, 54)
        val rowKeyHash = composer.compoundKeyHash
        val rowLocals: CompositionLocalMap = composer.currentCompositionLocalMap
        val rowMaterialized: Modifier = composer.materialize(paddedModifier)
        val nodeFactory = ComposeUiNode.Constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
        val setLocals = ComposeUiNode.SetResolvedCompositionLocals
        Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
            composer.updateRememberedValue(rowKeyHash); composer.apply(rowKeyHash, setKeyHash)
        }
        val setModifier = ComposeUiNode.SetModifier
        Updater<ComposeUiNode>(composer).set(rowMaterialized, setModifier)
        val textStyle: TextStyle = TextStyles.bodyStyle.copy(fontSize = 18.sp)
        val base: Modifier = Modifier
        composer.call { AppText(modifier = base.padding(start = largePadding.dp), text = barcode, style = textStyle) }
        // A 30dp box tinted with error at 10 percent alpha frames the 24dp delete icon.
        val deleteBoxModifier: Modifier = base.size(30f.dp).background((composer.consume(colorSchemeLocal) as ColorScheme).error.copy(alpha = 0.1f), RoundedCornerShape(smallPadding.dp))
        val boxPolicy: MeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
        val boxKeyHash = composer.compoundKeyHash
        val boxLocals: CompositionLocalMap = composer.currentCompositionLocalMap
        val boxMaterialized: Modifier = composer.materialize(deleteBoxModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
        if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
            composer.updateRememberedValue(boxKeyHash); composer.apply(boxKeyHash, setKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(boxMaterialized, setModifier)
        val deleteIcon: ImageVector = Icons.Filled.Delete
        val iconModifier: Modifier = base.size(24f.dp)
        // The wrapper depends on both inputs, so it is rebuilt when the callback slot (bits 4 to
        // 6) reads 32 or the barcode slot (bits 1 to 3) reads 4; a kept wrapper would still hold
        // the old barcode.
        val deleteChanged = ((dirty and 0x70) == 32) or ((dirty and 0xe) == 4)
        var deleteClick = composer.rememberedValue()
        if (deleteChanged || deleteClick === Composer.Empty) {
            deleteClick = nb.d_2(5, onDeleteClick, barcode)
            composer.updateRememberedValue(deleteClick)
        }
        // Only the icon is clickable, not the surrounding 30dp box.
        composer.call { VectorIcon(iconModifier.clickable(onClick = deleteClick as () -> Unit), deleteIcon, (composer.consume(colorSchemeLocal) as ColorScheme).error) }
        composer.endNode()
        composer.endNode()
    } else {
        composer.skipToGroupEnd()
    }
    val scope: ScopeUpdateScope? = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c, _ -> showBarcodeItem(barcode, onDeleteClick, c, changed or 1) }
    }
}

/**
 * Shows the consignment items in a modal bottom sheet that fills up to 95 percent of the height
 * and never rests half-open. Half the screen height and a remembered offset state are given to
 * HiddenStateCheck, which serves as the sheet's confirmValueChange. The content lambda receives
 * the range-dialog flag, the item list, the keyboard controller and the context.
 */
fun showConsBottomSheet(
    createConVm: CreateConViewModel,
    onShowRangeDialog: () -> Unit,
    onDismissRangeDialog: () -> Unit,
    onShowConsBottomSheet: () -> Unit,
    onDismissConsBottomSheet: () -> Unit,
    isRangeDialogVisible: Boolean,
    onScanRequest: (ScanTarget) -> Unit,
    composer: Composer,
    changed: Int
) {
    composer.startRestartGroup(-1883767819)
    // Slot layout: createConVm bits 1-3, onShowRangeDialog 4-6, onDismissRangeDialog 7-9,
    // onShowConsBottomSheet 10-12, onDismissConsBottomSheet 13-15, isRangeDialogVisible 16-18,
    // onScanRequest 19-21; onShowConsBottomSheet is neither compared nor part of the skip mask.
    var dirty = changed or (if (composer.changedInstance(createConVm)) 4 else 2) or
        (if (composer.changedInstance(onShowRangeDialog)) 32 else 16) or
        (if (composer.changedInstance(onDismissRangeDialog)) 256 else 128) or
        (if (composer.changedInstance(onDismissConsBottomSheet)) 16384 else 8192)
    // If the caller already supplied bits for isRangeDialogVisible, as showParcelTypeSection does,
    // the composer comparison is skipped and the caller's verdict is kept.
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (composer.changed(isRangeDialogVisible)) 131072 else 65536)
    }
    dirty = dirty or (if (composer.changedInstance(onScanRequest)) 1048576 else 524288)
    // 0x92093 keeps bit 0 and the unchanged bits of the six tracked slots; 598162 is 2 + 16 + 128
    // + 8192 + 65536 + 524288, meaning all of them unchanged.
    if (composer.shouldExecute((0x92093 and dirty) != 598162, dirty and 1)) {
        var offsetValue = composer.rememberedValue()
        val empty = Composer.Empty
        if (offsetValue === empty) {
            // The offset starts at 0 and persists across recompositions; the same state object
            // goes to HiddenStateCheck and to the effect below.
            offsetValue = mutableStateOf(0.0f)
            composer.updateRememberedValue(offsetValue)
        }
        val sheetOffset = offsetValue as MutableState<Any?>
        // screenHeightDp is converted to pixels with the current density; for example 800dp at
        // density 2.75 gives 2200px.
        val screenHeightPx = (composer.consume(LocalDensity) as Density)
            .run { (composer.consume(LocalConfiguration) as Configuration).screenHeightDp.dp.toPx() }
        // Halving is redone only when the pixel height changes, such as after rotation; with
        // 2200px the stored half is 1100px.
        val heightChanged = composer.changed(screenHeightPx)
        var halfHeightValue = composer.rememberedValue()
        if (heightChanged || halfHeightValue === empty) {
            halfHeightValue = screenHeightPx * 0.5f
            composer.updateRememberedValue(halfHeightValue)
        }
        val halfScreenHeight = (halfHeightValue as Number).toFloat()
        val halfHeightChanged = composer.changed(halfScreenHeight)
        var confirmValue = composer.rememberedValue()
        // Rebuilt whenever the half height changes, so HiddenStateCheck never keeps a height from before a
        // configuration change.
        if (halfHeightChanged || confirmValue === empty) {
            confirmValue = HiddenStateCheck(halfScreenHeight, sheetOffset)
            composer.updateRememberedValue(confirmValue)
        }
        // skipPartiallyExpanded true means the sheet is either fully expanded or hidden; the
        // remembered HiddenStateCheck is passed as confirmValueChange.
        val sheetState: SheetState = composer.call { rememberModalBottomSheetState(true, confirmValue as (SheetValue) -> Boolean) }
        val sheetStateChanged = composer.changed(sheetState)
        var offsetEffect = composer.rememberedValue()
        // The effect block is rebuilt whenever sheetState is a different instance, and the
        // LaunchedEffect keyed on the same state restarts with it, so it never works on an old
        // sheet state.
        if (sheetStateChanged || offsetEffect === empty) {
            offsetEffect = lb.f_2(sheetState, sheetOffset, null, 28)
            composer.updateRememberedValue(offsetEffect)
        }
        composer.call { LaunchedEffect(sheetState, offsetEffect as suspend CoroutineScope.() -> Unit) }
        var expandedValue = composer.rememberedValue()
        // Boolean state owned by this sheet and handed to the sheet content.
        if (expandedValue === empty) {
            expandedValue = mutableStateOf(false)
            composer.updateRememberedValue(expandedValue)
        }
        val expandedState = expandedValue as MutableState<Any?>
        // consItems is read from the view model on every execution of the body and passed to the
        // content builder.
        val consItems: List<String> = createConVm.consItems
        val keyboardController = composer.consume(LocalSoftwareKeyboardController) as SoftwareKeyboardController
        val context = composer.consume(LocalContext) as Context
        // The sheet is capped at 95 percent of the available height, and the scrim dims the screen
        // behind it at 60 percent alpha.
        val sheetModifier: Modifier = Modifier.fillMaxHeight(0.95f)
        val colorSchemeLocal = LocalColorScheme
        val containerColor = (composer.consume(colorSchemeLocal) as ColorScheme).surface
        val scrimColor = (composer.consume(colorSchemeLocal) as ColorScheme).scrim.copy(alpha = 0.6f)
        // 0xe000 is the onDismissConsBottomSheet slot; the dismiss wrapper is rebuilt only when a
        // new callback arrives.
        val dismissChanged = (dirty and 0xe000) == 16384
        var dismissValue = composer.rememberedValue()
        if (dismissChanged || dismissValue === empty) {
            dismissValue = l3_2(29, onDismissConsBottomSheet)
            composer.updateRememberedValue(dismissValue)
        }
        val onSheetDismiss = dismissValue as () -> Unit
        // Tracked content lambda under a fixed key; its block is refreshed with the current
        // arguments each time this body runs.
        val sheetContent: ComposableLambda = composer.call { rememberComposableLambda(
            575872723, true,
            h_2(
                isRangeDialogVisible, onDismissRangeDialog, createConVm, onScanRequest, expandedState, consItems,
                onShowRangeDialog, keyboardController, context
            )) }
        // Dismiss request, modifier and state come first; the drag handle is the shared
        // barcodeCardLambda, and the content runs in the sheet's column scope passed as this.
        composer.call { ModalBottomSheet(
            onSheetDismiss, sheetModifier, sheetState, containerColor = containerColor, scrimColor = scrimColor,
            dragHandle = { barcodeCardLambda(currentComposer, 0) }
        ) { sheetContent(this, currentComposer, 0) } }
    } else {
        composer.skipToGroupEnd()
    }
    val scope: ScopeUpdateScope? = composer.endRestartGroup()
    if (scope != null) {
        // The restart block re-runs with the same arguments and bit 0 forced.
        scope.updateScope { c, _ -> showConsBottomSheet(
            createConVm, onShowRangeDialog, onDismissRangeDialog, onShowConsBottomSheet,
            onDismissConsBottomSheet, isRangeDialogVisible, onScanRequest, c, changed or 1
        ) }
    }
}

/**
 * Full-size transparent sheet hosting the create-consignment content. Its confirm and dismiss
 * handlers are created once. A different onDismissDialog on a later call does not replace the
 * captured one, though UiRenderer (kind 4) receives the current value each time.
 */
fun createConDialogLaper(createConVm: CreateConViewModel, onDismissDialog: () -> Unit, composer: Composer, changed: Int) {
    // Only createConVm is compared (slot bits 1-3); onDismissDialog counts as unchanged only if
    // the caller's bits say so, and 0x13 against 18 decides skipping.
    composer.startRestartGroup(-756989624)
    val dirty = changed or (if (composer.changedInstance(createConVm)) 4 else 2)
    if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
        var confirmValue = composer.rememberedValue()
        val empty = Composer.Empty
        // Remembered without a key, so the same confirmValueChange instance serves the sheet for
        // as long as this call stays composed.
        if (confirmValue === empty) {
            confirmValue = o9.a_2(16)
            composer.updateRememberedValue(confirmValue)
        }
        // skipPartiallyExpanded is true, so the sheet is either hidden or fully expanded.
        val sheetState: SheetState = composer.call { rememberModalBottomSheetState(true, confirmValue as (SheetValue) -> Boolean) }
        val transparent = Color.Transparent
        val fillMaxSize: Modifier = Modifier.fillMaxSize()
        var dismissValue = composer.rememberedValue()
        if (dismissValue === empty) {
            dismissValue = ActionInvoker(4, onDismissDialog)
            composer.updateRememberedValue(dismissValue)
        }
        val onSheetDismiss = dismissValue as () -> Unit
        val sheetContent: ComposableLambda = composer.call { rememberComposableLambda(-1824164954, true, UiRenderer(4, createConVm, onDismissDialog)) }
        // RectangleShape and a transparent container leave the sheet without corners or fill of
        // its own, and fillMaxSize lets it cover the screen; the drag handle is the
        // createConDialogLambda singleton.
        composer.call { ModalBottomSheet(
            onSheetDismiss, fillMaxSize, sheetState, shape = RectangleShape, containerColor = transparent,
            dragHandle = { createConDialogLambda(currentComposer, 0) }
        ) { sheetContent(this, currentComposer, 0) } }
    } else {
        composer.skipToGroupEnd()
    }
    val scope: ScopeUpdateScope? = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c, _ -> createConDialogLaper(createConVm, onDismissDialog, c, changed or 1) }
    }
}

/**
 * One selectable line for a content model: a checkbox showing isSelected, a 12dp gap and the model
 * name at 15sp. The whole row, the checkbox area and the checkbox change callback each get a
 * handler built from onItemClick and model. The checkbox area has its own interaction source and
 * no indication.
 */
fun showContentItem(
    model: ContentModel,
    onItemClick: (ContentModel) -> Unit,
    isSelected: Boolean,
    composer: Composer,
    changed: Int
) {
    composer.startRestartGroup(576297996)
    // model is compared with changedInstance, which goes by identity, so an equal but new
    // ContentModel counts as changed.
    val dirty = changed or (if (composer.changedInstance(model)) 4 else 2) or
        (if (composer.changedInstance(onItemClick)) 32 else 16) or
        (if (composer.changed(isSelected)) 256 else 128)
    // 0x93 against 146 (2 + 16 + 128) skips only when model, onItemClick and isSelected are all
    // unchanged.
    if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
        val empty = Composer.Empty
        if (composer.rememberedValue() === empty) {
            composer.updateRememberedValue(MutableInteractionSource())
        }
        val fillWidth: Modifier = Modifier.fillMaxWidth()
        val clickChangedBits = dirty and 0x70
        // Rebuilt when the onItemClick slot (bits 4 to 6) reads 32 or the model instance differs,
        // so the handler never carries an old model.
        val rowClickChanged = (clickChangedBits == 32) or composer.changedInstance(model)
        var rowClick = composer.rememberedValue()
        if (rowClickChanged || rowClick === empty) {
            rowClick = ContentAction(onItemClick, model, 0)
            composer.updateRememberedValue(rowClick)
        }
        val rowModifier: Modifier = fillWidth.clickable(onClick = rowClick as () -> Unit)
        val centerVertically: Alignment.Vertical = Alignment.CenterVertically
        // Row children start at the left and are centered vertically.
        val rowPolicy: MeasurePolicy = LoweredPolicies.row(Arrangement.Start, centerVertically, composer, 48)
        val rowKeyHash = composer.compoundKeyHash
        val rowLocals: CompositionLocalMap = composer.currentCompositionLocalMap
        val rowMaterialized: Modifier = composer.materialize(rowModifier)
        val nodeFactory = ComposeUiNode.Constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(rowLocals, ComposeUiNode.SetResolvedCompositionLocals)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
            composer.updateRememberedValue(rowKeyHash); composer.apply(rowKeyHash, setKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(rowMaterialized, ComposeUiNode.SetModifier)
        // Separate interaction source for the checkbox area, remembered so press state survives
        // recompositions.
        var interactionValue = composer.rememberedValue()
        if (interactionValue === empty) {
            interactionValue = MutableInteractionSource()
            composer.updateRememberedValue(interactionValue)
        }
        val checkboxInteraction = interactionValue as MutableInteractionSource
        val checkboxClickChanged = (clickChangedBits == 32) or composer.changedInstance(model)
        var checkboxClick = composer.rememberedValue()
        if (checkboxClickChanged || checkboxClick === empty) {
            checkboxClick = ContentAction(onItemClick, model, 1)
            composer.updateRememberedValue(checkboxClick)
        }
        val onCheckboxClick = checkboxClick as () -> Unit
        val base: Modifier = Modifier
        // indication null removes visual press feedback from this clickable; the row's own
        // clickable around it keeps the default feedback.
        val checkboxModifier: Modifier =
            base.clickable(interactionSource = checkboxInteraction, indication = null, onClick = onCheckboxClick)
        val checkedChanged = composer.changedInstance(model) or (clickChangedBits == 32)
        var checkedChange = composer.rememberedValue()
        if (checkedChanged || checkedChange === empty) {
            checkedChange = ib.y_2(23, onItemClick, model)
            composer.updateRememberedValue(checkedChange)
        }
        // The checkbox shows isSelected only; changes come back through the remembered callback,
        // not through local state.
        composer.call { Checkbox(isSelected, checkedChange as (Boolean) -> Unit, checkboxModifier) }
        composer.call { Spacer(base.width(12f.dp)) }
        composer.call { AppText(text = model.name, style = TextStyles.bodyStyle.copy(fontSize = 15.sp)) }
        // A single endNode closes the row, since the checkbox, spacer and text emit and close
        // their own nodes.
        composer.endNode()
    } else {
        composer.skipToGroupEnd()
    }
    val scope: ScopeUpdateScope? = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c, _ -> showContentItem(model, onItemClick, isSelected, c, changed or 1) }
    }
}

/**
 * Modal confirmation dialog for deleting deletingBarcode; its content is built from the barcode,
 * onAgreeBtnClick and onDismiss.
 */
fun showDeleteConfirmDialog(
    deletingBarcode: String,
    onDismiss: () -> Unit,
    onAgreeBtnClick: () -> Unit,
    composer: Composer,
    changed: Int
) {
    composer.startRestartGroup(-808788938)
    // deletingBarcode (slot bits 1-3) and onAgreeBtnClick (bits 7-9, 256 or 128) are compared; the
    // onDismiss slot in bits 4-6 comes from the caller's changed bits only.
    val dirty = (if (composer.changed(deletingBarcode)) 4 else 2) or changed or (if (composer.changedInstance(onAgreeBtnClick)) 256 else 128)
    if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
        // The dismiss wrapper is remembered without a key, so the dialog's outside-tap and back
        // handling keeps the onDismiss captured when this call was first composed.
        var dismissValue = composer.rememberedValue()
        if (dismissValue === Composer.Empty) {
            dismissValue = ActionInvoker(1, onDismiss)
            composer.updateRememberedValue(dismissValue)
        }
        // Tracked content lambda whose block is refreshed on each execution, so the dialog text
        // and buttons see the current barcode.
        val dialogContent: ComposableLambda =
            composer.call { rememberComposableLambda(-2138877825, true, m_2(deletingBarcode, onAgreeBtnClick, onDismiss)) }
        // Default DialogProperties apply here, unlike showRangeDialog, so the platform default
        // width holds.
        composer.call { Dialog(
            dismissValue as () -> Unit
        ) { dialogContent(currentComposer, 0) } }
    } else {
        composer.skipToGroupEnd()
    }
    val scope: ScopeUpdateScope? = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c, _ -> showDeleteConfirmDialog(deletingBarcode, onDismiss, onAgreeBtnClick, c, changed or 1) }
    }
}

/**
 * Lets the user pick a virtual or physical parcel consignment and shows the matching input. With
 * virtual selected, a count field bound to physicalConsCount appears; otherwise, a card with the
 * item count opens the consignment bottom sheet. While isConsBottomSheetVisible is true, the sheet
 * is composed below with wrapped show and dismiss callbacks.
 */
fun showParcelTypeSection(
    createConVm: CreateConViewModel,
    onBarcodeIconClick: () -> Unit,
    onShowRangeDialog: () -> Unit,
    onDismissRangeDialog: () -> Unit,
    onShowConsBottomSheet: () -> Unit,
    onDismissConsBottomSheet: () -> Unit,
    isRangeDialogVisible: Boolean,
    isConsBottomSheetVisible: Boolean,
    onScanRequest: (ScanTarget) -> Unit,
    composer: Composer,
    changed: Int
) {
    // consType is a State read several times below; each read subscribes this restart scope, so a
    // type change re-executes the whole section.
    val consType: State<Any?> = createConVm.consType
    composer.startRestartGroup(93918329)
    // Only createConVm (bits 1-3), isRangeDialogVisible (bits 19-21, 1048576 or 524288) and
    // isConsBottomSheetVisible (bits 22-24, 8388608 or 4194304) are compared; the other slots keep
    // whatever the caller passed.
    val dirty = changed or (if (composer.changedInstance(createConVm)) 4 else 2) or
        (if (composer.changed(isRangeDialogVisible)) 1048576 else 524288) or
        (if (composer.changed(isConsBottomSheetVisible)) 8388608 else 4194304)
    // 0x2492483 keeps bit 0 and the unchanged bit of slots 0 and 2 to 8; 38347906 is the sum of
    // those unchanged bits, and slot 1, onBarcodeIconClick, is left out of the check.
    if (composer.shouldExecute((dirty and 0x2492483) != 38347906, dirty and 1)) {
        // Holds the surfaceVariant color used as the background of the physical items card.
        val primaryColor = (composer.consume(LocalColorScheme) as ColorScheme).surfaceVariant
        showFieldLabel(composer.call { stringResource(R.string.parcelCons) }, true, false, null, composer, 48, 12)
        val base: Modifier = Modifier
        // The column is shifted up by 12dp, pulling it nearer the label above.
        val columnModifier: Modifier = base.offset(0.dp, (-12).dp)
        val verticalArrangement: Arrangement.Vertical = Arrangement.Top
        val startAlignment: Alignment.Horizontal = Alignment.Start
        val columnPolicy: MeasurePolicy = LoweredPolicies.column(verticalArrangement, startAlignment, composer, 0)
        val columnKeyHash = composer.compoundKeyHash
        val columnLocals: CompositionLocalMap = composer.currentCompositionLocalMap
        val columnMaterialized: Modifier = composer.materialize(columnModifier)
        val nodeFactory = ComposeUiNode.Constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
        val setLocals = ComposeUiNode.SetResolvedCompositionLocals
        Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
            composer.updateRememberedValue(columnKeyHash); composer.apply(columnKeyHash, setKeyHash)
        }
        val setModifier = ComposeUiNode.SetModifier
        Updater<ComposeUiNode>(composer).set(columnMaterialized, setModifier)
        val centerVertically: Alignment.Vertical = Alignment.CenterVertically
        val horizontalArrangement: Arrangement.Horizontal = Arrangement.Start
        // The first row holds the virtual label, a 2dp gap, its radio button, a 10dp gap, the
        // physical label, a 2dp gap and its radio button.
        val rowPolicy: MeasurePolicy = LoweredPolicies.row(horizontalArrangement, centerVertically, composer, 48)
        val rowKeyHash = composer.compoundKeyHash
        val rowLocals: CompositionLocalMap = composer.currentCompositionLocalMap
        val rowMaterialized: Modifier = composer.materialize(base)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
        if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
            composer.updateRememberedValue(rowKeyHash); composer.apply(rowKeyHash, setKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(rowMaterialized, setModifier)
        composer.call { AppText(text = composer.call { stringResource(R.string.virtualParcelCons) }) }
        val smallGap = 2f
        composer.call { Spacer(base.width(smallGap.dp)) }
        val selectedType = consType.value
        val virtualType = ParcelConsType.VIRTUAL
        // Each radio button is selected only when consType equals its own constant, so any other
        // value leaves both unselected.
        val isVirtual = selectedType == virtualType
        val virtualVmChanged = composer.changedInstance(createConVm)
        var virtualClick = composer.rememberedValue()
        val empty = Composer.Empty
        if (virtualVmChanged || virtualClick === empty) {
            // Radio clicks go to view-model dispatchers built with kind 19 for virtual and 20 for
            // physical, each rebuilt when the view model instance changes.
            virtualClick = ActionDispatcher(createConVm, 19)
            composer.updateRememberedValue(virtualClick)
        }
        composer.call { RadioButton(isVirtual, virtualClick as () -> Unit) }
        val largeGap = 10f
        composer.call { Spacer(base.width(largeGap.dp)) }
        composer.call { AppText(text = composer.call { stringResource(R.string.physicalParcelCons) }) }
        composer.call { Spacer(base.width(smallGap.dp)) }
        val isPhysical = consType.value == ParcelConsType.PHYSICAL
        val physicalVmChanged = composer.changedInstance(createConVm)
        var physicalClick = composer.rememberedValue()
        if (physicalVmChanged || physicalClick === empty) {
            physicalClick = ActionDispatcher(createConVm, 20)
            composer.updateRememberedValue(physicalClick)
        }
        composer.call { RadioButton(isPhysical, physicalClick as () -> Unit) }
        // Closes the radio row before the branch below adds siblings to the column.
        composer.endNode()
        // The two branches use different replace-group keys, so switching type discards the other
        // branch's slots and nodes instead of reusing them.
        if (consType.value == virtualType) {
            composer.startReplaceGroup(1270926063)
            val keyboardController = composer.consume(LocalSoftwareKeyboardController) as SoftwareKeyboardController
            val countTitle = composer.call { stringResource(R.string.physicalParcelConsCount) }
            val countValue = createConVm.physicalConsCount.value as String
            // Decimal keyboard with a Done action; the done handler is rebuilt when the keyboard
            // controller changes.
            val keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal, imeAction = ImeAction.Done)
            val keyboardChanged = composer.changed(keyboardController)
            var doneAction = composer.rememberedValue()
            if (keyboardChanged || doneAction === empty) {
                doneAction = rb.b_2(keyboardController, 2)
                composer.updateRememberedValue(doneAction)
            }
            val onDone = doneAction as (Any?) -> Unit
            val keyboardActions = KeyboardActions(onDone = onDone as (KeyboardActionScope.() -> Unit))
            val countVmChanged = composer.changedInstance(createConVm)
            var countChange = composer.rememberedValue()
            if (countVmChanged || countChange === empty) {
                // Edits go through a field updater built for createConVm with kind 12, while the
                // shown text is always physicalConsCount from the view model.
                countChange = ConsignmentFieldUpdater(createConVm, 12)
                composer.updateRememberedValue(countChange)
            }
            showLabeledTextField(
                null, false, countTitle, countValue, 2, 0, countChange as (String) -> Unit, false, true, false,
                keyboardOptions, keyboardActions, null, false, false, null, composer, 100687872, 6, 62115
            )
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(1271717524)
            // The physical branch caps its column at 250dp height.
            val listModifier: Modifier = base.heightIn(max = 250.dp)
            val listPolicy: MeasurePolicy = LoweredPolicies.column(verticalArrangement, startAlignment, composer, 0)
            val listKeyHash = composer.compoundKeyHash
            val listLocals: CompositionLocalMap = composer.currentCompositionLocalMap
            val listMaterialized: Modifier = composer.materialize(listModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(listPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(listLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != listKeyHash) {
                composer.updateRememberedValue(listKeyHash); composer.apply(listKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(listMaterialized, setModifier)
            // A full-width 50dp card with 10dp rounded corners; its click wrapper around
            // onShowConsBottomSheet is remembered without a key.
            val cardModifier: Modifier = Modifier.fillMaxWidth().height(50f.dp).background(primaryColor, RoundedCornerShape(largeGap.dp))
            var showSheetClick = composer.rememberedValue()
            if (showSheetClick === empty) {
                showSheetClick = ActionInvoker(6, onShowConsBottomSheet)
                composer.updateRememberedValue(showSheetClick)
            }
            val clickableCard: Modifier =
                cardModifier.clickable(onClick = showSheetClick as () -> Unit)
            val cardPolicy: MeasurePolicy = LoweredPolicies.row(Arrangement.Center, centerVertically, composer, 54)
            val cardKeyHash = composer.compoundKeyHash
            val cardLocals: CompositionLocalMap = composer.currentCompositionLocalMap
            val cardMaterialized: Modifier = composer.materialize(clickableCard)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(cardPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(cardLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != cardKeyHash) {
                composer.updateRememberedValue(cardKeyHash); composer.apply(cardKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(cardMaterialized, setModifier)
            val titlePolicy: MeasurePolicy = LoweredPolicies.row(horizontalArrangement, centerVertically, composer, 48)
            val titleKeyHash = composer.compoundKeyHash
            val titleLocals: CompositionLocalMap = composer.currentCompositionLocalMap
            val titleMaterialized: Modifier = composer.materialize(base)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(titlePolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(titleLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != titleKeyHash) {
                composer.updateRememberedValue(titleKeyHash); composer.apply(titleKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(titleMaterialized, setModifier)
            showFieldLabel(composer.call { stringResource(R.string.addPhysicalParcelConsTitle) }, false, false, null, composer, 0, 14)
            composer.call { Spacer(base.width(3f.dp)) }
            // The count in parentheses is consItems.size, so three stored items show (3).
            composer.call { AppText(text = "(" + createConVm.consItems.size + ")", style = TextStyles.titleStyle.copy(color = AppColors.secondaryText)) }
            // Three endNode calls close the title row, the card row and the list column, matching
            // the three nodes opened in this branch.
            composer.endNode()
            composer.endNode()
            composer.endNode()
            composer.endReplaceGroup()
        }
        // Closes the outer column opened after the label.
        composer.endNode()
        // The sheet is composed only while isConsBottomSheetVisible is true; its five wrappers
        // live in this group, so each time the sheet appears they are built afresh from the
        // current callbacks and then kept until it is hidden.
        if (isConsBottomSheetVisible) {
            composer.startReplaceGroup(1900949762)
            var showRangeValue = composer.rememberedValue()
            if (showRangeValue === empty) {
                showRangeValue = ActionInvoker(7, onShowRangeDialog)
                composer.updateRememberedValue(showRangeValue)
            }
            val showRange = showRangeValue as () -> Unit
            var dismissRangeValue = composer.rememberedValue()
            if (dismissRangeValue === empty) {
                dismissRangeValue = ActionInvoker(8, onDismissRangeDialog)
                composer.updateRememberedValue(dismissRangeValue)
            }
            val dismissRange = dismissRangeValue as () -> Unit
            var showSheetValue = composer.rememberedValue()
            if (showSheetValue === empty) {
                showSheetValue = ActionInvoker(9, onShowConsBottomSheet)
                composer.updateRememberedValue(showSheetValue)
            }
            val showSheet = showSheetValue as () -> Unit
            var dismissSheetValue = composer.rememberedValue()
            if (dismissSheetValue === empty) {
                dismissSheetValue = ActionInvoker(10, onDismissConsBottomSheet)
                composer.updateRememberedValue(dismissSheetValue)
            }
            val dismissSheet = dismissSheetValue as () -> Unit
            var scanValue = composer.rememberedValue()
            if (scanValue === empty) {
                scanValue = o2.l_2(onScanRequest, 2)
                composer.updateRememberedValue(scanValue)
            }
            // dirty shr 3 moves isRangeDialogVisible from bits 19-21 to bits 16-18, its slot in
            // showConsBottomSheet, and dirty and 0xe forwards the createConVm slot. For example a
            // changed flag sets bit 20 here, which becomes 131072 there, so the sheet skips its
            // own comparison.
            showConsBottomSheet(
                createConVm, showRange, dismissRange, showSheet, dismissSheet, isRangeDialogVisible,
                scanValue as (ScanTarget) -> Unit, composer, ((dirty shr 3) and 0x70000) or (dirty and 0xe)
            )
        } else {
            // An empty replace group keeps the group structure alike in both branches, so the
            // shared endReplaceGroup below always has a group to close.
            composer.startReplaceGroup(1892987753)
        }
        composer.endReplaceGroup()
    } else {
        composer.skipToGroupEnd()
    }
    val scope: ScopeUpdateScope? = composer.endRestartGroup()
    if (scope != null) {
        // The restart block is a ToggleBar built from every argument and the original changed
        // value.
        scope.updateScope(ToggleBar(
            createConVm, onBarcodeIconClick, onShowRangeDialog, onDismissRangeDialog, onShowConsBottomSheet,
            onDismissConsBottomSheet, isRangeDialogVisible, isConsBottomSheetVisible, onScanRequest, changed
        ) as (Composer, Int) -> Unit)
    }
}

/**
 * Top-level create-consignment screen that owns five remembered states: the active scan target,
 * range dialog and delete dialog visibility, the barcode pending deletion and the consignment
 * sheet visibility. While a scan target is set, the scanner fills the screen; otherwise an action
 * bar with the editable content is shown. In both cases a LaunchedEffect runs a handler built from
 * the view model, the navigation callback and the delete-dialog states.
 */
fun showCreateConScreen(
    createConVm: CreateConViewModel,
    onNavigationRequest: (Any?) -> Unit,
    composer: Composer,
    changed: Int
) {
    composer.startRestartGroup(-973097367)
    // 0x13 against 18 skips only when createConVm and onNavigationRequest both compare unchanged
    // and no force bit is set.
    val dirty = changed or (if (composer.changedInstance(createConVm)) 4 else 2) or (if (composer.changedInstance(onNavigationRequest)) 32 else 16)
    if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
        var scanTargetValue = composer.rememberedValue()
        val empty = Composer.Empty
        if (scanTargetValue === empty) {
            // ScanTarget.NONE means no scanner is open; any other value switches the screen to the
            // scanner branch.
            scanTargetValue = mutableStateOf(ScanTarget.NONE)
            composer.updateRememberedValue(scanTargetValue)
        }
        val scanTargetState = scanTargetValue as MutableState<Any?>
        var rangeDialogValue = composer.rememberedValue()
        if (rangeDialogValue === empty) {
            rangeDialogValue = mutableStateOf(false)
            composer.updateRememberedValue(rangeDialogValue)
        }
        val rangeDialogState = rangeDialogValue as MutableState<Any?>
        var deleteDialogValue = composer.rememberedValue()
        if (deleteDialogValue === empty) {
            deleteDialogValue = mutableStateOf(false)
            composer.updateRememberedValue(deleteDialogValue)
        }
        val deleteDialogState = deleteDialogValue as MutableState<Any?>
        var deletingBarcodeValue = composer.rememberedValue()
        if (deletingBarcodeValue === empty) {
            // Starts empty and is shared between the screen content and the side-effect handler.
            deletingBarcodeValue = mutableStateOf("")
            composer.updateRememberedValue(deletingBarcodeValue)
        }
        val deletingBarcodeState = deletingBarcodeValue as MutableState<Any?>
        var consSheetValue = composer.rememberedValue()
        if (consSheetValue === empty) {
            consSheetValue = mutableStateOf(false)
            composer.updateRememberedValue(consSheetValue)
        }
        val consSheetState = consSheetValue as MutableState<Any?>
        val context = composer.consume(LocalContext) as Context
        // Default consignment number length when the resource can't be read
        var consignmentLength = 11
        try {
            consignmentLength = context.resources.getInteger(R.integer.consignment_length)
        } catch (e: Exception) {
        }
        // Reading scanTargetState.value subscribes this scope, so setting a target from the
        // content recomposes into the scanner branch and resetting it to NONE returns to the form.
        if (scanTargetState.value != ScanTarget.NONE) {
            composer.startReplaceGroup(1486398169)
            val fillMaxSize: Modifier = Modifier.fillMaxSize()
            val centerHorizontally: Alignment.Horizontal = Alignment.CenterHorizontally
            // A full-size column, centered horizontally, that hosts only the scanner.
            val columnPolicy: MeasurePolicy = LoweredPolicies.column(Arrangement.Top, centerHorizontally, composer, 48)
            val columnKeyHash = composer.compoundKeyHash
            val columnLocals: CompositionLocalMap = composer.currentCompositionLocalMap
            val columnMaterialized: Modifier = composer.materialize(fillMaxSize)
            val nodeFactory = ComposeUiNode.Constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                composer.updateRememberedValue(columnKeyHash); composer.apply(columnKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(columnMaterialized, ComposeUiNode.SetModifier)
            val scanMode = ScanMode.BARCODE_CAPTURE
            var closeValue = composer.rememberedValue()
            if (closeValue === empty) {
                // The close handler is built over scanTargetState and remembered once.
                closeValue = pa.a_2(scanTargetState, 19)
                composer.updateRememberedValue(closeValue)
            }
            val onCloseScanner = closeValue as () -> Unit
            // The scan-result handler is rebuilt when consignmentLength or the view model changes;
            // it also receives the target, range dialog and sheet states.
            val resultChanged = composer.changed(consignmentLength) or composer.changedInstance(createConVm)
            var resultValue = composer.rememberedValue()
            if (resultChanged || resultValue === empty) {
                val resultHandler = ScannerCallback(consignmentLength, scanTargetState, createConVm, rangeDialogState, consSheetState)
                composer.updateRememberedValue(resultHandler)
                resultValue = resultHandler
            }
            // BARCODE_CAPTURE mode without mirroring; each scanned string goes to the result
            // handler.
            composer.call { ScannerScreen(fillMaxSize, onCloseScanner, resultValue as (String) -> Unit, scanMode = scanMode, mirrored = false) }
            composer.endNode()
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(1488574059)
            // isLoading is a view-model State read here, so loading changes re-execute the screen
            // and reach the action bar.
            val isLoading = createConVm.isLoading.value as Boolean
            // The content lambda is refreshed each time with a BoxEditContent over the screen
            // states and the view model, then wrapped so it can be invoked as a composable.
            val screenContent: ComposableLambda = composer.call { rememberComposableLambda(
                107722129, true,
                BoxEditContent(deleteDialogState as MutableState<Boolean>, deletingBarcodeState as MutableState<String>, createConVm, rangeDialogState as MutableState<Boolean>, consSheetState as MutableState<Boolean>, scanTargetState).let { content -> @Composable { content() } }) }
            val infoVmChanged = composer.changedInstance(createConVm)
            var infoClick = composer.rememberedValue()
            if (infoVmChanged || infoClick === empty) {
                // Info and main button clicks are view-model dispatchers with kinds 17 and 18,
                // each rebuilt when the view model instance changes.
                infoClick = ActionDispatcher(createConVm, 17)
                composer.updateRememberedValue(infoClick)
            }
            val onInfoClick = infoClick as () -> Unit
            val buttonVmChanged = composer.changedInstance(createConVm)
            var buttonClick = composer.rememberedValue()
            if (buttonVmChanged || buttonClick === empty) {
                buttonClick = ActionDispatcher(createConVm, 18)
                composer.updateRememberedValue(buttonClick)
            }
            // The action bar receives the title resource, the content lambda, both click handlers
            // and the loading flag.
            showActionBar(
                true, R.string.consignmentInformationTitle, 0, 0, false, screenContent as (Composer, Int) -> Unit, onInfoClick, false,
                buttonClick as () -> Unit, isLoading, null, composer, 196614, 1180
            )
            composer.endReplaceGroup()
        }
        // Rebuilt when the view model instance changes or the onNavigationRequest slot (bits 4-6)
        // reads 32.
        val effectChanged = composer.changedInstance(createConVm) or ((dirty and 0x70) == 32)
        var sideEffect = composer.rememberedValue()
        if (effectChanged || sideEffect === empty) {
            val effectHandler = ca.r0_2(createConVm, onNavigationRequest, deletingBarcodeState, deleteDialogState, null, 23)
            composer.updateRememberedValue(effectHandler)
            sideEffect = effectHandler
        }
        // The key is a constant string, so the effect starts once when this screen enters
        // composition and is not restarted when sideEffect is rebuilt; a new handler only runs
        // after the screen leaves and re-enters composition.
        composer.call { LaunchedEffect("viewModel_SideEffect", sideEffect as suspend CoroutineScope.() -> Unit) }
    } else {
        composer.skipToGroupEnd()
    }
    val scope: ScopeUpdateScope? = composer.endRestartGroup()
    if (scope != null) {
        // The restart block is a StateAction built from both arguments and changed.
        scope.updateScope(StateAction(createConVm, onNavigationRequest, changed, 0) as (Composer, Int) -> Unit)
    }
}

/**
 * Search field with its own query state, an 8dp spacer above, a Search IME action and a trailing
 * icon; edits and search presses reach onQueryChanged through handlers built once.
 */
fun showSearchBar(onQueryChanged: (String) -> Unit, composer: Composer, changed: Int) {
    composer.startRestartGroup(1534800552)
    // No composer comparison is made: the body is skipped only when the caller marks
    // onQueryChanged unchanged (value 2 in the low bits) and bit 0 is clear.
    if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
        var queryValue = composer.rememberedValue()
        val empty = Composer.Empty
        if (queryValue === empty) {
            // The query text lives here, not with the caller; it starts empty and survives
            // recomposition.
            queryValue = mutableStateOf("")
            composer.updateRememberedValue(queryValue)
        }
        val queryState = queryValue as MutableState<Any?>
        val spacing = 8f
        composer.call { Spacer(Modifier.height(spacing.dp)) }
        val fieldModifier: Modifier = Modifier.fillMaxWidth().background(AppColors.searchFieldBackground, RoundedCornerShape(spacing.dp)).padding(3f.dp)
        val placeholder = composer.call { stringResource(R.string.searchItem) }
        val query = queryState.value as String
        // The field's maxLength is the consignment_length integer resource.
        val maxLength = (composer.consume(LocalContext) as Context).resources
            .getInteger(R.integer.consignment_length)
        // Both handlers are remembered without keys, so they keep the first onQueryChanged; they
        // share queryState with the field and the trailing icon.
        var searchValue = composer.rememberedValue()
        if (searchValue === empty) {
            searchValue = TextFieldActionHandler(onQueryChanged, queryState as MutableState<String>)
            composer.updateRememberedValue(searchValue)
        }
        val onSearch = searchValue as (Any?) -> Unit
        val keyboardActions = KeyboardActions(onSearch = onSearch as (KeyboardActionScope.() -> Unit))
        // Text keyboard whose Search IME action calls the remembered search handler.
        val keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Search)
        var queryChangeValue = composer.rememberedValue()
        if (queryChangeValue === empty) {
            queryChangeValue = TextFieldActionHandler(queryState as MutableState<String>, onQueryChanged)
            composer.updateRememberedValue(queryChangeValue)
        }
        // Tracked trailing lambda refreshed on each execution with onQueryChanged and queryState.
        val trailingContent: ComposableLambda =
            composer.call { rememberComposableLambda(657222717, true, z9.c_2(onQueryChanged, queryState)) }
        val onQueryChange = queryChangeValue as (String) -> Unit
        composer.call { outlinedTextField(
            modifier = fieldModifier, value = query, onValueChange = onQueryChange, height = 5,
            trailingIcon = { trailingContent(currentComposer, 0) },
            placeholder = placeholder, maxLength = maxLength, acceptsText = false, keyboardOptions = keyboardOptions, keyboardActions = keyboardActions
        ) }
    } else {
        composer.skipToGroupEnd()
    }
    val scope: ScopeUpdateScope? = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c, _ -> showSearchBar(onQueryChanged, c, changed or 1) }
    }
}

/**
 * Clickable row with a fixed label at the start and the adjust icon at the end, both in the
 * primary color; taps anywhere in the row, including its 12dp vertical padding, call onClick.
 */
fun showRangeButton(onClick: () -> Unit, composer: Composer, changed: Int) {
    composer.startRestartGroup(1293102043)
    // onClick is the only parameter; (dirty and 3) != 2 runs the body unless onClick compared
    // unchanged and no force bit is set.
    val dirty = (if (composer.changedInstance(onClick)) 4 else 2) or changed
    if (composer.shouldExecute((dirty and 3) != 2, dirty and 1)) {
        val base: Modifier = Modifier
        val rowModifier: Modifier = base.clickable(onClick = onClick).padding(vertical = 12f.dp)
        val centerVertically: Alignment.Vertical = Alignment.CenterVertically
        val rowPolicy: MeasurePolicy = LoweredPolicies.row(Arrangement.SpaceBetween, centerVertically, composer, 54)
        val rowKeyHash = composer.compoundKeyHash
        val rowLocals: CompositionLocalMap = composer.currentCompositionLocalMap
        val rowMaterialized: Modifier = composer.materialize(rowModifier)
        val nodeFactory = ComposeUiNode.Constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(rowLocals, ComposeUiNode.SetResolvedCompositionLocals)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
            composer.updateRememberedValue(rowKeyHash); composer.apply(rowKeyHash, setKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(rowMaterialized, ComposeUiNode.SetModifier)
        val baseStyle: TextStyle = TextStyles.bodyStyle
        val fontSize = 14.sp
        val colorSchemeLocal = LocalColorScheme
        // The label is a literal string drawn in the primary color at 14sp on top of bodyStyle.
        composer.call { AppText(text = "انتخاب محدوده", style = baseStyle.copy(color = (composer.consume(colorSchemeLocal) as ColorScheme).primary, fontSize = fontSize)) }
        composer.call { DrawableIcon(R.drawable.adjust_ic, base.size(24f.dp), (composer.consume(colorSchemeLocal) as ColorScheme).primary) }
        // Closes the row; the text and icon emit and close their own nodes.
        composer.endNode()
    } else {
        composer.skipToGroupEnd()
    }
    val scope: ScopeUpdateScope? = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c, _ -> showRangeButton(onClick, c, changed or 1) }
    }
}
