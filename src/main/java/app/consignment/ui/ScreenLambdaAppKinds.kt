// ScreenLambda's app kind 4 (a barcode card), out of the build: barcode.showBarcodeCard exists nowhere (kind 1, the wallet screen, is back in ScreenLambda).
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
