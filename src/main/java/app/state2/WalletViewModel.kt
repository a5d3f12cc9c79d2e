/*
 * Drives a wallet screen: UI events come through handleEvent, which updates WalletState via
 * setState, sends one-off effects such as snackbars and navigation, and starts network reads in
 * viewModelScope. The selected date range lives in its own flow, while the page number, location
 * filter, amount and its error live in WalletState, and reloadWallet reads both each time it runs.
 * Balance, credit and withdrawal results come back as flows of ResourceLoading, Success and
 * ErrorResult, and each collector writes only the fields it owns. State must be set before
 * reloadWallet is called, since it reads the page and filter from the current state.
 */
package app.state2

import androidx.lifecycle.viewModelScope
import app.component.ComponentHolder
import app.errors.ErrorMessageMapper
import app.events.AmountChanged
import app.events.Cancel
import app.events.CheckAmountLimit
import app.events.ClearInput
import app.events.Confirm
import app.events.DismissDialog
import app.events.IndexPicked
import app.events.LoadWallet
import app.events.LocationPicked
import app.events.ModeEvent
import app.events.ModeOff
import app.events.ModeOn
import app.events.NavigateToHome
import app.events.RefreshUser
import app.events.ResetForm
import app.events.RetryLoad
import app.events.ScanBarcode
import app.events.ShowDatePicker
import app.events.WalletEvent
import app.resources.FetchStringResource
import app.result.ErrorResult
import app.result.ResourceLoading
import app.result.Success
import app.snackbar.SnackBarType
import app.state.WalletState
import app.ui.base.BaseViewModel2
import app.ui.base.UiState
import app.usecase.requestFlow
import app.user.info.LocalUserMainInfoReader
import app.wallet.usecase.WithdrawUseCase
import calendar.currentMonthStart
import calendar.dateRange
import calendar.todayRange
import gc.NavStateEffect
import gc.SnackBarEffect
import gc.WalletEffect
import veldetra.driver.sapost.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class WalletViewModel(
    fetchUserUseCase: LocalUserMainInfoReader,
    val walletUseCase: ComponentHolder,
    val errorMessageMapper: ErrorMessageMapper,
    val fetchStringResource: FetchStringResource,
) : BaseViewModel2<WalletState, WalletEvent, WalletEffect>() {

    /**
     * Start of the transaction date range: when the hour of todayRange's first value is 0 to 2,
     * the range runs from currentMonthStart's first value to today's first value; at any other
     * hour it is todayRange as is.
     */
    private val _uiState = MutableStateFlow(
        when (todayRange().first.hour) {
            in 0..2 -> currentMonthStart().first to todayRange().first
            else -> todayRange()
        }
    )
    val uiState = _uiState

    override fun createInitialState(): WalletState {
        return WalletState()
    }

    fun reloadWallet() {
        // The range is read when reloadWallet is called, while the filter and page below are read
        // when the coroutine starts.
        val range = dateRange(uiState.value.first, uiState.value.second)
        viewModelScope.launch {
            val filter = state.value.filterLocation.code
            val page = state.value.selectedAccount
            // Ten a page, as the pagination bar counts them.
            requestFlow { walletUseCase.component.fetchTransactions(range.first, range.second, filter, page, 10) }
                .collect { result ->
                    if (result is Success) setState { copy(transactions = result.data.page.rows, total = result.data.page.total) }
                    // A Success replaces the whole rows list and total for the page rather than
                    // appending to them.
                    if (result is ErrorResult) {
                        sendEffect { SnackBarEffect(errorMessageMapper.map(result.error), SnackBarType.Error) }
                    }
                }
        }
    }

    fun refreshUser() {
        viewModelScope.launch {
            // Only maxAmount is refreshed here; the shown balance stays as it was.
            balanceInfo().collect {
                if (it is Success) {
                    setState { copy(maxAmount = it.data.amount) }
                }
            }
        }
    }

    override fun handleEvent(event: WalletEvent) {
        when (event) {
            DismissDialog -> setState { copy(walletError = WalletErrorEvent.Hide) }
            is ModeEvent -> when (event) {
                ModeOn -> {
                    setState { copy(isTransferClick = true) }
                    // The screen's effect collector opens the withdraw dialog.
                    sendEffect { NavStateEffect(true) }
                }
                ModeOff -> {
                    reloadWallet()
                    setState { copy(isTransferClick = false) }
                }
            }

            NavigateToHome -> sendEffect { GoToHome }

            ClearInput -> {
                setState {
                    copy(moneyValue = "")
                }
            }

            is AmountChanged -> {
                val amount = event.amount
                // A lone "0" is ignored and leaves state unchanged; otherwise leading zeros are
                // stripped, so "007" becomes "7" and then gets the below-minimum error from
                // getError.
                if (amount != "0") {
                    val clearStart = amount.trimStart('0').ifEmpty { "" }
                    val error = getError(clearStart)
                    setState { copy(amount = clearStart, error = error) }
                } else return
            }

            LoadWallet -> {
                // The three reads run in separate coroutines, so their state updates may arrive in
                // any order.
                fetchUserInfo()
                fetchUserBalance()
                reloadWallet()
            }

            RefreshUser -> {
                refreshUser()
            }

            ResetForm -> setState { copy(amount = "", indexError = "", error = "") }

            is IndexPicked -> {
                val index = event.index
                // The page is set before reloadWallet, which reads it from state.
                setState { copy(selectedAccount = index) }
                reloadWallet()
            }

            is LocationPicked -> {
                val location = event.location
                // A new location sends the list back to page 1.
                setState { copy(filterLocation = location, selectedAccount = 1) }
                reloadWallet()
            }

            CheckAmountLimit -> {
                // Transfer mode is closed and the list reloaded only while ten times
                // expirePasswordCount stays under tryPassLimit; with a limit of 25, a count of 2
                // passes and a count of 3 does not.
                if (state.value.expirePasswordCount * 10 < state.value.tryPassLimit) {
                    setState {
                        copy(isTransferClick = false)
                    }
                    reloadWallet()
                }
            }

            RetryLoad -> reloadWallet()
            Confirm -> {
                // With more than one expired password, transfer mode closes and the list reloads;
                // withdraw is called afterwards in either case.
                if (state.value.expirePasswordCount > 1) {
                    setState {
                        copy(isTransferClick = false)
                    }
                    reloadWallet()
                }
                withdraw()
            }

            Cancel -> reloadWallet()

            ScanBarcode -> scanBarcode()

            is ShowDatePicker -> setState { copy(showDatePicker = event.show) }
        }
    }

    private fun fetchUserBalance() {
        // The credit request starts only after the balance flow completes, since collect suspends
        // this coroutine until then; isLoading follows each balance emission, true only while the
        // latest result is ResourceLoading.
        viewModelScope.launch {
            balanceInfo().collect { executionResult ->
                setState { copy(isLoading = executionResult is ResourceLoading) }
                if (executionResult is Success) {
                    val balance = executionResult.data.amount
                    // The balance is kept as shown and as the withdraw maximum.
                    setState { copy(balance = balance.toString(), maxAmount = balance) }
                }
            }
            // The balance card's credit: /fetchDriverCredit.
            requestFlow { walletUseCase.component.fetchCredit() }.collect { if (it is Success) setState { copy(credit = it.data) } }
        }
    }

    private fun fetchUserInfo() {
        viewModelScope.launch {
            balanceInfo().collect {
                if (it is Success) {
                    // tryPassLimit is taken from the available balance amount, converted with
                    // toInt.
                    setState { copy(tryPassLimit = it.data.amount.toInt()) }
                }
            }
        }
    }

    /** /fetchDriverWithdrawable: the balance the driver may withdraw. */
    private fun balanceInfo() = requestFlow { walletUseCase.component.fetchAvailableBalance() }

    /**
     * Sends the typed amount to /requestForSettleDriver when it passed the limits; the answer's
     * message goes to a snackbar and the balance and transactions are read again.
     */
    private fun withdraw() {
        val amount = state.value.amount
        // Nothing is sent while the amount is empty or getError has reported a problem.
        if (amount.isEmpty() || state.value.error.isNotEmpty()) return
        viewModelScope.launch {
            WithdrawUseCase(walletUseCase.component)(amount).collect { result ->
                setState { copy(isLoading = result is ResourceLoading) }
                if (result is Success) {
                    // The server's message is always shown, as success or error according to its
                    // result flag; only a true result clears the form and fetches the balance and
                    // list again.
                    val type = if (result.data.result) SnackBarType.Success else SnackBarType.Error
                    sendEffect { SnackBarEffect(result.data.message, type) }
                    if (result.data.result) {
                        setState { copy(amount = "", isTransferClick = false) }
                        fetchUserBalance()
                        reloadWallet()
                    }
                }
                if (result is ErrorResult) {
                    sendEffect { SnackBarEffect(errorMessageMapper.map(result.error), SnackBarType.Error) }
                }
            }
        }
    }

    private fun scanBarcode() {
        // fetchUserInfo runs in its own coroutine, so the BarcodeScan effect can be sent before
        // tryPassLimit is refreshed.
        fetchUserInfo()
        sendEffect { BarcodeScan }
    }

    private fun getError(amount: String): String {
        // Text that does not parse as a Long counts as 0 and so fails the minimum check.
        val amountWithoutComma = amount.toLongOrNull() ?: 0L
        // Checks run in order: empty input has no error, under 500 gets the minimum message, above
        // maxAmount gets the maximum message; with maxAmount 1500, "450" fails the minimum, "2000"
        // fails the maximum and "800" passes.
        return when {
            amount.isEmpty() -> ""
            amountWithoutComma < 500L -> fetchStringResource.context.getString(R.string.leastAmount)
            amountWithoutComma > state.value.maxAmount -> fetchStringResource.fetch(R.string.tooMuchAmount)
            else -> ""
        }
    }
}
