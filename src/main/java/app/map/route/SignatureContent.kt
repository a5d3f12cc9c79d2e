package app.map.route

import app.text.style.r0_2
import actions.AttachmentActionLambda
import actions.SubmitActionLambda
import android.content.Context
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.camera.AttachmentsPickerKt
import app.calendar.ScannerScreenKt
import app.camera.SignaturePadKt
import app.consignment.status.ConDetailState
import app.consignment.status.ConsignmentDetailViewModel
import app.consignment.status.ConsignmentType
import app.consignment.status.OtpUiState
import app.consignment.status.ViewModelAction
import app.consignment.status.ViewModelCallback
import app.consignment.ui.PictureAction
import app.consignment.ui3.PartyRole
import app.coroutines.StateSetterAction
import app.ui.compose2.ActionButtonKt
import app.coroutines.g0_2
import app.coroutines.h0_2
import callbacks.ScannerResultCallback
import app.ui.bb_2
import app.ui.pa_2
import app.ui.pf_2
import app.ui.q1_2
import veldetra.driver.sapost.R
import com.google.android.gms.internal.measurement.z3_2
import app.calendar.f7_2
import e2.x_2
import e2.z0_2
import h0.d1_2
import handlers.SubmitOnDoneLambda
import k1.u0_2
import k1.x0_2
import kotlin.jvm.internal.y_2
import r1.p0_2
import tabs.SignatureTab
import theme.AppColors
import theme.AppTypography

/**
 * Composable content shared by two call sites; [variant] selects which one runs.
 */
class SignatureContent : Function2<Any?, Any?, Any?> {
    val variant: Int
    val first: Any
    val second: Any
    val third: Any
    val fourth: Any
    val fifth: Any
    val sixth: Any
    val seventh: Any

    /**
     * Sets variant 1. Arguments are stored in order into first to seventh and cast back in invoke,
     * so the order here and there must match.
     */
    constructor(
        viewModel: ConsignmentDetailViewModel,
        titleRes: y_2,
        otpState: OtpUiState,
        iconRes: y_2,
        messageRes: y_2,
        keyboardType: y_2,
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

    /**
     * Sets variant 0. model, alignment and the five actions fill first to seventh in order.
     */
    constructor(
        model: g6.z_2,
        alignment: q2.e_2,
        firstAction: Function1<*, *>,
        secondAction: Function1<*, *>,
        thirdAction: Function1<*, *>,
        fourthAction: Function1<*, *>,
        fifthAction: Function1<*, *>,
        tag: Int,
    ) {
        variant = 0
        first = model
        second = alignment
        third = firstAction
        fourth = secondAction
        fifth = thirdAction
        sixth = fourthAction
        seventh = fifthAction
    }

    /**
     * p1 is the composer. In variant 1, p2 must be the Int changed flags, otherwise the cast
     * fails.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            // Forwards the seven stored values, with p1 as composer, to pf_2.b; p2 is not used in
            // this variant.
            0 -> {
                pf_2.b(
                    first as g6.z_2,
                    second as q2.e_2,
                    third as Function1<*, *>,
                    fourth as Function1<*, *>,
                    fifth as Function1<*, *>,
                    sixth as Function1<*, *>,
                    seventh as Function1<*, *>,
                    p1 as e2.q_2,
                    x_2.B(385),
                )
                return Unit
            }
            else -> {
                val viewModel = first as ConsignmentDetailViewModel
                val titleRes = second as y_2
                val otpState = third as OtpUiState
                // isOtpMode is read once per composition and drives both the form content and the
                // buttons.
                val isOtpMode = otpState.isOtpMode
                val iconRes = fourth as y_2
                val messageRes = fifth as y_2
                val keyboardType = sixth as y_2
                val consignmentType = seventh as ConsignmentType
                val composer = p1 as e2.q_2
                val changed = p2 as Int
                val centerVertically = q2.c_2.j
                // The low two bits of changed decide whether this body runs at all. When they
                // allow skipping, the final else calls Q and the content emitted earlier stays in
                // place.
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    val empty = e2.l_2.a
                    // Each remembered value reads its slot and creates and stores a new one only
                    // when the slot holds the empty sentinel. It is built on first composition and
                    // reused on every recomposition at this position.
                    var showScannerValue = composer.K()
                    if (showScannerValue === empty) {
                        showScannerValue = x_2.t(false)
                        composer.g0(showScannerValue)
                    }
                    val showScanner = showScannerValue as z0_2<*>
                    var signaturePointsValue = composer.K()
                    if (signaturePointsValue === empty) {
                        signaturePointsValue = o2.p_2<Any?>()
                        composer.g0(signaturePointsValue)
                    }
                    val signaturePoints = signaturePointsValue as o2.p_2<*>
                    var selectedTabValue = composer.K()
                    if (selectedTabValue === empty) {
                        selectedTabValue = x_2.t(SignatureTab.SIGNATURE)
                        composer.g0(selectedTabValue)
                    }
                    val selectedTab = selectedTabValue as z0_2<*>
                    var receiverNameValue = composer.K()
                    if (receiverNameValue === empty) {
                        // The receiver name is copied from the view model state only when this
                        // slot is first filled. Later changes to the consignment's receiver do not
                        // replace what is held here. The cast requires state.value to be a
                        // ConDetailState.
                        receiverNameValue = x_2.t((viewModel.state.value as ConDetailState).consignment.receiver.fullName)
                        composer.g0(receiverNameValue)
                    }
                    val receiverName = receiverNameValue as z0_2<*>
                    // All four remembered holders are read above this branch. Opening and closing
                    // the scanner therefore keeps the drawn signature points, the selected tab and
                    // the receiver name instead of resetting them.
                    if (!(showScanner.value as Boolean)) {
                        // Each V starts a group that must be closed by p(false) on the same path.
                        // This one is closed by the last p(false) before the scanner branch.
                        composer.V(-2019465730)
                        val fillMaxSize = androidx.compose.foundation.layout.c_2.c
                        val padding = 16f
                        val columnModifier = androidx.compose.foundation.layout.a_2.n(fillMaxSize, padding, 13f, padding, padding)
                        val centerHorizontally = q2.c_2.n
                        val arrangementTop = k1.i_2.c
                        val columnPolicy = k1.s_2.a(arrangementTop, centerHorizontally, composer, 48)
                        val columnHash = x_2.p(composer)
                        val columnLocals = composer.l()
                        val columnMaterialized = q2.a_2.c(composer, columnModifier)
                        val nodeConstructor = p3.i_2.b
                        // While inserting (S true), a new layout node is created with
                        // nodeConstructor; otherwise the existing node is reused. Every node
                        // opened this way must be closed by a later p(true).
                        composer.Z()
                        if (composer.S) {
                            composer.k(nodeConstructor)
                        } else {
                            composer.j0()
                        }
                        val setMeasurePolicy = p3.i_2.e
                        x_2.y(composer, columnPolicy, setMeasurePolicy)
                        val setLocals = p3.i_2.d
                        x_2.y(composer, columnLocals, setLocals)
                        val setHash = p3.i_2.f
                        // The compound hash is written on insertion, or when the stored value
                        // differs from the current one.
                        if (composer.S || composer.K() != columnHash) {
                            unnamed.a_2.r(columnHash, composer, columnHash, setHash)
                        }
                        val setModifier = p3.i_2.c
                        x_2.y(composer, columnMaterialized, setModifier)
                        val title = titleRes.a
                        // Callbacks that capture viewModel are recreated whenever composer.h
                        // reports the view model changed. Otherwise the stored one is reused.
                        val backChanged = composer.h(viewModel)
                        var onBack = composer.K()
                        if (backChanged || onBack === empty) {
                            onBack = ViewModelAction(viewModel, 8)
                            composer.g0(onBack)
                        }
                        z3_2.a(null, title, 0L, onBack as Function0<*>, composer, 0, 5)
                        val spacerHeight = 35f
                        val modifierCompanion = q2.o_2.b
                        k1.c_2.a(composer, androidx.compose.foundation.layout.c_2.d(modifierCompanion, spacerHeight))
                        if (!isOtpMode) {
                            composer.V(-1002638498)
                            val fillMaxWidth = androidx.compose.foundation.layout.c_2.a
                            val tabsModifier = androidx.compose.foundation.layout.a_2.o(
                                androidx.compose.foundation.layout.a_2.m(
                                    androidx.compose.foundation.layout.c_2.c(fillMaxWidth, 0.7f), 5f, 0.0f, 2,
                                ),
                                0.0f, 30f, 0.0f, 0.0f, 13,
                            )
                            val tabsPolicy = k1.s_2.a(arrangementTop, centerHorizontally, composer, 48)
                            val tabsHash = x_2.p(composer)
                            val tabsLocals = composer.l()
                            val tabsMaterialized = q2.a_2.c(composer, tabsModifier)
                            composer.Z()
                            if (composer.S) {
                                composer.k(nodeConstructor)
                            } else {
                                composer.j0()
                            }
                            x_2.y(composer, tabsPolicy, setMeasurePolicy)
                            x_2.y(composer, tabsLocals, setLocals)
                            if (composer.S || composer.K() != tabsHash) {
                                unnamed.a_2.r(tabsHash, composer, tabsHash, setHash)
                            }
                            x_2.y(composer, tabsMaterialized, setModifier)
                            // Both tabs start with the colour from h0_2.a. Only the tab equal to
                            // selectedTab gets highlight, the same colour as the content box
                            // below. Any other value leaves both tabs unhighlighted.
                            val highlight = AppColors.highlight
                            var signatureTabColor = (composer.j(h0_2.a) as g0_2).a
                            val currentTab = selectedTab.value
                            val signatureTab = SignatureTab.SIGNATURE
                            var attachmentsTabColor = signatureTabColor
                            if (currentTab == signatureTab) {
                                signatureTabColor = highlight
                            }
                            if (selectedTab.value == SignatureTab.ATTACHMENTS) {
                                attachmentsTabColor = highlight
                            }
                            val rowPolicy = u0_2.a(k1.i_2.a, centerVertically, composer, 0)
                            val rowHash = x_2.p(composer)
                            val rowLocals = composer.l()
                            val rowMaterialized = q2.a_2.c(composer, fillMaxWidth)
                            composer.Z()
                            if (composer.S) {
                                composer.k(nodeConstructor)
                            } else {
                                composer.j0()
                            }
                            x_2.y(composer, rowPolicy, setMeasurePolicy)
                            x_2.y(composer, rowLocals, setLocals)
                            if (composer.S || composer.K() != rowHash) {
                                unnamed.a_2.r(rowHash, composer, rowHash, setHash)
                            }
                            x_2.y(composer, rowMaterialized, setModifier)
                            val signatureLabel = pa_2.b(R.string.customerSignature, composer)
                            val tabWidth = 120f
                            val signatureTabSize = androidx.compose.foundation.layout.c_2.n(modifierCompanion, tabWidth)
                            val cornerRadius = 12f
                            val signatureTabBackground = androidx.compose.foundation.a_2.b(
                                signatureTabSize, signatureTabColor,
                                q1.e_2.c(cornerRadius, cornerRadius, 0.0f, 0.0f, 12),
                            )
                            // The tab click handlers capture only the remembered selectedTab, so
                            // they are created once and keyed on nothing.
                            var onSignatureTab = composer.K()
                            if (onSignatureTab === empty) {
                                onSignatureTab = StateSetterAction(selectedTab, 16)
                                composer.g0(onSignatureTab)
                            }
                            val signatureTabClickable = androidx.compose.foundation.a_2.d(
                                signatureTabBackground, false, null, onSignatureTab as Function0<*>, 7,
                            )
                            val labelTopPadding = 3f
                            dg.y_2.a(
                                androidx.compose.foundation.layout.a_2.o(signatureTabClickable, 0.0f, labelTopPadding, 0.0f, 0.0f, 13),
                                signatureLabel, null, 0, 0, 0, composer, 0, 60,
                            )
                            val attachmentsLabel = pa_2.b(R.string.attachments, composer)
                            val attachmentsTabBackground = androidx.compose.foundation.a_2.b(
                                androidx.compose.foundation.layout.c_2.n(modifierCompanion, tabWidth),
                                attachmentsTabColor, q1.e_2.c(cornerRadius, cornerRadius, 0.0f, 0.0f, 12),
                            )
                            var onAttachmentsTab = composer.K()
                            if (onAttachmentsTab === empty) {
                                onAttachmentsTab = StateSetterAction(selectedTab, 17)
                                composer.g0(onAttachmentsTab)
                            }
                            dg.y_2.a(
                                androidx.compose.foundation.layout.a_2.o(
                                    androidx.compose.foundation.a_2.d(
                                        attachmentsTabBackground, false, null, onAttachmentsTab as Function0<*>, 7,
                                    ),
                                    0.0f, labelTopPadding, 0.0f, 0.0f, 13,
                                ),
                                attachmentsLabel, null, 0, 0, 0, composer, 0, 60,
                            )
                            // Closes the tab row before the content box is opened.
                            composer.p(true)
                            val contentShape = q1.e_2.c(0.0f, cornerRadius, cornerRadius, cornerRadius, 1)
                            val contentModifier = q1_2.a(
                                androidx.compose.foundation.a_2.b(d1_2.f0(modifierCompanion), highlight, contentShape),
                                contentShape,
                            )
                            val boxPolicy = k1.o_2.d(q2.c_2.a, false)
                            val boxHash = x_2.p(composer)
                            val boxLocals = composer.l()
                            val boxMaterialized = q2.a_2.c(composer, contentModifier)
                            composer.Z()
                            if (composer.S) {
                                composer.k(nodeConstructor)
                            } else {
                                composer.j0()
                            }
                            x_2.y(composer, boxPolicy, setMeasurePolicy)
                            x_2.y(composer, boxLocals, setLocals)
                            if (composer.S || composer.K() != boxHash) {
                                unnamed.a_2.r(boxHash, composer, boxHash, setHash)
                            }
                            x_2.y(composer, boxMaterialized, setModifier)
                            if (selectedTab.value == signatureTab) {
                                composer.V(1088832223)
                                // signaturePoints and receiverName are the same holders passed to
                                // both submit lambdas. What the pad collects is what submit and
                                // the keyboard done action send.
                                SignaturePadKt.SignaturePad(signaturePoints, fillMaxSize, PartyRole.RECEIVER, receiverName, composer, 3510)
                                composer.p(false)
                            } else {
                                composer.V(1089345769)
                                val context = composer.j(AndroidCompositionLocals_androidKt.b) as Context
                                val pickerModifier = androidx.compose.foundation.layout.c_2.c(
                                    androidx.compose.foundation.layout.c_2.n(modifierCompanion, 160f), 0.7f,
                                )
                                val attachments = viewModel.attachments
                                var onOpenScanner = composer.K()
                                if (onOpenScanner === empty) {
                                    onOpenScanner = StateSetterAction(showScanner, 14)
                                    composer.g0(onOpenScanner)
                                }
                                // Opening the scanner acts only on the remembered showScanner
                                // holder, so this handler is created once.
                                val openScanner = onOpenScanner as Function0<*>
                                val removeChanged = composer.h(viewModel)
                                var onRemove = composer.K()
                                if (removeChanged || onRemove === empty) {
                                    onRemove = AttachmentActionLambda(viewModel, 3, 0.toByte())
                                    composer.g0(onRemove)
                                }
                                val removeAction = onRemove as Function2<*, *, *>
                                val addChanged = composer.h(viewModel)
                                var onAdd = composer.K()
                                if (addChanged || onAdd === empty) {
                                    onAdd = ViewModelCallback(viewModel, 8)
                                    composer.g0(onAdd)
                                }
                                AttachmentsPickerKt.AttachmentsPicker(
                                    fillMaxSize, pickerModifier, attachments, openScanner, removeAction,
                                    onAdd as Function1<*, *>, composer, 3126,
                                )
                                composer.p(false)
                            }
                            // Closes, in order, the content box, the tabs column, and the group
                            // opened for the non-OTP branch. Changing the nesting above needs the
                            // same change here.
                            composer.p(true)
                            composer.p(true)
                            composer.p(false)
                        } else {
                            composer.V(-996992127)
                            dg.s_2.a(iconRes.a, modifierCompanion, 0L, composer, 48, 4)
                            k1.c_2.a(composer, androidx.compose.foundation.layout.c_2.d(modifierCompanion, spacerHeight))
                            val fillMaxWidth = androidx.compose.foundation.layout.c_2.a
                            dg.y_2.a(
                                androidx.compose.foundation.layout.a_2.m(fillMaxWidth, 12f, 0.0f, 2),
                                pa_2.b(messageRes.a, composer),
                                r0_2.a(AppTypography.body, 0L, f7_2.b(14), null, null, 0L, 0, 0L, null, null, 16777213),
                                0, 0, 0, composer, 6, 56,
                            )
                            k1.c_2.a(composer, androidx.compose.foundation.layout.c_2.d(modifierCompanion, 25f))
                            // otpCode must hold a String; a null value makes this cast fail.
                            val otpCode = viewModel.otpCode.value as String
                            val otpChanged = composer.h(viewModel)
                            var onOtpChange = composer.K()
                            if (otpChanged || onOtpChange === empty) {
                                onOtpChange = ViewModelCallback(viewModel, 9)
                                composer.g0(onOtpChange)
                            }
                            val onValueChange = onOtpChange as Function1<*, *>
                            val keyboard = keyboardType.a
                            val keyboardOptions = p0_2(3, 0, 123)
                            val doneChanged = composer.h(viewModel) or composer.d(consignmentType.ordinal)
                            var onDone = composer.K()
                            if (doneChanged || onDone === empty) {
                                // Rebuilt when either the view model instance or consignmentType
                                // changes; the type is compared by its ordinal.
                                onDone = SubmitOnDoneLambda(viewModel, consignmentType, signaturePoints, receiverName, 0)
                                composer.g0(onDone)
                            }
                            dg.x_2.b(
                                fillMaxWidth, false, otpCode, onValueChange, 0L, 0, null, null, 0, 0, keyboard, true, null,
                                keyboardOptions, r1.o0(onDone as Function1<*, *>, null, null, 62), null, null, null, false,
                                null, false, composer, 6, 3120, 0, 2069490,
                            )
                            composer.p(false)
                        }
                        val buttonsRowModifier = androidx.compose.foundation.layout.a_2.m(
                            androidx.compose.foundation.layout.c_2.a, 0.0f, padding, 1,
                        )
                        val buttonSpacing = 8f
                        val buttonsRowPolicy = u0_2.a(k1.i_2.g(buttonSpacing), centerVertically, composer, 6)
                        val buttonsHash = x_2.p(composer)
                        val buttonsLocals = composer.l()
                        val buttonsMaterialized = q2.a_2.c(composer, buttonsRowModifier)
                        composer.Z()
                        if (composer.S) {
                            composer.k(nodeConstructor)
                        } else {
                            composer.j0()
                        }
                        x_2.y(composer, buttonsRowPolicy, setMeasurePolicy)
                        x_2.y(composer, buttonsLocals, setLocals)
                        if (composer.S || composer.K() != buttonsHash) {
                            unnamed.a_2.r(buttonsHash, composer, buttonsHash, setHash)
                        }
                        x_2.y(composer, buttonsMaterialized, setModifier)
                        val rowScope = x0_2.a
                        val submitModifier = d1_2.e0(rowScope, modifierCompanion, 1.0f)
                        // Keyed like the done action, so both submit paths always capture the same
                        // view model and consignment type.
                        val submitChanged = composer.h(viewModel) or composer.d(consignmentType.ordinal)
                        var onSubmit = composer.K()
                        if (submitChanged || onSubmit === empty) {
                            onSubmit = SubmitActionLambda(viewModel, consignmentType, signaturePoints, receiverName, 1)
                            composer.g0(onSubmit)
                        }
                        ActionButtonKt.ActionButton(
                            submitModifier, 0L, onSubmit as Function0<*>, pa_2.b(R.string.submit, composer), 0L,
                            otpState.isLoading, 0.0f, 0L, null, true, composer, 805306368, 466,
                        )
                        // Resend is offered only in OTP mode and is hidden while a request is
                        // loading. Submit stays visible and receives otpState.isLoading itself.
                        if (!otpState.isLoading && isOtpMode) {
                            composer.V(1304099719)
                            val resendModifier = d1_2.e0(rowScope, modifierCompanion, 1.0f)
                            val transparent = x2.r_2.b
                            val resendFontSize = f7_2.b(13)
                            val resendLabel = pa_2.b(R.string.resendOtp, composer)
                            val resendChanged = composer.h(viewModel)
                            var onResend = composer.K()
                            if (resendChanged || onResend === empty) {
                                onResend = ViewModelAction(viewModel, 6)
                                composer.g0(onResend)
                            }
                            ActionButtonKt.ActionButton(
                                resendModifier, transparent, onResend as Function0<*>, resendLabel, 0L, false, 0.0f,
                                resendFontSize, null, true, composer, 818085936, 336,
                            )
                        } else {
                            // An empty group keeps the group structure the same whether or not the
                            // resend button is shown.
                            composer.V(1290105358)
                        }
                        // Closes the resend group, then the buttons row.
                        composer.p(false)
                        composer.p(true)
                        // The mode switch appears only for Delivery consignments; other types get
                        // an empty group.
                        if (consignmentType == ConsignmentType.Delivery) {
                            composer.V(-993299500)
                            bb_2.a(
                                androidx.compose.foundation.layout.c_2.d(
                                    androidx.compose.foundation.layout.a_2.o(modifierCompanion, 0.0f, 0.0f, 0.0f, buttonSpacing, 7),
                                    1f,
                                ),
                                AppColors.divider, 0.0f, 0.0f, composer, 6, 12,
                            )
                            val switchLabel: String
                            // Label and icon name the other mode: in OTP mode they offer the
                            // national card, otherwise customer OTP.
                            if (isOtpMode) {
                                composer.V(1491984449)
                                switchLabel = pa_2.b(R.string.receiveNationalCard, composer)
                            } else {
                                composer.V(1491986229)
                                switchLabel = pa_2.b(R.string.submitCustomerOtp, composer)
                            }
                            // Closes whichever label group was opened just above.
                            composer.p(false)
                            val switchIcon = if (isOtpMode) R.drawable.national_card else R.drawable.otp_delivery
                            val labelOffset = if (isOtpMode) 0f else -20f
                            val switchChanged = composer.h(viewModel)
                            var onSwitch = composer.K()
                            if (switchChanged || onSwitch === empty) {
                                onSwitch = ViewModelAction(viewModel, 9)
                                composer.g0(onSwitch)
                            }
                            val switchModifier = androidx.compose.foundation.a_2.d(
                                modifierCompanion, false, null, onSwitch as Function0<*>, 7,
                            )
                            val switchPolicy = k1.s_2.a(arrangementTop, centerHorizontally, composer, 48)
                            val switchHash = x_2.p(composer)
                            val switchLocals = composer.l()
                            val switchMaterialized = q2.a_2.c(composer, switchModifier)
                            composer.Z()
                            if (composer.S) {
                                composer.k(nodeConstructor)
                            } else {
                                composer.j0()
                            }
                            x_2.y(composer, switchPolicy, setMeasurePolicy)
                            x_2.y(composer, switchLocals, setLocals)
                            if (composer.S || composer.K() != switchHash) {
                                unnamed.a_2.r(switchHash, composer, switchHash, setHash)
                            }
                            x_2.y(composer, switchMaterialized, setModifier)
                            val iconModifier = androidx.compose.foundation.layout.c_2.n(modifierCompanion, 90f)
                            val colorSchemeLocal = h0_2.a
                            dg.s_2.a(switchIcon, iconModifier, (composer.j(colorSchemeLocal) as g0_2).a, composer, 48, 0)
                            dg.y_2.a(
                                androidx.compose.foundation.layout.a_2.i(modifierCompanion, 0f, labelOffset)
                                    .i(HorizontalAlignElement(centerHorizontally)),
                                switchLabel,
                                r0_2.a(
                                    AppTypography.body, (composer.j(colorSchemeLocal) as g0_2).a, 0L, null, null, 0L, 0, 0L,
                                    null, null, 16773118,
                                ),
                                0, 0, 0, composer, 0, 56,
                            )
                            composer.p(true)
                        } else {
                            composer.V(-1008059406)
                        }
                        // Closes the Delivery group, then the outer column, then the form group,
                        // in that order.
                        composer.p(false)
                        composer.p(true)
                        composer.p(false)
                    } else {
                        // While showScanner is true, the scanner replaces the whole form. Its
                        // close handler acts on the same remembered showScanner holder.
                        composer.V(-2008473285)
                        val context = composer.j(AndroidCompositionLocals_androidKt.b) as Context
                        val fillMaxSize = androidx.compose.foundation.layout.c_2.c
                        val captureMode = PictureAction.PICTURE_CAPTURE
                        var onCloseScanner = composer.K()
                        if (onCloseScanner === empty) {
                            onCloseScanner = StateSetterAction(showScanner, 15)
                            composer.g0(onCloseScanner)
                        }
                        val closeScanner = onCloseScanner as Function0<*>
                        var onResult = composer.K()
                        // The result callback captures nothing from this composable and is created
                        // once.
                        if (onResult === empty) {
                            onResult = ScannerResultCallback(23)
                            composer.g0(onResult)
                        }
                        val resultCallback = onResult as Function1<*, *>
                        val capturedChanged = composer.h(viewModel)
                        var onCaptured = composer.K()
                        if (capturedChanged || onCaptured === empty) {
                            onCaptured = ViewModelCallback(viewModel, 10)
                            composer.g0(onCaptured)
                        }
                        ScannerScreenKt.ScannerScreen(
                            fillMaxSize, closeScanner, resultCallback, onCaptured as Function1<*, *>, captureMode, false,
                            null, composer, 25014, 96,
                        )
                        composer.p(false)
                    }
                } else {
                    composer.Q()
                }
                return Unit
            }
        }
    }
}
