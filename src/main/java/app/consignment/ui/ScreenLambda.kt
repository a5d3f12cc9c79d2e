/*
 * Renders one of several screens from a single object whose integer kind selects the branch in
 * invoke. The branches are a signature-or-attachments proof panel with a submit button, a wallet
 * screen, two calendar drawing calls and a barcode card. Each secondary constructor fixes the
 * kind, or takes it from the caller, and packs its arguments into five untyped slots. invoke casts
 * those slots back by position, so any change to a constructor's slot order must be matched by the
 * casts in its branch.
 */
package app.consignment.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import veldetra.driver.sapost.R
import app.camera.AttachmentsPicker
import app.camera.SignaturePad
import app.consignment.status.ConsignmentDetailViewModel
import app.consignment.status.ConsignmentType2 as ConsignmentType
import app.consignment.status.StateUpdateHandler
import app.calendar.drawIntervalPanel as drawIntervalSide
import app.calendar.drawMonthGrid
import app.calendar2.CellDateInfo
import app.calendar2.DayCellBoxSize as MonthGridState
import app.consignment.ui3.PartyRole as SignerType
import app.model.ServiceKind as ProofTab
import app.theme.AppColors
import app.ui.compose2.ActionButton as AppButton
import app.ui.components.AppText
import androidx.compose.runtime.currentComposer
import app.compose.showRangeDialog as showBarcodeCard
import app.scanner.ScanTarget
import androidx.compose.ui.unit.sp
import app.calendar.CalendarScreen as DateRangeSheet
import app.events.LoadWallet
import app.snackbar.SnackBarUtil as SnackbarController
import app.state.WalletState as WalletUiState
import app.state2.WalletViewModel
import app.support.UiTask as ExitOnBackPress
import app.theme.TextStyles as AppTypography
import app.ui.BackButton as AppToolbar
import app.wallet.WalletScreens.walletContent as WithdrawHistoryList
import app.wallet.WalletScreens.withdrawButton as WalletBalance
import components.IntervalSelector
import components.TransactionTypeTabs
import walletui.WalletAction
import walletui.WalletSelection

/**
 * kind picks the branch in invoke, and the five Any? slots hold arguments whose meaning depends
 * entirely on that kind.
 */
class ScreenLambda private constructor(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?
) {

    /**
     * Kind 0 keeps its arguments in parameter order, which is the order branch 0 casts them back
     * in.
     */
    constructor(
        viewModel: ConsignmentDetailViewModel,
        consignmentType: ConsignmentType?,
        signaturePaths: SnapshotStateList<*>,
        signatureState: MutableState<*>,
        scaffoldState: MutableState<*>
    ) : this(0, viewModel, consignmentType, signaturePaths, signatureState, scaffoldState)

    /**
     * Kind 1 stores effectState in fourth and snackbarController in fifth, the reverse of their
     * parameter order, and branch 1 reads them from those swapped positions.
     */
    constructor(
        walletState: WalletUiState,
        viewModel: WalletViewModel,
        onNavigate: Function1<*, *>,
        snackbarController: SnackbarController,
        effectState: MutableState<*>
    ) : this(1, walletState, viewModel, onNavigate, effectState, snackbarController)

    /**
     * The states are stored permuted: first is target, second is thirdState, third is fourthState,
     * fourth is firstState and fifth is secondState. Branches 2 and 3 pass fourth, fifth, second,
     * third, which hands firstState, secondState, thirdState, fourthState to the drawing call in
     * parameter order.
     */
    constructor(
        target: Any?,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        fourthState: MutableState<*>,
        flags: Int,
        kind: Int
    ) : this(kind, target, thirdState, fourthState, firstState, secondState)

    /**
     * Kind 4 has no case of its own in invoke and is handled by the else branch.
     */
    constructor(
        onClose: () -> Unit,
        onAction: Function2<*, *, *>,
        firstText: String,
        secondText: String,
        onChange: Function1<*, *>,
        flags: Int
    ) : this(4, onClose, onAction, firstText, secondText, onChange)

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                val viewModel = first as ConsignmentDetailViewModel
                val consignmentType = second as ConsignmentType?
                val signaturePaths = third as SnapshotStateList<String>
                val signatureState = fourth as MutableState<String>
                val scaffoldState = fifth as MutableState<Boolean>
                val fullSize = Modifier.fillMaxSize()
                Column(
                    modifier = fullSize.padding(horizontal = 5.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The chosen tab lives only in this composition and goes back to SIGNATURE
                    // whenever the panel leaves composition and returns.
                    val selectedTab = remember { mutableStateOf(ProofTab.SIGNATURE) }
                    val selectedColor = AppColors.selectedTab
                    val primaryColor = MaterialTheme.colorScheme.primary
                    // The selected tab takes the content background, the other one the primary color
                    val signatureColor = if (selectedTab.value == ProofTab.SIGNATURE) selectedColor else primaryColor
                    val attachmentsColor = if (selectedTab.value == ProofTab.ATTACHMENTS) selectedColor else primaryColor
                    Row(modifier = Modifier.fillMaxWidth()) {
                        val signatureText = stringResource(R.string.customerSignature)
                        // clickable comes before padding, so the whole 120dp tab, including its
                        // top padding, responds to taps.
                        AppText(
                            Modifier.width(120.dp)
                                .background(signatureColor, RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                                .clickable { selectedTab.value = ProofTab.SIGNATURE }
                                .padding(top = 3.dp),
                            signatureText
                        )
                        val attachmentsText = stringResource(R.string.attachments)
                        AppText(
                            Modifier.width(120.dp)
                                .background(attachmentsColor, RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                                .clickable { selectedTab.value = ProofTab.ATTACHMENTS }
                                .padding(top = 3.dp),
                            attachmentsText
                        )
                    }
                    // The top-start corner stays square so the content box joins the first tab
                    // above it.
                    val contentShape = RoundedCornerShape(topEnd = 12.dp, bottomEnd = 12.dp, bottomStart = 12.dp)
                    // weight(1f) gives this box whatever height the tabs, spacer and button leave,
                    // and clip keeps the pad and picker drawing inside the rounded corners.
                    Box(
                        modifier = Modifier.weight(1f)
                            .background(selectedColor, contentShape)
                            .clip(contentShape)
                    ) {
                        if (selectedTab.value == ProofTab.SIGNATURE) {
                            // Strokes and signature text live in caller-owned state, so they
                            // survive switching to the attachments tab and back.
                            SignaturePad(signaturePaths, fullSize, SignerType.RECEIVER, signatureState)
                        } else {
                            val context = LocalContext.current
                            // The third callback only raises the caller's scaffoldState flag; what
                            // that flag opens is decided by whoever observes it.
                            AttachmentsPicker(
                                fullSize,
                                Modifier.width(145.dp).fillMaxHeight(),
                                viewModel.uploads,
                                { scaffoldState.value = true },
                                PictureAction(viewModel, 0, 0.toByte()) as (android.graphics.Bitmap, String?) -> Unit,
                                StateUpdateHandler(3, viewModel) as (app.capture.CapturedFrame) -> Unit
                            )
                        }
                    }
                    Spacer(Modifier.height(5.dp))
                    val isLoading = viewModel.state.value.staticUpdateStatusState.isLoading
                    // The button stays enabled while loading, so whether a second tap is ignored
                    // depends on AppButton's handling of isLoading.
                    AppButton(
                        modifier = Modifier.fillMaxWidth().padding(bottom = 40.dp),
                        text = stringResource(R.string.submit),
                        onClick = { ContentRequestAction(viewModel, consignmentType, signaturePaths, signatureState, 0)() },
                        isLoading = isLoading,
                        enabled = true
                    )
                }
            }

            1 -> {
                val walletState = first as WalletUiState
                val viewModel = second as WalletViewModel
                val onNavigate = third as Function1<*, *>
                val effectState = fourth as MutableState<*>
                val snackbarController = fifth as SnackbarController
                // While showDatePicker is set, the date sheet replaces all wallet content, but the
                // effects and back handler below stay active in both cases.
                if (walletState.showDatePicker) {
                    DateRangeSheet(
                        viewModel.uiState.value,
                        WalletAction(viewModel, 2),
                        WalletSelection(viewModel, 2)
                    )
                } else {
                    val fullSize = Modifier.fillMaxSize()
                    Column(modifier = fullSize) {
                        AppToolbar(stringResource(R.string.wallet), onBack = WalletAction(viewModel, 3))
                        Column(
                            modifier = fullSize.padding(horizontal = 16.dp),
                            horizontalAlignment = Alignment.Start
                        ) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Center
                            ) {
                                // A missing credit or amount shows as 0.
                                val amount = walletState.credit?.amount?.toLong() ?: 0L
                                WalletBalance(amount, WalletAction(viewModel, 4), Modifier, currentComposer, 0, 0)
                            }
                            Spacer(Modifier.height(8.dp))
                            Row(
                                modifier = Modifier.align(Alignment.End).wrapContentWidth(),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                            }
                            AppText(
                                Modifier.padding(top = 8.dp),
                                stringResource(R.string.withdrawHistory),
                                AppTypography.titleStyle.copy(color = AppColors.title, fontSize = 24.sp)
                            )
                            // The year label comes from the second element of uiState.value, the
                            // range end.
                            val year = viewModel.uiState.value.second.year.toString()
                            // uiState.value destructures into the range start and end, which feed
                            // the interval label below.
                            val (start, end) = viewModel.uiState.value
                            var intervalText = "${start.day} ${start.month.title}"
                            val endText = "${end.day} ${end.month.title}"
                            // A range within one month names the month once
                            if (start != end) {
                                // For example, start day 3 and end day 9 with the same month
                                // number give "3 <separator> 9 <month>". Different months spell
                                // out both ends in full, and an equal start and end leave only "3
                                // <month>".
                                intervalText = if (start.month.number == end.month.number) {
                                    "${start.day} \u062a\u0627 ${end.day} ${start.month.title}"
                                } else {
                                    "$intervalText \u062a\u0627 $endText"
                                }
                            }
                            IntervalSelector(year, intervalText, WalletAction(viewModel, 1))
                            Spacer(Modifier.height(6.dp))
                            TransactionTypeTabs(walletState.filterLocation, WalletSelection(viewModel, 0))
                            Spacer(Modifier.height(4.dp))
                            HorizontalDivider(
                                modifier = Modifier.padding(start = 8.5.dp, top = 8.dp, end = 8.5.dp),
                                thickness = 1.dp,
                                color = AppColors.divider
                            )
                            Spacer(Modifier.height(8.dp))
                            // The list fills this weighted box, and the card is drawn over it,
                            // pinned bottom-centre 16dp above the edge.
                            Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                                WithdrawHistoryList(walletState.isLoading, viewModel, fullSize, currentComposer, 0)
                                Box(
                                    modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 16.dp),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Card(
                                        shape = RoundedCornerShape(12.dp),
                                        colors = CardDefaults.cardColors(containerColor = Color.White),
                                        elevation = CardDefaults.cardElevation(defaultElevation = 0.6.dp)
                                    ) {
                                        // UiRenderer is given the card's content scope along with
                                        // the wallet state and view model.
                                        UiRenderer(1, walletState, viewModel)(this, currentComposer, 0)
                                    }
                                }
                            }
                        }
                    }
                }
                // The constant key launches this collector once while the branch is in
                // composition; recomposition does not restart it, and leaving composition cancels
                // it.
                LaunchedEffect("viewModel_SideEffect") {
                    collectWalletEffects(viewModel, onNavigate, snackbarController, effectState)
                }
                // LoadWallet is sent once each time this branch enters composition.
                LaunchedEffect(Unit) {
                    viewModel.sendEvent(LoadWallet)
                }
                // Time of the last back press, for the press-again-to-exit check
                val lastBackPress = remember { mutableStateOf(System.currentTimeMillis()) }
                val context = LocalContext.current
                // The exit message is resolved once and kept for the life of this composition.
                val exitMessage = remember { context.getString(R.string.ExitOfScreenToastMessage) }
                // Back presses are intercepted for as long as this branch is composed, so the
                // system default back action does not run while it is shown.
                BackHandler(onBack = ExitOnBackPress(lastBackPress, viewModel, context, exitMessage, 4))
            }

            2 -> {
                // With the slot layout of the seven-argument constructor, this passes firstState,
                // secondState, thirdState and fourthState in that order after the modifier.
                drawIntervalSide(
                    first as Modifier,
                    fourth as MutableState<Int>,
                    fifth as MutableState<Int>,
                    second as MutableState<CellDateInfo>,
                    third as MutableState<CellDateInfo>
                )
            }

            3 -> {
                // This uses the same slot mapping as branch 2, but the first slot must hold a
                // MonthGridState instead of a Modifier.
                drawMonthGrid(
                    first as MonthGridState,
                    fourth as MutableState<Int>,
                    fifth as MutableState<Int>,
                    second as MutableState<CellDateInfo>,
                    third as MutableState<CellDateInfo>
                )
            }

            else -> {
                // Every kind other than 0 to 3 lands here, so a mistyped kind surfaces as a
                // ClassCastException on these casts instead of a missing branch.
                showBarcodeCard(
                    first as () -> Unit,
                    second as (String, String) -> Unit,
                    third as String,
                    fourth as String,
                    fifth as (ScanTarget) -> Unit,
                    currentComposer, 0
                )
            }
        }
    }
}
