package app.state

import app.state2.LocationFilter
import app.state2.WalletErrorEvent
import app.ui.base.UiState
import veldetra.app.domain.model.profile.wallet.credit.FetchCreditModel
import veldetra.app.domain.model.profile.wallet.transactions.TransactionModel

/**
 * The wallet: withdrawable balance (as shown and as a number, the withdraw maximum), transactions
 * (one page of them, [selectedAccount] the page, [total] how many the range and type hold), the
 * withdraw form (amount and its error), the transfer mode and whether the date-range sheet is shown.
 */
data class WalletState(
    val isLoading: Boolean = false,
    val amount: String = "",
    val filterLocation: LocationFilter = LocationFilter.All,
    val isTransferClick: Boolean = false,
    val transactions: List<TransactionModel> = emptyList(),
    val walletError: WalletErrorEvent? = null,
    val error: String = "",
    val balance: String = "",
    val maxAmount: Long = 0L,
    val expirePasswordCount: Int = 0,
    val tryPassLimit: Int = 1,
    val moneyValue: String = "",
    val selectedAccount: Int = 1,
    val indexError: String = "",
    val total: Int = 0,
    val showDatePicker: Boolean = false,
    /** The driver's credit (/fetchDriverCredit), the balance card's amount. */
    val credit: FetchCreditModel? = null,
) : UiState
