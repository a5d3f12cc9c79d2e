/*
 * Implements two composable bodies as one three-argument function, with the body chosen by the
 * variant the constructor sets. One body is a sheet with Signature and Attachments tabs, a panel
 * for the chosen tab and a submit button. The other is a consignment card with a drag-handle title
 * row, the party's name, address and sorting number, and call, steps and marker buttons. Both
 * constructors store their arguments in eight shared fields whose meaning differs per variant, and
 * invoke casts them back by that variant. invoke takes the composer from p2 and a changed mask
 * from p3, then either emits the whole tree or skips it.
 */
package app.ui.compose

import app.text.style.r0_2
import android.util.Log
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import app.calendar.AttachmentsPanelKt
import app.calendar.ConsignmentParties
import app.calendar.DrawableIconKt
import app.calendar.SignaturePanelKt
import app.calendar.TextUnitsKt
import app.consignment.screen.PictureActions
import app.consignment.screen.StatusUpdateInfo
import consignment.ConsignmentDetailsKt
import app.consignment.ui2.ConsignmentActionLambda
import app.consignment.ui2.RunsheetScreenKt
import app.consignment.ui3.PartyRole
import app.consignment.ui4.ConsignmentSection
import app.consignments.presentation.ConsignmentsState
import app.ui.compose2.ActionButtonKt
import app.ui.state.StatePairLambda
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import app.coroutines.PairActionLambda
import app.coroutines.StateActionLambda
import app.coroutines.TripleActionLambda
import app.coroutines.g0_2
import app.coroutines.h0_2
import app.ui.hd_2
import app.ui.p1_2
import app.ui.pa_2
import app.ui.q1_2
import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel
import veldetra.app.domain.model.home.consignments.consignmentsList.Customer
import veldetra.app.domain.model.util.conType.ConsignmentType
import veldetra.driver.sapost.R
import ui.compose.g_2
import e2.h1_2
import e2.l_2
import e2.q_2
import e2.x_2
import e2.z0_2
import h0.d1_2
import k1.i_2
import k1.s_2
import k1.u0_2
import kk.Unit
import zk.ActionClickHandler
import zk.Function2
import zk.Function3
import zk.OneArgFunction
import zm.k_2

// Variant 0 draws the signature / attachments bottom sheet, variant 1 the content of a consignment card.
class ConsignmentComposables : Function3 {

    /**
     * Picks the branch in invoke. The first constructor sets 0 and the second sets 1, and any
     * value other than 0 would take the card branch.
     */
    @JvmField val variant: Int
    /**
     * In variant 0 this is the selected-section state whose value picks the tab colours and the
     * panel. In variant 1 it is the k_2 reorder state handed to the drag handle.
     */
    @JvmField val stateHolder: Any
    /**
     * In variant 0 this is the StatusUpdateInfo captured by the submit handler. In variant 1 it is
     * the ConModel whose parties, sortingNumber and isPickup fill the card.
     */
    @JvmField val subject: Any
    /**
     * In variant 0 this is the options list, shown by SignaturePanel and captured by the submit
     * handler. In variant 1 it is the ConsignmentsState read for consignmentType and the marker
     * flags.
     */
    @JvmField val source: Any
    /**
     * In variant 0 this is the submit callback wrapped into the button's handler. In variant 1 it
     * is the marker handler, passed unchanged to the third action card.
     */
    @JvmField val action: ActionClickHandler
    /**
     * In variant 0 this is the readOnly value passed to ActionButton. In variant 1 it is the
     * dragging flag that is logged and picks the card colour.
     */
    @JvmField val flag: Boolean
    /**
     * In variant 0 this is the images passed to SignaturePanel; in variant 1 it is the call
     * callback.
     */
    @JvmField val secondary: Any
    /**
     * In variant 0 this is the PictureActions used by the attachments gallery; in variant 1 it is
     * the steps callback.
     */
    @JvmField val tertiary: Any
    /**
     * In variant 0 this is the picker state, one input of the add-picture handler; in variant 1 it
     * is the open-details callback.
     */
    @JvmField val auxiliary: Any

    // Variant 0: signature / attachments bottom sheet.
    constructor(
        selectedSection: z0_2<*>,
        statusUpdate: StatusUpdateInfo,
        options: List<*>,
        submitAction: ActionClickHandler,
        readOnly: Boolean,
        images: h1_2<*>,
        pictureActions: PictureActions,
        pickerState: z0_2<*>
    ) {
        // Which field each value lands in must match the casts in the variant 0 branch of invoke.
        // Swapping two assignments only fails at render time with a ClassCastException.
        variant = 0
        this.stateHolder = selectedSection
        this.subject = statusUpdate
        this.source = options
        this.action = submitAction
        this.flag = readOnly
        this.secondary = images
        this.tertiary = pictureActions
        this.auxiliary = pickerState
    }

    // Variant 1: consignment card content.
    constructor(
        dragging: Boolean,
        reorderState: k_2,
        onOpenDetails: OneArgFunction,
        consignment: ConModel,
        state: ConsignmentsState,
        onCall: OneArgFunction,
        onSteps: OneArgFunction,
        onMarker: ActionClickHandler
    ) {
        // Uses the same fields as variant 0 with a different mapping; for example, auxiliary holds
        // onOpenDetails here but pickerState there. The variant 1 branch of invoke casts by this
        // mapping.
        variant = 1
        this.flag = dragging
        this.stateHolder = reorderState
        this.auxiliary = onOpenDetails
        this.subject = consignment
        this.source = state
        this.secondary = onCall
        this.tertiary = onSteps
        this.action = onMarker
    }

    /**
     * p1 is unused. p2 must be the q_2 composer and p3 the Int changed mask, or the casts throw.
     * Every path returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (variant) {
            0 -> {
                val viewModel = this.stateHolder as z0_2<*>
                val homeViewModel = this.subject as StatusUpdateInfo
                val dropdownOptions = this.source as List<*>
                val capturedImages = this.secondary as h1_2<*>
                val actions = this.tertiary as PictureActions
                val currentSection = this.auxiliary as z0_2<*>
                val composer = p2 as q_2
                val changed = p3 as Int
                // Decides whether to emit. It passes changed and 1, plus whether the 0x11 bits
                // differ from 16, to composer.N. For example, changed = 16 passes (0, false),
                // changed = 17 passes (1, true) and changed = 0 passes (0, true). When N returns
                // false, the else branch calls composer.Q instead.
                if (composer.N(changed and 1, (changed and 0x11) != 16)) {
                    val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
                    val edgePadding = 5f
                    val paddedModifier = androidx.compose.foundation.layout.a_2.m(fillMaxSize, edgePadding, 0.0f, 2)
                    val localColorScheme = h0_2.a
                    val sheetModifier = androidx.compose.foundation.a_2.b(
                        paddedModifier, (composer.j(localColorScheme) as g0_2).p, x2.h0_2.a
                    )
                    val centerHorizontally = q2.c_2.n
                    val columnPolicy = s_2.a(i_2.c, centerHorizontally, composer, 48)
                    val columnHash = x_2.p(composer)
                    val columnLocals = composer.l()
                    val columnModifier = q2.a_2.c(composer, sheetModifier)
                    // One nodeFactory, and the setter constants read below, are reused for every
                    // node emitted in this branch.
                    val nodeFactory = p3.i_2.b
                    // Every node in this file is emitted in this order: Z(), then k(nodeFactory)
                    // when composer.S is true or j0() when it is false, then the measure policy,
                    // locals, hash and modifier written through x_2.y.
                    composer.Z()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = p3.i_2.e
                    x_2.y(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = p3.i_2.d
                    x_2.y(composer, columnLocals, setLocals)
                    val setHash = p3.i_2.f
                    // The hash setter runs only when composer.S is true or the value composer.K()
                    // returns differs from columnHash; otherwise it is not called.
                    if (composer.S || composer.K() != columnHash) {
                        unnamed.a_2.r(columnHash, composer, columnHash, setHash)
                    }
                    val setModifier = p3.i_2.c
                    x_2.y(composer, columnModifier, setModifier)
                    val primaryColor = (composer.j(localColorScheme) as g0_2).a
                    val idleColor = AppColors.neutralBackground
                    val signatureSection = ConsignmentSection.SIGNATURE
                    // The selected tab gets the scheme colour and the other gets
                    // neutralBackground. With value SIGNATURE, the signature tab is primaryColor
                    // and the attachments tab is idleColor; with neither section selected, both
                    // are idleColor.
                    val signatureTabColor = if (viewModel.value == signatureSection) primaryColor else idleColor
                    val currentValue = viewModel.value
                    val attachmentsSection = ConsignmentSection.ATTACHMENTS
                    val attachmentsTabColor = if (currentValue == attachmentsSection) primaryColor else idleColor
                    val fillMaxWidth = androidx.compose.foundation.layout.c_2.a
                    val tabsPolicy = u0_2.a(i_2.a, q2.c_2.j, composer, 0)
                    val tabsHash = x_2.p(composer)
                    val tabsLocals = composer.l()
                    val tabsModifier = q2.a_2.c(composer, fillMaxWidth)
                    // The tab row is emitted like the column, and its matching p(true) comes after
                    // the second tab.
                    composer.Z()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    x_2.y(composer, tabsPolicy, setMeasurePolicy)
                    x_2.y(composer, tabsLocals, setLocals)
                    if (composer.S || composer.K() != tabsHash) {
                        unnamed.a_2.r(tabsHash, composer, tabsHash, setHash)
                    }
                    x_2.y(composer, tabsModifier, setModifier)
                    val signatureTitle = pa_2.b(R.string.customerSignature, composer)
                    val tabWidth = 120f
                    val baseModifier = q2.o_2.b
                    val signatureTabSize = androidx.compose.foundation.layout.c_2.n(baseModifier, tabWidth)
                    val tabCorner = 12f
                    val signatureTab = androidx.compose.foundation.a_2.b(
                        signatureTabSize, signatureTabColor, q1.e_2.c(tabCorner, tabCorner, 0.0f, 0.0f, 12)
                    )
                    // The handler is rebuilt only when composer.f reports viewModel as changed or
                    // the value read back equals l_2.a. A new instance goes to g0; otherwise the
                    // instance read back is cast and reused.
                    val signatureChanged = composer.f(viewModel)
                    var onSignatureClick = composer.K()
                    val empty = l_2.a
                    if (signatureChanged || onSignatureClick == empty) {
                        // Both tab handlers take the same viewModel and differ only by the code:
                        // 20 here and 21 for the attachments tab.
                        onSignatureClick = StateActionLambda(viewModel, 20)
                        composer.g0(onSignatureClick)
                    }
                    val signatureClickable = androidx.compose.foundation.a_2.d(
                        signatureTab, false, null, onSignatureClick as ActionClickHandler, 7
                    )
                    val labelTopPadding = 3f
                    ConsignmentParties.InfoRow(
                        androidx.compose.foundation.layout.a_2.o(signatureClickable, 0.0f, labelTopPadding, 0.0f, 0.0f, 13),
                        signatureTitle, null, 0, 0, 0, composer, 0, 60
                    )
                    val attachmentsTitle = pa_2.b(R.string.attachments, composer)
                    val attachmentsTab = androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.c_2.n(baseModifier, tabWidth),
                        attachmentsTabColor, q1.e_2.c(tabCorner, tabCorner, 0.0f, 0.0f, 12)
                    )
                    val attachmentsChanged = composer.f(viewModel)
                    var onAttachmentsClick = composer.K()
                    if (attachmentsChanged || onAttachmentsClick == empty) {
                        onAttachmentsClick = StateActionLambda(viewModel, 21)
                        composer.g0(onAttachmentsClick)
                    }
                    ConsignmentParties.InfoRow(
                        androidx.compose.foundation.layout.a_2.o(
                            androidx.compose.foundation.a_2.d(attachmentsTab, false, null, onAttachmentsClick as ActionClickHandler, 7),
                            0.0f, labelTopPadding, 0.0f, 0.0f, 13
                        ),
                        attachmentsTitle, null, 0, 0, 0, composer, 0, 60
                    )
                    // Balances the tab row's Z(), so the content box that follows is emitted into
                    // the column.
                    composer.p(true)
                    // The content shape passes 0 for its first corner and tabCorner for the other
                    // three. This is the reverse of the tab shapes, which pass two tabCorner
                    // values then two zeros.
                    val contentShape = q1.e_2.c(0.0f, tabCorner, tabCorner, tabCorner, 1)
                    // contentShape is given both to the background call and to the outer q1_2.a
                    // call.
                    val contentModifier = q1_2.a(
                        androidx.compose.foundation.a_2.b(d1_2.f0(baseModifier), idleColor, contentShape), contentShape
                    )
                    val topStart = q2.c_2.a
                    val contentPolicy = k1.o_2.d(topStart, false)
                    val contentHash = x_2.p(composer)
                    val contentLocals = composer.l()
                    val contentNodeModifier = q2.a_2.c(composer, contentModifier)
                    composer.Z()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    x_2.y(composer, contentPolicy, setMeasurePolicy)
                    x_2.y(composer, contentLocals, setLocals)
                    if (composer.S || composer.K() != contentHash) {
                        unnamed.a_2.r(contentHash, composer, contentHash, setHash)
                    }
                    x_2.y(composer, contentNodeModifier, setModifier)
                    // Each of the three branches opens V with its own key and is closed by one
                    // p(false). The empty else still calls V, so the pairing holds on every path.
                    if (viewModel.value == signatureSection) {
                        composer.V(839227416)
                        // The signature panel gets the options, fillMaxSize, PartyRole.RECEIVER
                        // and the images; only the tab selection decides whether it appears.
                        SignaturePanelKt.SignaturePanel(dropdownOptions, fillMaxSize, PartyRole.RECEIVER, capturedImages, composer, 432)
                        composer.p(false)
                    } else {
                        if (viewModel.value == attachmentsSection) {
                            composer.V(839682279)
                            val gap = 8f
                            // An 8f spacer from k1.c_2.a comes before the 280f gallery box, and
                            // gap is reused as the corner size of that box's shape.
                            k1.c_2.a(composer, androidx.compose.foundation.layout.c_2.d(baseModifier, gap))
                            val galleryModifier = q1_2.a(
                                androidx.compose.foundation.a_2.b(
                                    androidx.compose.foundation.layout.c_2.d(fillMaxWidth, 280f), idleColor, q1.e_2.b(gap)
                                ),
                                q1.e_2.b(gap)
                            )
                            val galleryPolicy = k1.o_2.d(topStart, false)
                            val galleryHash = x_2.p(composer)
                            val galleryLocals = composer.l()
                            val galleryNodeModifier = q2.a_2.c(composer, galleryModifier)
                            composer.Z()
                            if (composer.S) {
                                composer.k(nodeFactory)
                            } else {
                                composer.j0()
                            }
                            x_2.y(composer, galleryPolicy, setMeasurePolicy)
                            x_2.y(composer, galleryLocals, setLocals)
                            if (composer.S || composer.K() != galleryHash) {
                                unnamed.a_2.r(galleryHash, composer, galleryHash, setHash)
                            }
                            x_2.y(composer, galleryNodeModifier, setModifier)
                            val thumbnailModifier = androidx.compose.foundation.layout.c_2.c(
                                androidx.compose.foundation.layout.c_2.n(baseModifier, 145f), 1.0f
                            )
                            val pictures = actions.pictures
                            // The add handler depends on two states, so it is rebuilt when either
                            // currentSection or viewModel compares as changed.
                            val addChanged = composer.f(currentSection) or composer.f(viewModel)
                            var onAddPicture = composer.K()
                            if (addChanged || onAddPicture == empty) {
                                onAddPicture = StatePairLambda(currentSection, viewModel, 3)
                                composer.g0(onAddPicture)
                            }
                            val onAdd = onAddPicture as ActionClickHandler
                            // The open handler compares actions with composer.h and viewModel with
                            // composer.f, and a change in either one rebuilds it.
                            val openChanged = composer.h(actions) or composer.f(viewModel)
                            var onOpenPicture = composer.K()
                            if (openChanged || onOpenPicture == empty) {
                                onOpenPicture = PairActionLambda(12, actions, viewModel)
                                composer.g0(onOpenPicture)
                            }
                            val onOpen = onOpenPicture as Function2
                            val removeChanged = composer.h(actions)
                            var onRemovePicture = composer.K()
                            if (removeChanged || onRemovePicture == empty) {
                                // The remove handler is an ActionForwarder over actions. Both of
                                // its variants pass the frame to actions.onRemovePicture, so the 1
                                // does not change behaviour.
                                onRemovePicture = ActionForwarder(actions, 1)
                                composer.g0(onRemovePicture)
                            }
                            // AttachmentsPanel receives the pictures read from actions on this
                            // run, the add, open and remove handlers above, and a
                            // thumbnailModifier built from 145f.
                            AttachmentsPanelKt.AttachmentsPanel(
                                fillMaxSize, thumbnailModifier, pictures, onAdd, onOpen,
                                onRemovePicture as OneArgFunction, composer, 54
                            )
                            // Balances the gallery box's Z(); the p(false) after the if/else then
                            // closes the V group.
                            composer.p(true)
                        } else {
                            // Any other section value shows no panel, but a group key is still
                            // opened so the p(false) that follows stays paired.
                            composer.V(825425968)
                        }
                        composer.p(false)
                    }
                    // Closes the content box, so the spacer and submit button below are emitted
                    // into the column.
                    composer.p(true)
                    k1.c_2.a(composer, androidx.compose.foundation.layout.c_2.d(baseModifier, edgePadding))
                    val buttonModifier = androidx.compose.foundation.layout.a_2.o(fillMaxWidth, 0.0f, 0.0f, 0.0f, 40f, 7)
                    val submitText = pa_2.b(R.string.submit, composer)
                    // The submit handler is rebuilt when homeViewModel or dropdownOptions (checked
                    // with composer.h), or the submit callback (checked with composer.f), compares
                    // as changed. The results are or-ed, so any one is enough.
                    val inputsChanged = composer.h(homeViewModel) or composer.h(dropdownOptions)
                    val onValueChangeAction = this.action
                    val submitChanged = inputsChanged or composer.f(onValueChangeAction)
                    var onSubmit = composer.K()
                    if (submitChanged || onSubmit == empty) {
                        // Captures the three inputs together with code 7.
                        onSubmit = TripleActionLambda(homeViewModel, dropdownOptions, onValueChangeAction, 7)
                        composer.g0(onSubmit)
                    }
                    val isReadOnly = this.flag
                    // The readOnly flag and the submit handler are the only per-instance inputs;
                    // the other arguments are fixed values and masks.
                    ActionButtonKt.ActionButton(
                        buttonModifier, 0L, onSubmit as ActionClickHandler, submitText, 0L, isReadOnly,
                        0.0f, 0L, null, true, composer, 805306374, 466
                    )
                    // Closes the outer column, so each node emitted in this branch has exactly one
                    // p(true).
                    composer.p(true)
                } else {
                    // This skip path runs when composer.N returns false, and nothing in the branch
                    // is emitted or rebuilt.
                    composer.Q()
                }
                return Unit
            }
            else -> {
                // Local names do not follow the constructor. onContentProvided is the reorder
                // state, contentModifier is the open-details callback and routePlanResponse is the
                // ConModel. sheetTransition is the ConsignmentsState, modifierChain is the call
                // callback and additionalActions is the steps callback.
                val onContentProvided = this.stateHolder as k_2
                val contentModifier = this.auxiliary as OneArgFunction
                val routePlanResponse = this.subject as ConModel
                val sheetTransition = this.source as ConsignmentsState
                val modifierChain = this.secondary as OneArgFunction
                val additionalActions = this.tertiary as OneArgFunction
                val composer = p2 as q_2
                val changed = p3 as Int
                // Uses the same emit-or-skip test on the changed mask as the sheet branch.
                if (composer.N(changed and 1, (changed and 0x11) != 16)) {
                    val isDraggable = this.flag
                    // Logs the dragging flag under the tag addressDrag each time the body is
                    // emitted, but not when it is skipped.
                    Log.d("addressDrag", "item  is $isDraggable")
                    // The card background is dragHighlight while dragging and x2.r_2.e otherwise.
                    val cardColor = if (isDraggable) AppColors.dragHighlight else x2.r_2.e
                    val cardBackground = androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.c_2.c, cardColor, x2.h0_2.a
                    )
                    val spacing = 8f
                    val cardModifier = androidx.compose.foundation.layout.a_2.k(cardBackground, spacing)
                    val centerArrangement = i_2.e
                    val start = q2.c_2.m
                    val cardPolicy = s_2.a(centerArrangement, start, composer, 6)
                    val cardHash = x_2.p(composer)
                    val cardLocals = composer.l()
                    val cardNodeModifier = q2.a_2.c(composer, cardModifier)
                    val nodeFactory = p3.i_2.b
                    // This is the outer card column. Counting Z() against p(true), it holds the
                    // header column and, once that closes, the actions row.
                    composer.Z()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = p3.i_2.e
                    x_2.y(composer, cardPolicy, setMeasurePolicy)
                    val setLocals = p3.i_2.d
                    x_2.y(composer, cardLocals, setLocals)
                    val setHash = p3.i_2.f
                    if (composer.S || composer.K() != cardHash) {
                        unnamed.a_2.r(cardHash, composer, cardHash, setHash)
                    }
                    val setModifier = p3.i_2.c
                    x_2.y(composer, cardNodeModifier, setModifier)
                    val baseModifier = q2.o_2.b
                    val headerModifier = d1_2.f0(baseModifier)
                    val topArrangement = i_2.c
                    val headerPolicy = s_2.a(topArrangement, start, composer, 0)
                    val headerHash = x_2.p(composer)
                    val headerLocals = composer.l()
                    val headerNodeModifier = q2.a_2.c(composer, headerModifier)
                    // The header column holds the title row, then the b2.g_2.c element, then the
                    // address column.
                    composer.Z()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    x_2.y(composer, headerPolicy, setMeasurePolicy)
                    x_2.y(composer, headerLocals, setLocals)
                    if (composer.S || composer.K() != headerHash) {
                        unnamed.a_2.r(headerHash, composer, headerHash, setHash)
                    }
                    x_2.y(composer, headerNodeModifier, setModifier)
                    val fillMaxWidth = androidx.compose.foundation.layout.c_2.a
                    val dragStart = zm.i_2.h
                    val dragStop = zm.j.h
                    // Long-press drag handle of the reorderable list
                    val dragModifier = q2.a_2.a(fillMaxWidth, g_2(onContentProvided, zm.c_2.a, dragStart, dragStop, 2))
                    val titlePolicy = u0_2.a(centerArrangement, q2.c_2.j, composer, 6)
                    val titleHash = x_2.p(composer)
                    val titleLocals = composer.l()
                    // The title row's own modifier carries the drag modifier, so the whole
                    // full-width row with icon, name and badge acts as the handle.
                    val titleNodeModifier = q2.a_2.c(composer, dragModifier)
                    composer.Z()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    x_2.y(composer, titlePolicy, setMeasurePolicy)
                    x_2.y(composer, titleLocals, setLocals)
                    if (composer.S || composer.K() != titleHash) {
                        unnamed.a_2.r(titleHash, composer, titleHash, setHash)
                    }
                    x_2.y(composer, titleNodeModifier, setModifier)
                    val localColorScheme = h0_2.a
                    val primaryColor = (composer.j(localColorScheme) as g0_2).a
                    val iconSize = 24f
                    val iconModifier = androidx.compose.foundation.layout.c_2.j(baseModifier, iconSize)
                    // The open-details handler is rebuilt when the callback (checked with
                    // composer.f) or the ConModel (checked with composer.h) compares as changed,
                    // and it captures both with code 3.
                    val detailsChanged = composer.f(contentModifier)
                    val openChanged = composer.h(routePlanResponse) or detailsChanged
                    var onOpenDetails = composer.K()
                    val empty = l_2.a
                    if (openChanged || onOpenDetails == empty) {
                        onOpenDetails = ConsignmentActionLambda(contentModifier, routePlanResponse, 3)
                        composer.g0(onOpenDetails)
                    }
                    DrawableIconKt.DrawableIcon(
                        R.drawable.order_detail_ic,
                        androidx.compose.foundation.a_2.d(iconModifier, false, null, onOpenDetails as ActionClickHandler, 7),
                        primaryColor, composer, 0, 0
                    )
                    // The name and address come from one party: the sender when consignmentType is
                    // PICKUP_SHEET, and the receiver for any other value.
                    val consignmentType = sheetTransition.consignmentType
                    val pickupSheet = ConsignmentType.PICKUP_SHEET
                    val runningPayload: Customer =
                        if (consignmentType == pickupSheet) routePlanResponse.sender else routePlanResponse.receiver
                    val gettingValue = 1.0f
                    if (!(gettingValue > 0.0)) {
                        l1.a_2.a("invalid weight; must be greater than zero")
                    }
                    // This is weight(1f, fill = true), so the name takes the row width left over
                    // after the 24f icon and the badge.
                    val weight = LayoutWeightElement(gettingValue, true)
                    val viewModel = runningPayload.fullName
                    val bodyStyle = AppTypography.bodyText
                    ConsignmentParties.InfoRow(
                        weight, viewModel,
                        r0_2.a(bodyStyle, 0L, TextUnitsKt.toSp(11), null, null, 0L, 0, 0L, null, null, 16777213),
                        3, 1, 0, composer, 24576, 32
                    )
                    val centerAlignment = q2.c_2.e
                    val badgeSize = androidx.compose.foundation.layout.c_2.j(baseModifier, iconSize)
                    val badgeColor = x2.r_2.e
                    val circle = q1.e_2.a
                    // Builds a 24f circle with badgeColor as the background, then applies hd_2.b
                    // with 2f and the scheme colour on the same circle shape.
                    val badgeModifier = hd_2.b(
                        androidx.compose.foundation.a_2.b(badgeSize, badgeColor, circle), 2f,
                        (composer.j(localColorScheme) as g0_2).a, circle
                    )
                    val badgePolicy = k1.o_2.d(centerAlignment, false)
                    val badgeHash = x_2.p(composer)
                    val badgeLocals = composer.l()
                    val badgeNodeModifier = q2.a_2.c(composer, badgeModifier)
                    composer.Z()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    x_2.y(composer, badgePolicy, setMeasurePolicy)
                    x_2.y(composer, badgeLocals, setLocals)
                    if (composer.S || composer.K() != badgeHash) {
                        unnamed.a_2.r(badgeHash, composer, badgeHash, setHash)
                    }
                    x_2.y(composer, badgeNodeModifier, setModifier)
                    // sortingNumber is shown with plain toString, so 7 appears as "7" with no
                    // padding.
                    val handlerViewModel = routePlanResponse.sortingNumber.toString()
                    val numberStyle = r0_2.a(
                        AppTypography.numberText, 0L, TextUnitsKt.toSp(16), null, null, 0L, 0, 0L, null, null, 16777213
                    )
                    ConsignmentParties.InfoRow(
                        androidx.compose.foundation.layout.a_2.i(baseModifier, 0f, -1f),
                        handlerViewModel, numberStyle, 0, 0, 0, composer, 6, 56
                    )
                    // These two p(true) calls balance the badge and the title row, so what follows
                    // goes into the header column.
                    composer.p(true)
                    composer.p(true)
                    b2.g_2.c(
                        p1_2.a(
                            androidx.compose.foundation.layout.a_2.o(
                                androidx.compose.foundation.layout.a_2.m(fillMaxWidth, spacing, 0.0f, 2),
                                0.0f, 4f, 0.0f, 0.0f, 13
                            ),
                            0.8f
                        ),
                        0.65f, (composer.j(localColorScheme) as g0_2).a, composer, 54, 0
                    )
                    val addressModifier = d1_2.f0(baseModifier)
                    val addressPolicy = s_2.a(topArrangement, start, composer, 0)
                    val addressHash = x_2.p(composer)
                    val addressLocals = composer.l()
                    val addressNodeModifier = q2.a_2.c(composer, addressModifier)
                    composer.Z()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    x_2.y(composer, addressPolicy, setMeasurePolicy)
                    x_2.y(composer, addressLocals, setLocals)
                    if (composer.S || composer.K() != addressHash) {
                        unnamed.a_2.r(addressHash, composer, addressHash, setHash)
                    }
                    x_2.y(composer, addressNodeModifier, setModifier)
                    k1.c_2.a(composer, androidx.compose.foundation.layout.c_2.d(baseModifier, 5f))
                    // Uses the same PICKUP_SHEET test as the name, so the name and address come
                    // from the same party.
                    ConsignmentParties.InfoRow(
                        null,
                        (if (sheetTransition.consignmentType == pickupSheet) routePlanResponse.sender else routePlanResponse.receiver).address,
                        r0_2.a(bodyStyle, 0L, TextUnitsKt.toSp(12), null, null, 0L, 0, 0L, null, null, 16777213),
                        5, 4, 0, composer, 24576, 33
                    )
                    k1.c_2.a(composer, androidx.compose.foundation.layout.c_2.d(baseModifier, spacing))
                    // These close the address column and then the header column, so the actions
                    // row is emitted straight into the card.
                    composer.p(true)
                    composer.p(true)
                    // Sets the row height and the size of the call and steps cards; the marker
                    // card uses 28f instead.
                    val actionSize = 30f
                    val actionsModifier = androidx.compose.foundation.layout.c_2.d(fillMaxWidth, actionSize)
                    val actionsPolicy = u0_2.a(centerArrangement, q2.c_2.k, composer, 54)
                    val actionsHash = x_2.p(composer)
                    val actionsLocals = composer.l()
                    val actionsNodeModifier = q2.a_2.c(composer, actionsModifier)
                    composer.Z()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    x_2.y(composer, actionsPolicy, setMeasurePolicy)
                    x_2.y(composer, actionsLocals, setLocals)
                    if (composer.S || composer.K() != actionsHash) {
                        unnamed.a_2.r(actionsHash, composer, actionsHash, setHash)
                    }
                    x_2.y(composer, actionsNodeModifier, setModifier)
                    // The call button's flag tests the party picked by isPickup, not by
                    // consignmentType as above. It is true only when isValidMobile accepts that
                    // party's mobile.
                    val isAdditionalActions =
                        if (routePlanResponse.isPickup) routePlanResponse.sender else routePlanResponse.receiver
                    val isExtraContentProvider = ConsignmentDetailsKt.isValidMobile(isAdditionalActions.mobile)
                    val callChanged = composer.f(modifierChain) or composer.h(routePlanResponse)
                    var onCall = composer.K()
                    if (callChanged || onCall == empty) {
                        // The call and steps handlers use ConsignmentActionLambda like
                        // open-details, with codes 0 and 1 and their own callbacks.
                        onCall = ConsignmentActionLambda(modifierChain, routePlanResponse, 0)
                        composer.g0(onCall)
                    }
                    val isAdditionalContentProvider = RunsheetScreenKt.plainContent
                    RunsheetScreenKt.ConsignmentCard(
                        onCall as ActionClickHandler, isExtraContentProvider, actionSize, isAdditionalContentProvider, composer, 3456
                    )
                    val stepsChanged = composer.f(additionalActions) or composer.h(routePlanResponse)
                    var onSteps = composer.K()
                    if (stepsChanged || onSteps == empty) {
                        onSteps = ConsignmentActionLambda(additionalActions, routePlanResponse, 1)
                        composer.g0(onSteps)
                    }
                    // The steps card is always passed true, with no condition.
                    val isModifierChain = true
                    val isOnContentProvided2 = RunsheetScreenKt.stepsContent
                    RunsheetScreenKt.ConsignmentCard(
                        onSteps as ActionClickHandler, isModifierChain, actionSize, isOnContentProvided2, composer, 3504
                    )
                    val markerSize = 28f
                    // All four conditions must hold: this consignment equals isLoading,
                    // routeLoading is false, routingError is non-null and fetchConsError is false.
                    // For example, with routingError null the flag is false even when the other
                    // three hold.
                    val isOnContentProvided3 = sheetTransition.isLoading == routePlanResponse && !sheetTransition.routeLoading &&
                        sheetTransition.routingError != null && !sheetTransition.fetchConsError
                    val isOnContentProvided5 = RunsheetScreenKt.markerContent
                    // The marker card uses the stored handler directly, so no handler is rebuilt
                    // for it.
                    val extraContentProvider = this.action
                    RunsheetScreenKt.ConsignmentCard(
                        extraContentProvider, isOnContentProvided3, markerSize, isOnContentProvided5, composer, 3456
                    )
                    // These close the actions row and then the card column. That gives six p(true)
                    // calls, matching the six Z() calls in this branch.
                    composer.p(true)
                    composer.p(true)
                } else {
                    // This skip path runs when composer.N returns false, so no log line is written
                    // and no handler is rebuilt.
                    composer.Q()
                }
                return Unit
            }
        }
    }
}
