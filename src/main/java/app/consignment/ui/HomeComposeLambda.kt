/*
 * Holds five Compose bodies in one Function3 and picks one by kind. Kind 1 draws a wallet
 * transaction row, 0 shows the consignment bottom sheet, 2 fills a dropdown with one item per time
 * window, 3 shows camera and gallery buttons, and any other kind lays out the main screen box with
 * the nav host, a location warning and the snackbar host. The four constructor slots are untyped,
 * and each branch casts them to its own types, so callers must fill them in the order that branch
 * reads them. Layout nodes are built directly through the composer, and each startReusableNode is
 * matched by an endNode within the same branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.consignment.ui

import android.content.Intent
import android.util.Log
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import app.calendar.SessionEventSender
import app.calendar.SnackBarContent
import app.compose.call
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.calendar.DrawableIcon
import app.compose.LoweredPolicies
import app.theme.AppColors
import app.theme.TextStyles
import app.ui.components.AppText
import app.ui.formatNumber
import app.ui.wallet.TransactionStatus
import app.ui.wallet.TransactionStatusLabel
import veldetra.app.domain.model.profile.wallet.transactions.TransactionModel
import veldetra.driver.sapost.R
import app.navigation2.FakeLocationWarning
import app.navigation2.navHostWithBars
import veldetra.app.presentation.screens.activity.MainActivity
import veldetra.app.presentation.util.service.SyncLocationService
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.snackbar.SnackBarUtil
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.internal.composableLambdaInstance
import app.coroutines.x3_2
import app.consignment.status.ConsignmentDetailViewModel
import app.consignment.status.ConsignmentType2
import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel
import veldetra.app.domain.model.util.timeWindow.TimeWindowModel
import androidx.activity.compose.ManagedActivityResultLauncher

/** Composable lambda bodies, selected by [kind]. */
class HomeComposeLambda constructor(private val first: Any?, private val second: Any?, private val third: Any?, private val fourth: Any?, private val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Builds kind 4, the main screen, and stores currentState third and hostState fourth. The else
     * branch of invoke reads them back in that order, so swapping these two arguments would make
     * its casts fail.
     */
    constructor(activity: MainActivity, screenState: SnackBarUtil, hostState: SnackbarHostState, currentState: MutableState<Boolean>) : this(activity, screenState, currentState, hostState, 4)

    /**
     * Every kind returns Unit. receiver is read only by the else branch, as PaddingValues. A value
     * of the wrong type in any slot fails its cast with ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val modifier = Modifier
        // Composer.Empty is what rememberedValue returns for a slot that has never been written.
        // Each remembered lambda below is built only while its slot still holds it, or when one of
        // its checked inputs changed.
        val empty = Composer.Empty
        when (kind) {
            1 -> {
                val backgroundBrush = first as Brush
                val model = second as TransactionModel
                val label = third as String
                val footer = fourth as TransactionStatus
                val composer = composerArg as Composer
                val changed = changedArg as Int
                // With changed = 16, changed and 0x11 equals 16 and the second argument is false.
                // With changed = 17 it is true. When the call returns false, only
                // composer.skipToGroupEnd() runs.
                if (composer.shouldExecute(changed and 0x11 != 16, changed and 1)) {
                    val fill = modifier.fillMaxWidth()
                    val padding = 12.dp
                    val rowModifier = fill.padding(padding)
                    // The row gets four children in order: the icon box, an 8 dp spacer, the
                    // weighted text column and the amount column. Each child's node is opened and
                    // closed before the next one starts.
                    val rowPolicy = LoweredPolicies.row(Arrangement.SpaceBetween, Alignment.CenterVertically, composer, 54)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowMaterialized = composer.materialize(rowModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    // Every node below follows the same order: policy, locals, key hash, then
                    // modifier. The key hash is written only when composer.inserting is set or the
                    // slot differs from the current hash.
                    composer.startReusableNode()
                    // On first composition composer.inserting is true and a new layout node is
                    // created. On recomposition the node already at this position is reused, and
                    // only the Updater calls that follow change it. Each Updater.set applies its
                    // value only while inserting or when the value differs from the last one.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setPolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(rowPolicy, setPolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        composer.updateRememberedValue(rowKeyHash); composer.apply(rowKeyHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(rowMaterialized, setModifier)
                    // RoundedCornerShape(50) rounds each corner by 50 percent, so the 48 dp box
                    // becomes a circle. clip comes before background, so the brush is painted only
                    // inside that circle.
                    val iconBoxModifier = modifier.size(48.dp).clip(RoundedCornerShape(50)).background(backgroundBrush)
                    val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                    val boxKeyHash = composer.compoundKeyHash
                    val boxLocals = composer.currentCompositionLocalMap
                    val boxMaterialized = composer.materialize(iconBoxModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(boxPolicy, setPolicy)
                    Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                        composer.updateRememberedValue(boxKeyHash); composer.apply(boxKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(boxMaterialized, setModifier)
                    // A model.type of 1 picks the deposit icon. Every other value, 0 and negatives
                    // included, picks the withdraw icon.
                    val icon = if (model.type == 1) {
                        R.drawable.ic_deposit
                    } else {
                        R.drawable.ic_withdraw
                    }
                    // The 24 dp icon is centred in the 48 dp box, which leaves 12 dp on each side.
                    composer.call { DrawableIcon(icon, modifier.size(24.dp)) }
                    // Each composer.endNode() closes one node opened above. This one closes the icon
                    // box before the spacer joins the row, so moving it would nest the spacer
                    // inside the box.
                    composer.endNode()
                    composer.call { Spacer(modifier.width(8.dp)) }
                    val columnAlignment = Alignment.Start
                    val spacing = Arrangement.spacedBy(4.dp)
                    if (1.0f <= 0.0) {
                        throw IllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    // Weight 1 with fill set to true gives the text column all the row width left
                    // over once the icon box, the spacer and the amount column are measured. This
                    // keeps the amount column at the row's end.
                    val element = LayoutWeightElement(1.0f, true)
                    val columnPolicy = LoweredPolicies.column(spacing, columnAlignment, composer, 54)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnMaterialized = composer.materialize(element)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setPolicy)
                    Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        composer.updateRememberedValue(columnKeyHash); composer.apply(columnKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(columnMaterialized, setModifier)
                    val description = model.description
                    // Both texts copy bodyStyle and change only the size and, for the label, the
                    // colour. The amount below uses the same 16 sp copy as the description.
                    val textStyle = TextStyles.bodyStyle
                    composer.call { AppText(text = description, style = textStyle.copy(fontSize = 16.sp)) }
                    // Only the label is composed under a right-to-left LocalLayoutDirection. The
                    // description above keeps the surrounding direction.
                    val rtlDirection = LocalLayoutDirection provides LayoutDirection.Rtl
                    val content: @Composable () -> Unit = { AppText(text = label, style = textStyle.copy(color = AppColors.secondaryText, fontSize = 12.sp)) }
                    composer.call { CompositionLocalProvider(rtlDirection, content = content) }
                    // Closes the text column, so the amount column that follows becomes the row's
                    // last child.
                    composer.endNode()
                    val amountAlignment = Alignment.CenterHorizontally
                    // The amount column centres the amount text, the spacer and the status label
                    // horizontally against the widest of the three.
                    val amountPolicy = LoweredPolicies.column(Arrangement.Top, amountAlignment, composer, 48)
                    val amountKeyHash = composer.compoundKeyHash
                    val amountLocals = composer.currentCompositionLocalMap
                    val amountMaterialized = composer.materialize(modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(amountPolicy, setPolicy)
                    Updater<ComposeUiNode>(composer).set(amountLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != amountKeyHash) {
                        composer.updateRememberedValue(amountKeyHash); composer.apply(amountKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(amountMaterialized, setModifier)
                    // The amount is the formatNumber text of model.value, then one space, then the Rial
                    // string.
                    composer.call { AppText(text = formatNumber(model.value) + " " + stringResource(R.string.Rial), style = textStyle.copy(fontSize = 16.sp)) }
                    composer.call { Spacer(modifier.width(padding)) }
                    composer.call { TransactionStatusLabel(footer) }
                    // The first endNode closes the amount column, and the second closes the outer
                    // row opened at the start of this branch.
                    composer.endNode()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Unlike the other kinds, this one has no skip check and always composes
            // consignmentBottomSheet, with the current flag and type values read from the two
            // states.
            0 -> {
                val viewModel = first as ConsignmentDetailViewModel
                val model = second as ConModel
                val flagState = third as MutableState<Boolean>
                val typeState = fourth as MutableState<ConsignmentType2?>
                val composer = composerArg as Composer
                val booleanValue = flagState.value as Boolean
                val value = typeState.value as ConsignmentType2?
                var onAction = composer.rememberedValue()
                if (onAction == empty) {
                    onAction = SheetStateAction(typeState, flagState, 0)
                    composer.updateRememberedValue(onAction)
                }
                composer.call { consignmentBottomSheet(viewModel, model, booleanValue, value, onAction as Function0<Unit>) }
                return Unit
            }
            2 -> {
                // Items follow the iteration order of timeWindows. An empty set emits no items at
                // all.
                val timeWindows = first as Set<TimeWindowModel>
                val primaryAction = second as Function1<Any?, Unit>
                val secondaryAction = third as Function1<Any?, Unit>
                val model = fourth as TimeWindowModel
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 0x11 != 16, changed and 1)) {
                    for (timeWindow in timeWindows) {
                        val fill = modifier.fillMaxWidth()
                        val itemText = composableLambdaInstance(-2042374994, true, a4.a_2(16, timeWindow))
                        // The three checks are joined with or, not ||, so all three run on every
                        // pass. Each changed call reads its own slot, so skipping one on some
                        // passes would shift the slots that follow. The click handler is rebuilt
                        // when either action or this timeWindow instance changes.
                        val invalid = composer.changed(primaryAction) or composer.changedInstance(timeWindow) or composer.changed(secondaryAction)
                        var onClick = composer.rememberedValue()
                        if (invalid || onClick == empty) {
                            onClick = ma.d_2(primaryAction, timeWindow, secondaryAction, 1)
                            composer.updateRememberedValue(onClick)
                        }
                        // model reaches only the icon content. It is not one of the inputs checked
                        // before onClick is rebuilt.
                        val icon = composableLambdaInstance(-793950166, true, ac.b_2(timeWindow, model, primaryAction, secondaryAction))
                        composer.call { DropdownMenuItem(itemText as @Composable () -> Unit, onClick as Function0<Unit>, fill, icon as @Composable () -> Unit) }
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                val onCamera = first as Function0<Unit>
                val launcher = second as ManagedActivityResultLauncher<String, *>
                val sheetState = third as MutableState<Boolean>
                val imageState = fourth as MutableState<Boolean>
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 0x11 != 16, changed and 1)) {
                    val fill = modifier.fillMaxWidth()
                    // A full-width box 250 dp tall centres the icon row inside it.
                    val boxModifier = fill.height(250.dp)
                    val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                    val boxKeyHash = composer.compoundKeyHash
                    val boxLocals = composer.currentCompositionLocalMap
                    val boxMaterialized = composer.materialize(boxModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setPolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(boxPolicy, setPolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                        composer.updateRememberedValue(boxKeyHash); composer.apply(boxKeyHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(boxMaterialized, setModifier)
                    // The 40 dp bottom padding makes the row 120 dp tall, 80 dp of icons plus 40
                    // of padding. Centred in 250 dp, the icons span 65 to 145 dp, so they sit 20
                    // dp above the box's centre line.
                    val rowModifier = fill.padding(bottom = 40.dp)
                    val verticalAlignment = Alignment.CenterVertically
                    // SpaceEvenly leaves equal gaps before, between and after the two 80 dp icons
                    // across the full width.
                    val rowPolicy = LoweredPolicies.row(Arrangement.SpaceEvenly, verticalAlignment, composer, 54)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowMaterialized = composer.materialize(rowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowPolicy, setPolicy)
                    Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        composer.updateRememberedValue(rowKeyHash); composer.apply(rowKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(rowMaterialized, setModifier)
                    val iconSize = 80.dp
                    val cameraSize = modifier.size(iconSize)
                    // The camera handler is rebuilt only when onCamera changes. sheetState is
                    // captured from the build that last ran and is not checked.
                    val cameraChanged = composer.changed(onCamera)
                    var onCameraClick = composer.rememberedValue()
                    if (cameraChanged || onCameraClick == empty) {
                        val i = 2
                        onCameraClick = nb.d_2(i, sheetState, onCamera)
                        composer.updateRememberedValue(onCameraClick)
                    }
                    val cameraModifier = cameraSize.clickable(onClick = onCameraClick as Function0<Unit>)
                    // Both icons are tinted with the theme's primary colour, which is read once
                    // here and shared by both.
                    val colors = composer.call { MaterialTheme.colorScheme }
                    composer.call { DrawableIcon(R.drawable.camera, cameraModifier, colors.primary) }
                    val gallerySize = modifier.size(iconSize)
                    // The gallery handler is keyed on the launcher instance alone. sheetState and
                    // imageState come from whichever build last ran.
                    val launcherChanged = composer.changedInstance(launcher)
                    var onGalleryClick = composer.rememberedValue()
                    if (launcherChanged || onGalleryClick == empty) {
                        val i2 = 14
                        onGalleryClick = x3_2(sheetState, launcher, imageState, i2)
                        composer.updateRememberedValue(onGalleryClick)
                    }
                    composer.call { DrawableIcon(R.drawable.gallery_ic, gallerySize.clickable(onClick = onGalleryClick as Function0<Unit>), colors.primary) }
                    // Closes the row, then the box. Nothing else is emitted in this branch.
                    composer.endNode()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val activity = first as MainActivity
                val screenState = second as SnackBarUtil
                val hostState = fourth as SnackbarHostState
                val currentState = third as MutableState<Boolean>
                // receiver is the padding handed to this lambda. It is applied to the outer box,
                // so every child, the snackbar host included, is inset by it.
                val padding = receiver as PaddingValues
                val composer = composerArg as Composer
                var changed = changedArg as Int
                // When bits 1 and 2 of changed are clear, padding's bits are computed here: 4 if
                // composer.changed(padding) is true, else 2. With changed = 0 and no change,
                // changed becomes 2, and 2 and 0x13 != 18 holds. With changed = 18, this step is
                // skipped and the check below is false.
                if (changed and 6 == 0) {
                    changed = changed or if (composer.changed(padding)) 4 else 2
                }
                if (composer.shouldExecute(changed and 0x13 != 18, changed and 1)) {
                    val boxModifier = modifier.padding(padding)
                    // TopStart places children that have no align modifier of their own. The nav
                    // host and the warning use it, while the snackbar host sets its own alignment
                    // below.
                    val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val boxKeyHash = composer.compoundKeyHash
                    val boxLocals = composer.currentCompositionLocalMap
                    val boxMaterialized = composer.materialize(boxModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(boxLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                        composer.updateRememberedValue(boxKeyHash); composer.apply(boxKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(boxMaterialized, ComposeUiNode.SetModifier)
                    // This logs at debug level under the tag bdc on every composition that gets
                    // past the skip check.
                    Log.d("bdc", "show warning call site")
                    // The branch is chosen from activity.showWarning when this composes. The
                    // warning is emitted before the nav host, so within the box the nav host is
                    // drawn after it.
                    if (activity.showWarning.value as Boolean) {
                        // The two branches open groups with different keys, 687686194 and
                        // 678544821. Both groups are closed by the composer.endReplaceGroup() after
                        // the if.
                        composer.startReplaceGroup(687686194)
                        Log.d("bdc", "should show warning ")
                        // Stop location syncing while the warning is shown.
                        val intent = Intent(activity.applicationContext, SyncLocationService::class.java)
                        // The service is stopped through the application context. This runs during
                        // composition, each time the warning branch composes. stopService does
                        // nothing when the service is not running.
                        activity.applicationContext.stopService(intent)
                        composer.call { FakeLocationWarning() }
                    } else {
                        composer.startReplaceGroup(678544821)
                    }
                    composer.endReplaceGroup()
                    val navController = activity.navController
                    var onStateChange = composer.rememberedValue()
                    // The callback is remembered without keys, so the one built on first
                    // composition keeps writing to the currentState it captured then.
                    if (onStateChange == empty) {
                        onStateChange = { show: Boolean -> currentState.value = show }
                        composer.updateRememberedValue(onStateChange)
                    }
                    // navHostWithBars receives the remembered callback and can set currentState
                    // through it.
                    composer.call { navHostWithBars(navController, screenState, onStateChange as (Boolean) -> Unit) }
                    val alignmentFlag = SessionEventSender.flag
                    val boxScope = BoxScopeInstance
                    val bottomAlignment = Alignment.BottomCenter
                    // SessionEventSender.flag chooses between the top and the bottom for the
                    // host's placement inside the box.
                    val hostModifier = if (alignmentFlag) {
                        with(boxScope) { modifier.align(Alignment.TopCenter) }
                    } else {
                        with(boxScope) { modifier.align(bottomAlignment) }
                    }
                    // hostState decides which snackbar is current, and SnackBarContent draws the
                    // data the host hands it.
                    composer.call { SnackbarHost(hostState, hostModifier) { SnackBarContent(it) } }
                    // Closes the outer box opened for this branch. The replace group above is
                    // already closed, so this is the only node left to end.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
