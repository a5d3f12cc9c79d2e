// ScreenLambda's app kinds 1 (a wallet screen) and 4 (a barcode card), out of the build: their classes exist nowhere (walletui.*, walletstate.WalletUiState, widgets.DateRangeSheet, barcode.showBarcodeCard, ...).
package app.consignment.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import veldetra.driver.sapost.R
import app.theme.AppColors
import app.ui.components.AppText
import back.ExitOnBackPress
import barcode.showBarcodeCard
import components.AppToolbar
import components.IntervalSelector
import components.TransactionTypeTabs
import snackbar.SnackbarController
import theme.AppTypography
import walletstate.WalletUiState
import walletui.WalletAction
import walletui.WalletBalance
import walletui.WalletSelection
import walletui.WithdrawHistoryList
import app.state2.WalletViewModel
import widgets.DateRangeSheet
import widgets.fixedSp

class ScreenLambdaAppKinds private constructor(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?
) {

    /**
     * effectState goes into the fourth slot and snackbarController into the fifth, the reverse of
     * the parameter order. Kind 1 in invoke() reads them back in that swapped order.
     */
    constructor(
        walletState: WalletUiState,
        viewModel: WalletViewModel,
        onNavigate: Function1<*, *>,
        snackbarController: SnackbarController,
        effectState: MutableState<*>
    ) : this(1, walletState, viewModel, onNavigate, effectState, snackbarController)

    /**
     * flags is ignored. Kind 4 falls through to the else branch, as does any kind above 3.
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
            1 -> {
                val walletState = first as WalletUiState
                val viewModel = second as WalletViewModel
                val onNavigate = third as Function1<*, *>
                val effectState = fourth as MutableState<*>
                val snackbarController = fifth as SnackbarController
                // The date picker replaces the whole wallet layout. The effects and back handler
                // below sit outside this if/else, so they keep running while the picker is shown.
                if (walletState.showDatePicker) {
                    DateRangeSheet(
                        viewModel.selectedInterval.value,
                        WalletAction(viewModel, 2),
                        WalletSelection(viewModel, 2)
                    )
                } else {
                    val fullSize = Modifier.fillMaxSize()
                    Column(modifier = fullSize) {
                        AppToolbar(stringResource(R.string.wallet), false, WalletAction(viewModel, 3))
                        Column(
                            modifier = fullSize.padding(horizontal = 16.dp),
                            horizontalAlignment = Alignment.Start
                        ) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Center
                            ) {
                                // A wallet with no credit shows a balance of 0.
                                val amount = walletState.credit?.amount?.toLong() ?: 0L
                                WalletBalance(amount, WalletAction(viewModel, 4), Modifier)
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
                                AppTypography.heading.copy(color = AppColors.title, fontSize = fixedSp(24))
                            )
                            // The year shown is always taken from the interval's end, so a range
                            // crossing a year boundary shows the later year.
                            val year = viewModel.selectedInterval.value.second.year.toString()
                            val (start, end) = viewModel.selectedInterval.value
                            var intervalText = "${start.day} ${start.month.title}"
                            val endText = "${end.day} ${end.month.title}"
                            // A range within one month names the month once
                            if (start != end) {
                                intervalText = if (start.month.number == end.month.number) {
                                    "${start.day} \u062a\u0627 ${end.day} ${start.month.title}"
                                } else {
                                    "$intervalText \u062a\u0627 $endText"
                                }
                            }
                            IntervalSelector(year, intervalText, WalletAction(viewModel, 1))
                            Spacer(Modifier.height(6.dp))
                            TransactionTypeTabs(walletState.transactionType, WalletSelection(viewModel, 0))
                            Spacer(Modifier.height(4.dp))
                            HorizontalDivider(
                                modifier = Modifier.padding(start = 8.5.dp, top = 8.dp, end = 8.5.dp),
                                thickness = 1.dp,
                                color = AppColors.divider
                            )
                            Spacer(Modifier.height(8.dp))
                            // weight(1f) gives the list the height left over below the header. The
                            // card is declared after the list, so it draws on top of it at the
                            // bottom.
                            Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                                WithdrawHistoryList(walletState.withdrawals, viewModel, fullSize)
                                Box(
                                    modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 16.dp),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Card(
                                        shape = RoundedCornerShape(12.dp),
                                        colors = CardDefaults.cardColors(containerColor = Color.White),
                                        elevation = CardDefaults.cardElevation(defaultElevation = 0.6.dp)
                                    ) {
                                        WalletCardContent(walletState, viewModel)
                                    }
                                }
                            }
                        }
                    }
                }
                // The constant key means effect collection starts once when this content enters
                // composition and is not restarted on recomposition. It is cancelled when the
                // content leaves.
                LaunchedEffect("viewModel_SideEffect") {
                    collectWalletEffects(viewModel, onNavigate, snackbarController, effectState)
                }
                // The wallet reloads each time this content enters composition, not on
                // recomposition.
                LaunchedEffect(Unit) {
                    viewModel.loadWallet()
                }
                // Time of the last back press, for the press-again-to-exit check
                val lastBackPress = remember { mutableStateOf(System.currentTimeMillis()) }
                val context = LocalContext.current
                // The message is looked up once and reused across recompositions.
                val exitMessage = remember { context.getString(R.string.ExitOfScreenToastMessage) }
                BackHandler(onBack = ExitOnBackPress(lastBackPress, viewModel, context, exitMessage, 4))
            }

            else -> {
                showBarcodeCard(
                    first as () -> Unit,
                    second as Function2<*, *, *>,
                    third as String,
                    fourth as String,
                    fifth as Function1<*, *>
                )
            }
        }
    }
}
