/*
 * Builds callback lambdas that turn UI interactions into events sent to the owning
 * WalletViewModel.
 */
package app.wallet

import gc.ItemSelected
import gc.PageSelected
import gc.VoucherSelected
import gc.WalletRefresh
import app.state2.WalletItem
import app.state2.WalletViewModel
import app.reports.CalendarDate

/** Click handlers that forward into the owner. */
class ActionDispatcher(
    private val owner: WalletViewModel
) {
    /**
     * Wraps the clicked item in a fresh ItemSelected event before sending it.
     */
    fun item(): (WalletItem) -> Unit =
        { owner.sendEvent(ItemSelected().also { event -> event.item = it }) }

    fun page(): (Int) -> Unit =
        { owner.sendEvent(PageSelected(it)) }


    /**
     * The date range is written to walletState before WalletRefresh is sent.
     */
    fun range(): (Pair<CalendarDate, CalendarDate>) -> Unit =
        { (startDate, endDate) ->
            owner.walletState.value = Pair(startDate, endDate)
            owner.sendEvent(WalletRefresh) }

    fun voucher(): (String) -> Unit =
        { owner.sendEvent(VoucherSelected(it)) }
}
