/*
 * Two function objects turn the wallet screen's clicks and picks into WalletViewModel events,
 * choosing the event by kind. Any kind not matched earlier takes the last branch, so kind 4 and
 * unknown kinds both send ModeOn.
 */
package walletui

import app.calendar2.CellDateInfo
import app.date.PersianDate
import app.events.IndexPicked
import app.events.LocationPicked
import app.events.ModeOn
import app.events.NavigateToHome
import app.events.ShowDatePicker
import app.state2.LocationFilter
import app.state2.WalletViewModel
import calendar.PersianMonth

/**
 * The wallet screen's clicks, selected by [kind]: 1 opens the date-range sheet, 2 closes it, 3 goes
 * back home, 4 opens the withdraw dialog.
 */
class WalletAction(private val viewModel: WalletViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> viewModel.sendEvent(ShowDatePicker(true))
            2 -> viewModel.sendEvent(ShowDatePicker(false))
            3 -> viewModel.sendEvent(NavigateToHome)
            else -> viewModel.sendEvent(ModeOn)
        }
    }
}

/**
 * The wallet screen's selections, selected by [kind]: 0 a transaction type tab, 1 a page of the
 * transactions, 2 the date range picked on the sheet (earlier day first), which closes the sheet
 * and lists the range's first page.
 */
class WalletSelection(private val viewModel: WalletViewModel, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(selected: Any?) {
        when (kind) {
            0 -> viewModel.sendEvent(LocationPicked(selected as LocationFilter))
            1 -> viewModel.sendEvent(IndexPicked(selected as Int))
            else -> {
                val (first, second) = selected as Pair<CellDateInfo, CellDateInfo>
                // Orders the two days by sortKey so the range runs forward: picking the 20th and
                // then the 5th gives start 5th, end 20th; equal keys keep the pick order.
                val (start, end) = if (second.sortKey() < first.sortKey()) second to first else first to second
                // The range is stored in uiState before the events are sent, so their handling can
                // read the new dates.
                viewModel.uiState.value = persianDate(start) to persianDate(end)
                viewModel.sendEvent(ShowDatePicker(false))
                viewModel.sendEvent(IndexPicked(1))
            }
        }
    }

    /**
     * first throws NoSuchElementException if no PersianMonth has the cell's month number.
     */
    private fun persianDate(day: CellDateInfo) =
        PersianDate(day.year, PersianMonth.values().first { it.number == day.monthOfYear }, day.dayOfMonth, 1)
}
