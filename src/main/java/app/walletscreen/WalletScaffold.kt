/*
 * Lays out the withdraw dialog's body and connects it to WalletViewModel: typing sends
 * AmountChanged, and the withdraw button sends Confirm. The caller supplies everything shown,
 * including balance, amount, error text, colours and WalletState, so this composable keeps no
 * state of its own.
 */
package app.walletscreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.calendar.AppTextField
import app.events.AmountChanged
import app.events.Confirm
import app.state.WalletState
import app.state2.WalletViewModel
import app.theme.AppColors
import app.theme.TextStyles
import app.ui.components.AppText
import app.ui.compose2.ActionButton
import app.ui.formatNumber
import veldetra.driver.sapost.R

/** The withdraw dialog: the withdrawable balance, the amount with its limit error, cancel and withdraw. */
@Composable
fun WithdrawDialogContent(
    error: String,
    canSubmit: Boolean,
    walletVm: WalletViewModel,
    onDismiss: () -> Unit,
    balance: String,
    amount: String,
    fieldColors: TextFieldColors,
    errorColor: Color,
    value: WalletState,
) {
    Column(Modifier.background(Color.White, RoundedCornerShape(12.dp)).padding(16.dp)) {
        AppText(text = stringResource(R.string.walletBalance) + ": " + formatNumber(balance) + " " + stringResource(R.string.Rial))
        Spacer(Modifier.height(12.dp))
        // The field is controlled. onValueChange only sends AmountChanged, so the text changes
        // only when the caller passes back a new amount.
        AppTextField(
            modifier = Modifier.fillMaxWidth(),
            value = amount,
            onValueChange = { walletVm.sendEvent(AmountChanged(it)) },
            label = stringResource(R.string.amountInput),
            singleLine = true,
            keyboardType = KeyboardType.Number,
            isError = error.isNotEmpty(),
            colors = fieldColors,
        )
        // An empty error string means no error. It hides this line and also clears the field's
        // error state above.
        if (error.isNotEmpty()) AppText(text = error, style = TextStyles.bodyStyle.copy(color = errorColor))
        Spacer(Modifier.height(16.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // Positional arguments map in order to modifier, a white container, onDismiss as the
            // click, the cancel label and the text colour.
            ActionButton(Modifier.weight(1f), Color.White, onDismiss, stringResource(R.string.cancel), AppColors.text)
            // Withdraw is enabled only when canSubmit holds and an amount has been typed. A click
            // sends Confirm and then calls onDismiss at once, without waiting for the request's
            // result.
            ActionButton(
                Modifier.weight(1f),
                onClick = { walletVm.sendEvent(Confirm); onDismiss() },
                text = stringResource(R.string.withdraw),
                isLoading = value.isLoading,
                enabled = canSubmit && amount.isNotEmpty(),
            )
        }
    }
}
