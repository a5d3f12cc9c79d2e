/*
 * Checks WalletViewModel's starting date range and its amount rules. loadedWallet resets the
 * backend, loads the wallet, and waits until the maximum amount is 1,800,000 and loading has
 * finished. The amount test relies on that balance. The date test swaps the default time zone and
 * restores it in finally, so later tests see the original zone.
 */
package app.state2

import app.component.ComponentHolder
import app.events.AmountChanged
import app.events.Confirm
import app.events.LoadWallet
import app.testing.StandIn
import calendar.currentMonthStart
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import veldetra.app.data.remote.api.profile.ProfileApis
import veldetra.app.data.remote.repository_impl.profile.ProfileRepositoryImpl
import veldetra.driver.sapost.R

@RunWith(RobolectricTestRunner::class)
class WalletViewModelTest {

    private fun loadedWallet(): WalletViewModel {
        StandIn.backend.reset()
        val repository = ProfileRepositoryImpl(StandIn.api(ProfileApis::class.java, "1001"), StandIn.safeApiCall)
        val vm = WalletViewModel(StandIn.signedIn(), ComponentHolder(repository), StandIn.errors, StandIn.strings)
        vm.sendEvent(LoadWallet)
        StandIn.await { vm.state.value.maxAmount == 1_800_000L && !vm.state.value.isLoading }
        return vm
    }

    @Test
    fun inTheDaysFirstHoursTheWalletOpensFromYesterday() {
        val zone = TimeZone.getDefault()
        // A zone where it is now one o'clock at night: the range starts yesterday (the first day's 'rank' is its hour).
        val utcHour = java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC).hour
        // The offset puts local time at one o'clock. For utcHour 10, (13 - 10 + 24) % 24 - 12 =
        // -9, which gives GMT-09:00 and 10 - 9 = 1. Offsets run from -12 to +11.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT%+03d:00".format((13 - utcHour + 24) % 24 - 12)))
        try {
            val repository = ProfileRepositoryImpl(StandIn.api(ProfileApis::class.java, "1001"), StandIn.safeApiCall)
            // The view model is built after setDefault, so its range is computed in the swapped
            // zone.
            val vm = WalletViewModel(StandIn.signedIn(), ComponentHolder(repository), StandIn.errors, StandIn.strings)
            assertEquals(currentMonthStart().first, vm.uiState.value.first)
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun theAmountMustBeAtLeast500AndAtMostTheWithdrawableBalance() {
        val vm = loadedWallet()
        val least = StandIn.app.getString(R.string.leastAmount)
        val tooMuch = StandIn.app.getString(R.string.tooMuchAmount)
        vm.sendEvent(AmountChanged("499"))
        assertEquals(least, vm.state.value.error)
        vm.sendEvent(AmountChanged("0500"))
        // The leading zero is dropped: "0500" becomes "500", and 500 is allowed.
        assertEquals("500" to "", vm.state.value.amount to vm.state.value.error)
        vm.sendEvent(AmountChanged("1800001"))
        assertEquals(tooMuch, vm.state.value.error)
        vm.sendEvent(AmountChanged("1800000"))
        assertEquals("", vm.state.value.error)
        // A lone "0" is ignored; an amount with an error is not sent.
        vm.sendEvent(AmountChanged("0"))
        assertEquals("1800000", vm.state.value.amount)
        vm.sendEvent(AmountChanged("12"))
        // "12" is under 500, so its error blocks Confirm and the balance read below stays
        // 1,800,000.
        vm.sendEvent(Confirm)
        // StandIn.idle lets any work started by Confirm finish before the balance is read.
        StandIn.idle()
        assertEquals(1_800_000L, StandIn.backend.store.user("1001")!!.get("withdrawable").asLong)
    }
}
