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
import app.events.WalletEvent
import app.resources.FetchStringResource
import app.ui.base.BaseViewModel
import app.ui.base.UiState
import app.user.info.LocalUserMainInfoReader
import calendar.PersianDateUtils
import veldetra.driver.sapost.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class WalletViewModel(
    fetchUserUseCase: LocalUserMainInfoReader,
    private val walletUseCase: ComponentHolder,
    val errorMessageMapper: ErrorMessageMapper,
    val fetchStringResource: FetchStringResource,
) : BaseViewModel<WalletEvent>() {

    /**
     * Today's rank decides the starting range: for ranks 0 through 2 it runs from the current
     * month's start to today, otherwise it is todayRange() as given.
     */
    private val _uiState = MutableStateFlow(
        when (PersianDateUtils.todayRange().first.rank) {
            in 0..2 -> PersianDateUtils.currentMonthStart().first to PersianDateUtils.todayRange().first
            else -> PersianDateUtils.todayRange()
        }
    )
    val uiState = _uiState

    override fun createInitialState(): UiState {
        return WalletState(false, "", LocationFilter.All, false, emptyList(), null, "", false, false, "", 0L, 0, 1)
    }

    fun reloadWallet() {
        // The range is read from uiState on every call, so a changed range only takes effect on
        // the next reload.
        val range = PersianDateUtils.rangeOf(uiState.value.first, uiState.value.second)
        viewModelScope.launch {
            walletUseCase.walletRefresh(startDate = range.first, endDate = range.second)
        }
    }

    fun refreshUser() {
        viewModelScope.launch {
            // Each call launches another collector on balanceInfo, which keeps updating maxAmount
            // for as long as the flow emits.
            walletUseCase.balanceInfo.collect {
                it.onSuccess { balance ->
                    setState { copy(maxAmount = balance.first) }
                }
            }
        }
    }

    override fun handleEvent(event: WalletEvent) {
        when (event) {
            DismissDialog -> setState { copy(walletError = WalletErrorEvent.Hide) }
            is ModeEvent -> when (event) {
                ModeOn -> setState { copy(isTransferClick = true) }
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
                // An input of exactly "0" is dropped and state keeps its previous amount;
                // otherwise leading zeros are trimmed, so "0500" becomes "500" and "00" becomes
                // "".
                if (amount != "0") {
                    val clearStart = amount.trimStart('0').ifEmpty { "" }
                    val error = getError(clearStart)
                    setState { copy(amount = clearStart, error = error) }
                } else return
            }

            LoadWallet -> {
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
                setState { copy(selectedAccount = index) }
                reloadWallet()
            }

            is LocationPicked -> {
                val location = event.location
                setState { copy(filterLocation = location) }
                reloadWallet()
            }

            CheckAmountLimit -> {
                // Acts only while expirePasswordCount times ten stays below tryPassLimit; with a
                // count of 2 and a limit of 25, 20 < 25 passes.
                if (state.expirePasswordCount * 10 < state.tryPassLimit) {
                    setState {
                        copy(isTransferClick = false)
                    }
                    reloadWallet()
                }
            }

            RetryLoad -> reloadWallet()
            Confirm -> {
                // Confirm clears the transfer flag and reloads only when expirePasswordCount is
                // above 1.
                if (state.expirePasswordCount > 1) {
                    setState {
                        copy(isTransferClick = false)
                    }
                    reloadWallet()
                }
            }

            Cancel -> reloadWallet()

            ScanBarcode -> scanBarcode()
        }
    }

    private fun fetchUserBalance() {
        viewModelScope.launch {
            _uiEvents.emit(Loading)
            // Loading is emitted once, but Dismiss is emitted on every balance emission.
            walletUseCase.balanceInfo.collect { executionResult ->
                _uiEvents.emit(Dismiss)
                executionResult.handle(
                    onAny = {},
                    onSuccess = { balance ->
                        setState { copy(balance.first) }
                    }
                )
            }
        }
    }

    private fun fetchUserInfo() {
        viewModelScope.launch {
            _uiEvents.emit(Loading)
            walletUseCase.balanceInfo.collect {
                it.onSuccess { balance ->
                    setState { copy(tryPassLimit = balance.first.toInt()) }
                }
            }
        }
    }

    private fun scanBarcode() {
        // fetchUserInfo only launches a coroutine, so the BarcodeScan effect can be sent before
        // tryPassLimit is updated.
        fetchUserInfo()
        sendEffect { BarcodeScan }
    }

    /**
     * Rules: an empty amount gives no error, below 500 gives leastAmount, above maxAmount gives
     * tooMuchAmount. Non-numeric text parses as 0 and so reports leastAmount; "499" gives
     * leastAmount.
     */
    private fun getError(amount: String): String {
        val amountWithoutComma = amount.toLongOrNull() ?: 0L
        return when {
            amount.isEmpty() -> ""
            amountWithoutComma < 500L -> fetchStringResource.context.getString(R.string.leastAmount)
            amountWithoutComma > state.maxAmount -> fetchStringResource.fetch(R.string.tooMuchAmount)
            else -> ""
        }
    }
}
