/*
 * Renders the wallet screen over a WalletViewModel whose repository calls the backend, then takes
 * it through three steps: a failed opening load, a picked date range and a type tab. The reset,
 * the queued 500 and the snackbar wait must all happen before the range is submitted, because the
 * screen starts loading as soon as it is composed. Each step is checked through vm.state's total
 * and the texts on screen. For a range and a type, the backend's transaction handler returns a
 * total that counts every matching row of the caller, not just one page.
 */
package app.wallet

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.component.ComponentHolder
import app.snackbar.SnackBarUtil
import app.state2.WalletViewModel
import app.testing.Screens
import app.testing.StandIn
import app.calendar2.CellDateInfo
import calendar.PersianCalendar
import walletui.WalletSelection
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import veldetra.app.data.remote.api.profile.ProfileApis
import veldetra.app.data.remote.repository_impl.profile.ProfileRepositoryImpl
import veldetra.driver.sapost.R

@RunWith(RobolectricTestRunner::class)
class WalletScreensTest {
    val rule = Screens.rule()

    @get:Rule
    val chain = Screens.chain(rule)

    @Test
    fun aPickedDateRangeListsItsTransactionsAndATypeTabFiltersThem() {
        // Reloads the store from its seed and drops any queued fault, keeping sessions, so the
        // counts below depend on the seed alone.
        StandIn.backend.reset()
        val repository = ProfileRepositoryImpl(StandIn.api(ProfileApis::class.java, "1001"), StandIn.safeApiCall)
        val vm = WalletViewModel(StandIn.signedIn(), ComponentHolder(repository), StandIn.errors, StandIn.strings)
        // The opening load (today) is refused and its snackbar awaited, so its answer cannot land after the range's.
        StandIn.backend.failNext("/fetchDriverTransaction", 500)
        val host = SnackbarHostState()
        rule.setContent { WalletScreens.walletScreen(vm, SnackBarUtil(host, rememberCoroutineScope()), {}, currentComposer, 0) }
        StandIn.await { host.currentSnackbarData != null }
        // The sheet's submit, later day first: the range runs from two weeks back to today.
        val today = PersianCalendar.today()
        // Stepping back through the Julian day number keeps the 14 days correct across a month or
        // year boundary.
        val back = PersianCalendar.fromJulianDay(PersianCalendar.toJulianDay(today[0], today[1], today[2]) - 14)
        // CellDateInfo takes the three parts in the reverse of the array's order. runOnIdle calls
        // the selection on the UI thread once composition has settled.
        rule.runOnIdle { WalletSelection(vm, 2)(CellDateInfo(today[2], today[1], today[0]) to CellDateInfo(back[2], back[1], back[0])) }
        StandIn.await { vm.state.value.total == 4 }
        rule.onNodeWithText("COD commission").assertExists()
        // Matching the text together with a click action picks the tab and not some other label
        // showing the same string.
        rule.onNode(hasText(StandIn.app.getString(R.string.withdrawals)) and hasClickAction()).performClick()
        StandIn.await { vm.state.value.total == 1 }
        rule.onNodeWithText("Settlement").assertExists()
        // The commission row being gone shows that the filtered answer replaced the list instead
        // of being added to it.
        rule.onNodeWithText("COD commission").assertDoesNotExist()
    }
}
