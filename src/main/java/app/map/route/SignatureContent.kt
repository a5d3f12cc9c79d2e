/*
 * Renders a consignment sign-off form as a composable lambda whose invoke receives the Composer
 * and its change flags. The constructor stores the view model, resource ids, OTP state and
 * consignment type in positional fields, and invoke casts them back before emitting a column: a
 * back button, then either signature and attachments tabs or a numeric code field, a submit row
 * and, for Delivery only, a mode switch. Four remembered states (scanner flag, signature points,
 * selected tab, receiver name) persist across recompositions. While the scanner flag is set, the
 * whole form is replaced by a picture-capture scanner that clears the flag on close or capture.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.map.route

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.calendar.basicTextFieldWithDecoration
import app.calendar.DrawableIcon
import app.calendar.ScannerScreen
import app.camera.AttachmentsPicker
import app.camera.ScanMode
import app.camera.SignaturePad
import app.compose.LoweredPolicies
import app.compose.call
import app.consignment.status.ConDetailState
import app.consignment.status.ConsignmentDetailViewModel
import app.consignment.status.ConsignmentType2 as ConsignmentType
import app.consignment.status.DynamicUpdateStatusState as OtpUiState
import app.consignment.status.StateUpdateHandler
import app.consignment.status.ViewModelAction
import app.consignment.ui.ContentRequestAction
import app.consignment.ui.PictureAction
import app.consignment.ui3.PartyRole
import app.model.ServiceKind as SignatureTab
import app.theme.AppColors
import app.theme.TextStyles
import app.ui.BackButton
import app.ui.components.AppText
import app.ui.compose2.ActionButton
import veldetra.driver.sapost.R
import androidx.compose.runtime.MutableState

/**
 * Composable content shared by two call sites; [variant] selects which one runs.
 */
class SignatureContent : Function2<Any?, Any?, Any?> {
    /**
     * Discriminator read by invoke; the constructor shown sets it to 1, and the when below sends
     * any value to the same body.
     */
    val variant: Int
    /**
     * Untyped slots for the seven constructor arguments in declaration order; invoke casts each
     * one back, so changing what a slot holds without changing its cast throws ClassCastException
     * during composition.
     */
    val first: Any
    val second: Any
    val third: Any
    val fourth: Any
    val fifth: Any
    val sixth: Any
    val seventh: Any

    /**
     * Stores the screen's inputs once per instance; titleRes, iconRes and messageRes are resource
     * ids, and keyboardType is passed on as the code field's maxLength.
     */
    constructor(
        viewModel: ConsignmentDetailViewModel,
        titleRes: Int,
        otpState: OtpUiState,
        iconRes: Int,
        messageRes: Int,
        keyboardType: Int,
        consignmentType: ConsignmentType,
    ) {
        variant = 1
        first = viewModel
        second = titleRes
        third = otpState
        fourth = iconRes
        fifth = messageRes
        sixth = keyboardType
        seventh = consignmentType
    }

    // Variant 0 (the bar it forwards to, pf_2.b) stands in SignatureContentBar.kt, out of the build:
    // that bar is in no file of the tree and nothing constructs the variant.

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The when has only an else branch, so the body below runs whatever variant holds.
        when (variant) {
            else -> {
                val viewModel = first as ConsignmentDetailViewModel
                val titleRes = second as Int
                val otpState = third as OtpUiState
                // isOtpMode picks tabs or the code field, decides whether the resend button can
                // appear, and flips the Delivery switch's label, icon and offset.
                val isOtpMode = otpState.showOtpSection
                val iconRes = fourth as Int
                val messageRes = fifth as Int
                val keyboardType = sixth as Int
                val consignmentType = seventh as ConsignmentType
                val composer = p1 as Composer
                // changed carries the caller's change bits for this lambda; only its low two bits
                // are read here.
                val changed = p2 as Int
                val centerVertically = Alignment.CenterVertically
                // The low two bits of changed decide whether this body runs at all. When they
                // allow skipping, the final else calls skipToGroupEnd and the content emitted
                // earlier stays in place.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // rememberedValue returns Composer.Empty for a slot not yet filled, so each of
                    // the four states below is created on first composition only and reused
                    // afterwards. Slots are matched by position, so the order of rememberedValue
                    // calls must stay the same on every pass.
                    val empty = Composer.Empty
                    var showScannerValue = composer.rememberedValue()
                    if (showScannerValue === empty) {
                        showScannerValue = mutableStateOf(false)
                        composer.updateRememberedValue(showScannerValue)
                    }
                    val showScanner = showScannerValue as MutableState<Boolean>
                    var signaturePointsValue = composer.rememberedValue()
                    if (signaturePointsValue === empty) {
                        // Points for the signature pad; this same list instance is handed to
                        // ContentRequestAction for submit and Done, so all of them read the same
                        // contents.
                        signaturePointsValue = mutableStateListOf<String>()
                        composer.updateRememberedValue(signaturePointsValue)
                    }
                    val signaturePoints = signaturePointsValue as SnapshotStateList<String>
                    var selectedTabValue = composer.rememberedValue()
                    if (selectedTabValue === empty) {
                        selectedTabValue = mutableStateOf(SignatureTab.SIGNATURE)
                        composer.updateRememberedValue(selectedTabValue)
                    }
                    val selectedTab = selectedTabValue as MutableState<SignatureTab>
                    var receiverNameValue = composer.rememberedValue()
                    if (receiverNameValue === empty) {
                        // Seeded once from the receiver's full name in the view model state;
                        // because the slot is filled only when empty, later changes to that name
                        // in the state do not overwrite this value.
                        receiverNameValue = mutableStateOf((viewModel.state.value as ConDetailState).con.receiver.fullName)
                        composer.updateRememberedValue(receiverNameValue)
                    }
                    val receiverName = receiverNameValue as MutableState<String>
                    // The four states are remembered above this branch, outside both replace
                    // groups, so they survive switching between the form and the scanner: drawn
                    // points, selected tab and receiver name are intact when the form returns.
                    if (!(showScanner.value as Boolean)) {
                        // Each startReplaceGroup starts a group that must be closed by
                        // endReplaceGroup on the same path. This one is closed by the last one
                        // before the scanner branch.
                        composer.startReplaceGroup(-2019465730)
                        val fillMaxSize = Modifier.fillMaxSize()
                        val padding = 16f
                        // 16dp on the start, end and bottom, 13dp on top.
                        val columnModifier = fillMaxSize.padding(padding.dp, 13f.dp, padding.dp, padding.dp)
                        val centerHorizontally = Alignment.CenterHorizontally
                        val arrangementTop = Arrangement.Top
                        // This policy and the node opened below form the outer column that holds
                        // the whole form, down to the buttons row and the Delivery switch; it is
                        // closed by the endNode just before the last endReplaceGroup of this
                        // branch.
                        val columnPolicy = LoweredPolicies.column(arrangementTop, centerHorizontally, composer, 48)
                        val columnHash = composer.compoundKeyHash
                        val columnLocals = composer.currentCompositionLocalMap
                        // materialize resolves the modifier against the current composition before
                        // it is set on the node.
                        val columnMaterialized = composer.materialize(columnModifier)
                        val nodeConstructor = ComposeUiNode.Constructor
                        // While inserting (inserting true), a new layout node is created with
                        // nodeConstructor; otherwise the existing node is reused. Every node
                        // opened this way must be closed by a later endNode.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeConstructor)
                        } else {
                            composer.useNode()
                        }
                        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                        // Measure policy, locals, key hash and modifier are written to each node
                        // in this order; the same sequence repeats for every node below.
                        Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                        val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                        Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
                        val setHash = ComposeUiNode.SetCompositeKeyHash
                        // The compound key hash is stored in a remembered slot and applied to the
                        // node only on insertion or when it differs from the stored one, so an
                        // unchanged hash causes no node update.
                        if (composer.inserting || composer.rememberedValue() != columnHash) {
                            composer.updateRememberedValue(columnHash); composer.apply(columnHash, setHash)
                        }
                        val setModifier = ComposeUiNode.SetModifier
                        Updater<ComposeUiNode>(composer).set(columnMaterialized, setModifier)
                        val title = titleRes
                        // Callbacks that capture viewModel are recreated whenever
                        // changedInstance reports the view model changed. Otherwise the stored
                        // one is reused.
                        val backChanged = composer.changedInstance(viewModel)
                        var onBack = composer.rememberedValue()
                        if (backChanged || onBack === empty) {
                            onBack = ViewModelAction(viewModel, 8)
                            composer.updateRememberedValue(onBack)
                        }
                        composer.call { BackButton(titleRes = title, onBackClick = onBack as () -> Unit) }
                        val spacerHeight = 35f
                        val modifierCompanion = Modifier
                        // spacerHeight (35dp) is reused for the spacer under the icon in the
                        // code-entry branch.
                        composer.call { Spacer(modifierCompanion.height(spacerHeight.dp)) }
                        // The two branches use different group keys, so flipping isOtpMode
                        // replaces the earlier content instead of patching it.
                        if (!isOtpMode) {
                            composer.startReplaceGroup(-1002638498)
                            val fillMaxWidth = Modifier.fillMaxWidth()
                            // Tabs column: full width, 70% of the available height, 5dp side
                            // padding and 30dp top padding; the tab row and the content box share
                            // this height.
                            val tabsModifier = fillMaxWidth.fillMaxHeight(0.7f).padding(horizontal = 5f.dp).padding(top = 30f.dp)
                            val tabsPolicy = LoweredPolicies.column(arrangementTop, centerHorizontally, composer, 48)
                            val tabsHash = composer.compoundKeyHash
                            val tabsLocals = composer.currentCompositionLocalMap
                            val tabsMaterialized = composer.materialize(tabsModifier)
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(nodeConstructor)
                            } else {
                                composer.useNode()
                            }
                            Updater<ComposeUiNode>(composer).set(tabsPolicy, setMeasurePolicy)
                            Updater<ComposeUiNode>(composer).set(tabsLocals, setLocals)
                            if (composer.inserting || composer.rememberedValue() != tabsHash) {
                                composer.updateRememberedValue(tabsHash); composer.apply(tabsHash, setHash)
                            }
                            Updater<ComposeUiNode>(composer).set(tabsMaterialized, setModifier)
                            // Both tabs start with the scheme's primary colour. Only the tab equal
                            // to selectedTab gets highlight, the same colour as the content box
                            // below. Any other value leaves both tabs unhighlighted.
                            val highlight = AppColors.highlight
                            var signatureTabColor = (composer.consume(LocalColorScheme) as ColorScheme).primary
                            val currentTab = selectedTab.value
                            val signatureTab = SignatureTab.SIGNATURE
                            // Copied before the SIGNATURE check, so the attachments tab keeps
                            // primary while the signature tab is highlighted. Example: selectedTab
                            // SIGNATURE gives signature highlight, attachments primary; moving
                            // this copy below the check would make both tabs highlight.
                            var attachmentsTabColor = signatureTabColor
                            if (currentTab == signatureTab) {
                                signatureTabColor = highlight
                            }
                            if (selectedTab.value == SignatureTab.ATTACHMENTS) {
                                attachmentsTabColor = highlight
                            }
                            // Row that holds the two 120dp tabs from the start edge, vertically
                            // centred.
                            val rowPolicy = LoweredPolicies.row(Arrangement.Start, centerVertically, composer, 0)
                            val rowHash = composer.compoundKeyHash
                            val rowLocals = composer.currentCompositionLocalMap
                            val rowMaterialized = composer.materialize(fillMaxWidth)
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(nodeConstructor)
                            } else {
                                composer.useNode()
                            }
                            Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                            Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
                            if (composer.inserting || composer.rememberedValue() != rowHash) {
                                composer.updateRememberedValue(rowHash); composer.apply(rowHash, setHash)
                            }
                            Updater<ComposeUiNode>(composer).set(rowMaterialized, setModifier)
                            val signatureLabel = composer.call { stringResource(R.string.customerSignature) }
                            val tabWidth = 120f
                            val signatureTabSize = modifierCompanion.width(tabWidth.dp)
                            val cornerRadius = 12f
                            // Only the top corners are rounded (12dp), so each tab sits flat on
                            // the content box below it.
                            val signatureTabBackground = signatureTabSize.background(
                                signatureTabColor,
                                RoundedCornerShape(cornerRadius.dp, cornerRadius.dp, 0.0f.dp, 0.0f.dp),
                            )
                            // Created once without a change check: it captures only selectedTab,
                            // which is itself remembered. The attachments handler below follows
                            // the same rule.
                            var onSignatureTab = composer.rememberedValue()
                            if (onSignatureTab === empty) {
                                onSignatureTab = { selectedTab.value = SignatureTab.SIGNATURE }
                                composer.updateRememberedValue(onSignatureTab)
                            }
                            val signatureTabClickable = signatureTabBackground.clickable(
                                onClick = onSignatureTab as () -> Unit,
                            )
                            val labelTopPadding = 3f
                            composer.call {
                                AppText(
                                    signatureTabClickable.padding(top = labelTopPadding.dp),
                                    signatureLabel,
                                )
                            }
                            val attachmentsLabel = composer.call { stringResource(R.string.attachments) }
                            val attachmentsTabBackground = modifierCompanion.width(tabWidth.dp).background(
                                attachmentsTabColor, RoundedCornerShape(cornerRadius.dp, cornerRadius.dp, 0.0f.dp, 0.0f.dp),
                            )
                            var onAttachmentsTab = composer.rememberedValue()
                            if (onAttachmentsTab === empty) {
                                onAttachmentsTab = { selectedTab.value = SignatureTab.ATTACHMENTS }
                                composer.updateRememberedValue(onAttachmentsTab)
                            }
                            composer.call {
                                AppText(
                                    attachmentsTabBackground.clickable(onClick = onAttachmentsTab as () -> Unit)
                                        .padding(top = labelTopPadding.dp),
                                    attachmentsLabel,
                                )
                            }
                            // Closes the tab row node; the tabs column stays open for the content
                            // box.
                            composer.endNode()
                            // Square top-start corner and 12dp elsewhere, so the box joins flush
                            // with the signature tab, which sits at the row's start.
                            val contentShape = RoundedCornerShape(0.0f.dp, cornerRadius.dp, cornerRadius.dp, cornerRadius.dp)
                            // weight(1f) in the column scope gives the box the tabs column's
                            // height left after the tab row; clip after background keeps the box's
                            // content inside the rounded shape.
                            val contentModifier = with(ColumnScopeInstance) { modifierCompanion.weight(1f) }
                                .background(highlight, contentShape).clip(contentShape)
                            val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                            val boxHash = composer.compoundKeyHash
                            val boxLocals = composer.currentCompositionLocalMap
                            val boxMaterialized = composer.materialize(contentModifier)
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(nodeConstructor)
                            } else {
                                composer.useNode()
                            }
                            Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                            Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
                            if (composer.inserting || composer.rememberedValue() != boxHash) {
                                composer.updateRememberedValue(boxHash); composer.apply(boxHash, setHash)
                            }
                            Updater<ComposeUiNode>(composer).set(boxMaterialized, setModifier)
                            // Any tab value other than SIGNATURE falls through to the attachments
                            // picker, so content and tab colours agree only for SIGNATURE and
                            // ATTACHMENTS.
                            if (selectedTab.value == signatureTab) {
                                composer.startReplaceGroup(1088832223)
                                // The pad gets the outer fillMaxSize modifier, the remembered
                                // points list and the receiver name state, the same objects the
                                // submit action is built from.
                                composer.call { SignaturePad(signaturePoints, fillMaxSize, PartyRole.RECEIVER, receiverName) }
                                composer.endReplaceGroup()
                            } else {
                                composer.startReplaceGroup(1089345769)
                                val context = composer.consume(LocalContext) as Context
                                // Picker modifier: 160dp wide, then 70% of the available size.
                                val pickerModifier = modifierCompanion.width(160f.dp).fillMaxSize(0.7f)
                                val attachments = viewModel.uploads
                                var onOpenScanner = composer.rememberedValue()
                                if (onOpenScanner === empty) {
                                    // Only sets showScanner; the next recomposition sees it and
                                    // takes the scanner branch instead of this form.
                                    onOpenScanner = { showScanner.value = true }
                                    composer.updateRememberedValue(onOpenScanner)
                                }
                                val openScanner = onOpenScanner as () -> Unit
                                // Each callback that captures viewModel has its own
                                // changedInstance call and remembered slot, so adding or removing
                                // one shifts the slots of every later one; keep their order.
                                val removeChanged = composer.changedInstance(viewModel)
                                var onRemove = composer.rememberedValue()
                                if (removeChanged || onRemove === empty) {
                                    onRemove = PictureAction(viewModel, 3, 0.toByte())
                                    composer.updateRememberedValue(onRemove)
                                }
                                val removeAction = onRemove as (android.graphics.Bitmap, String?) -> Unit
                                val addChanged = composer.changedInstance(viewModel)
                                var onAdd = composer.rememberedValue()
                                if (addChanged || onAdd === empty) {
                                    onAdd = StateUpdateHandler(8, viewModel)
                                    composer.updateRememberedValue(onAdd)
                                }
                                composer.call {
                                    AttachmentsPicker(
                                        fillMaxSize, pickerModifier, attachments, openScanner, removeAction,
                                        onAdd as (app.capture.CapturedFrame) -> Unit,
                                    )
                                }
                                composer.endReplaceGroup()
                            }
                            // Closes, in order, the content box node, the tabs column node and the
                            // tabs branch group.
                            composer.endNode()
                            composer.endNode()
                            composer.endReplaceGroup()
                        } else {
                            // Code-entry branch: icon, message, spacers and a numeric code field
                            // under its own group key.
                            composer.startReplaceGroup(-996992127)
                            composer.call { DrawableIcon(iconRes, modifierCompanion) }
                            composer.call { Spacer(modifierCompanion.height(spacerHeight.dp)) }
                            val fillMaxWidth = Modifier.fillMaxWidth()
                            composer.call {
                                AppText(
                                    fillMaxWidth.padding(horizontal = 12f.dp),
                                    stringResource(messageRes),
                                    TextStyles.bodyStyle.copy(fontSize = 14.sp),
                                )
                            }
                            // 25dp gap between the message and the code field.
                            composer.call { Spacer(modifierCompanion.height(25f.dp)) }
                            // The typed code is the view model's text.
                            val otpCode = viewModel.text.value
                            val otpChanged = composer.changedInstance(viewModel)
                            var onOtpChange = composer.rememberedValue()
                            if (otpChanged || onOtpChange === empty) {
                                onOtpChange = StateUpdateHandler(9, viewModel)
                                composer.updateRememberedValue(onOtpChange)
                            }
                            val onValueChange = onOtpChange as (String) -> Unit
                            // The count (4 for Delivery, else 3) is the code's length: longer input is dropped.
                            val keyboard = keyboardType
                            // Numeric keyboard with a Done action; Done runs onDone below.
                            val keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done)
                            // The non-short-circuit or runs both changedInstance and changed on
                            // every pass, so each keeps its slot; with || a true first result
                            // would skip the second call and misalign later remembered values.
                            val doneChanged = composer.changedInstance(viewModel) or composer.changed(consignmentType.ordinal)
                            var onDone = composer.rememberedValue()
                            if (doneChanged || onDone === empty) {
                                // Same action and arguments as onSubmit below, so pressing Done on
                                // the keyboard does what the submit button does.
                                onDone = ContentRequestAction(viewModel, consignmentType, signaturePoints, receiverName, 1)
                                composer.updateRememberedValue(onDone)
                            }
                            composer.call {
                                basicTextFieldWithDecoration(
                                    fillMaxWidth, value = otpCode, onValueChange = onValueChange, maxLength = keyboard, acceptsText = true,
                                    keyboardOptions = keyboardOptions, keyboardActions = KeyboardActions(onDone = { (onDone as () -> Any?)() }),
                                )
                            }
                            composer.endReplaceGroup()
                        }
                        // Buttons row sits in the outer column after whichever branch ran, full
                        // width with 16dp above and below.
                        val buttonsRowModifier = Modifier.fillMaxWidth().padding(vertical = padding.dp)
                        val buttonSpacing = 8f
                        val buttonsRowPolicy = LoweredPolicies.row(Arrangement.spacedBy(buttonSpacing.dp), centerVertically, composer, 6)
                        val buttonsHash = composer.compoundKeyHash
                        val buttonsLocals = composer.currentCompositionLocalMap
                        val buttonsMaterialized = composer.materialize(buttonsRowModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeConstructor)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(buttonsRowPolicy, setMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(buttonsLocals, setLocals)
                        if (composer.inserting || composer.rememberedValue() != buttonsHash) {
                            composer.updateRememberedValue(buttonsHash); composer.apply(buttonsHash, setHash)
                        }
                        Updater<ComposeUiNode>(composer).set(buttonsMaterialized, setModifier)
                        val rowScope = RowScopeInstance
                        // Each button takes weight 1: with resend shown, submit and resend split
                        // the width evenly less the 8dp gap; without it, submit takes the whole
                        // row.
                        val submitModifier = with(rowScope) { modifierCompanion.weight(1.0f) }
                        val submitChanged = composer.changedInstance(viewModel) or composer.changed(consignmentType.ordinal)
                        var onSubmit = composer.rememberedValue()
                        if (submitChanged || onSubmit === empty) {
                            onSubmit = ContentRequestAction(viewModel, consignmentType, signaturePoints, receiverName, 1)
                            composer.updateRememberedValue(onSubmit)
                        }
                        // The submit button gets otpState.isLoading; the same flag removes the
                        // resend button below.
                        composer.call {
                            ActionButton(
                                submitModifier, onClick = { (onSubmit as () -> Any?)() }, text = stringResource(R.string.submit),
                                isLoading = otpState.isLoading,
                            )
                        }
                        // Example: code mode with isLoading false shows resend; once loading turns
                        // true, the empty group replaces it and the button is removed.
                        if (!otpState.isLoading && isOtpMode) {
                            composer.startReplaceGroup(1304099719)
                            val resendModifier = with(rowScope) { modifierCompanion.weight(1.0f) }
                            val transparent = Color.Transparent
                            val resendFontSize = 13.sp
                            val resendLabel = composer.call { stringResource(R.string.resendOtp) }
                            val resendChanged = composer.changedInstance(viewModel)
                            var onResend = composer.rememberedValue()
                            if (resendChanged || onResend === empty) {
                                onResend = ViewModelAction(viewModel, 6)
                                composer.updateRememberedValue(onResend)
                            }
                            // Resend is a transparent button whose 13sp text uses the scheme's
                            // primary colour.
                            composer.call {
                                ActionButton(
                                    resendModifier, transparent, onResend as () -> Unit, resendLabel,
                                    (composer.consume(LocalColorScheme) as ColorScheme).primary, fontSize = resendFontSize,
                                )
                            }
                        } else {
                            // Empty group under another key, so the endReplaceGroup below closes a
                            // group on either path.
                            composer.startReplaceGroup(1290105358)
                        }
                        composer.endReplaceGroup()
                        // Closes the buttons row node.
                        composer.endNode()
                        // The divider and mode switch exist only for Delivery; other types get an
                        // empty group so the closing endReplaceGroup stays balanced.
                        if (consignmentType == ConsignmentType.Delivery) {
                            composer.startReplaceGroup(-993299500)
                            composer.call {
                                // A 1dp divider with 8dp of padding below separates the buttons
                                // from the switch.
                                HorizontalDivider(
                                    modifierCompanion.padding(bottom = buttonSpacing.dp).height(1f.dp),
                                    color = AppColors.divider,
                                )
                            }
                            // Label and icon follow isOtpMode: receiveNationalCard with
                            // national_card in code mode, submitCustomerOtp with otp_delivery
                            // otherwise.
                            val switchLabel: String
                            if (isOtpMode) {
                                composer.startReplaceGroup(1491984449)
                                switchLabel = composer.call { stringResource(R.string.receiveNationalCard) }
                            } else {
                                composer.startReplaceGroup(1491986229)
                                switchLabel = composer.call { stringResource(R.string.submitCustomerOtp) }
                            }
                            composer.endReplaceGroup()
                            val switchIcon = if (isOtpMode) R.drawable.national_card else R.drawable.otp_delivery
                            // Outside code mode the label is pulled 20dp up toward the icon; in
                            // code mode it stays in place.
                            val labelOffset = if (isOtpMode) 0f else -20f
                            val switchChanged = composer.changedInstance(viewModel)
                            var onSwitch = composer.rememberedValue()
                            if (switchChanged || onSwitch === empty) {
                                onSwitch = ViewModelAction(viewModel, 9)
                                composer.updateRememberedValue(onSwitch)
                            }
                            // The whole icon-and-label column is the click target for onSwitch,
                            // rebuilt only when the view model instance changes.
                            val switchModifier = modifierCompanion.clickable(
                                onClick = onSwitch as () -> Unit,
                            )
                            val switchPolicy = LoweredPolicies.column(arrangementTop, centerHorizontally, composer, 48)
                            val switchHash = composer.compoundKeyHash
                            val switchLocals = composer.currentCompositionLocalMap
                            val switchMaterialized = composer.materialize(switchModifier)
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(nodeConstructor)
                            } else {
                                composer.useNode()
                            }
                            Updater<ComposeUiNode>(composer).set(switchPolicy, setMeasurePolicy)
                            Updater<ComposeUiNode>(composer).set(switchLocals, setLocals)
                            if (composer.inserting || composer.rememberedValue() != switchHash) {
                                composer.updateRememberedValue(switchHash); composer.apply(switchHash, setHash)
                            }
                            Updater<ComposeUiNode>(composer).set(switchMaterialized, setModifier)
                            val iconModifier = modifierCompanion.width(90f.dp)
                            val colorSchemeLocal = LocalColorScheme
                            // Icon tint and label colour both read the scheme's primary colour
                            // through the same local.
                            composer.call { DrawableIcon(switchIcon, iconModifier, (composer.consume(colorSchemeLocal) as ColorScheme).primary) }
                            composer.call {
                                AppText(
                                    modifierCompanion.offset(0f.dp, labelOffset.dp)
                                        .then(HorizontalAlignElement(centerHorizontally)),
                                    switchLabel,
                                    TextStyles.bodyStyle.copy(color = (composer.consume(colorSchemeLocal) as ColorScheme).primary),
                                )
                            }
                            // Closes the switch column node.
                            composer.endNode()
                        } else {
                            composer.startReplaceGroup(-1008059406)
                        }
                        // Closes the Delivery or empty group, then the outer column node, then the
                        // group opened while the scanner was hidden.
                        composer.endReplaceGroup()
                        composer.endNode()
                        composer.endReplaceGroup()
                    } else {
                        // Scanner branch: a full-size scanner in picture-capture mode replaces the
                        // whole form.
                        composer.startReplaceGroup(-2008473285)
                        val context = composer.consume(LocalContext) as Context
                        val fillMaxSize = Modifier.fillMaxSize()
                        val captureMode = ScanMode.PICTURE_CAPTURE
                        var onCloseScanner = composer.rememberedValue()
                        if (onCloseScanner === empty) {
                            // Closing only clears the flag; the form returns on the next
                            // recomposition with its remembered states.
                            onCloseScanner = { showScanner.value = false }
                            composer.updateRememberedValue(onCloseScanner)
                        }
                        val closeScanner = onCloseScanner as () -> Unit
                        var onResult = composer.rememberedValue()
                        // The result callback captures nothing from this composable and is created
                        // once: a barcode means nothing to a picture.
                        if (onResult === empty) {
                            onResult = { _: String -> }
                            composer.updateRememberedValue(onResult)
                        }
                        val resultCallback = onResult as (String) -> Unit
                        // Rebuilt when the view model instance changes, like the other callbacks
                        // that capture it.
                        val capturedChanged = composer.changedInstance(viewModel)
                        var onCaptured = composer.rememberedValue()
                        if (capturedChanged || onCaptured === empty) {
                            onCaptured = StateUpdateHandler(5, viewModel)
                            composer.updateRememberedValue(onCaptured)
                        }
                        // The picture callback passes the bitmap to onCaptured and then clears
                        // showScanner, so each capture returns to the form.
                        composer.call {
                            ScannerScreen(
                                fillMaxSize, closeScanner, resultCallback,
                                { picture: android.graphics.Bitmap -> (onCaptured as (Any?) -> Any?)(picture); showScanner.value = false },
                                captureMode, false,
                            )
                        }
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
