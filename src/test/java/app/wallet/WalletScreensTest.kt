package app.wallet

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import app.component.ComponentHolder
import app.snackbar.SnackBarUtil
import app.state2.WalletViewModel
import app.testing.Screens
import app.ui.formatNumber
import app.testing.StandIn
import app.calendar2.CellDateInfo
import calendar.PersianCalendar
import walletui.WalletSelection
import org.junit.Assert.assertEquals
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

    private fun withdrawable() = StandIn.backend.store.user("1001")!!.get("withdrawable").asLong
    private fun credit() = StandIn.backend.store.user("1001")!!.get("credit").asLong

    @Test
    fun aWithdrawalInsideTheLimitsLowersTheBalanceAndOneAboveItIsRefused() {
        StandIn.backend.reset()
        val repository = ProfileRepositoryImpl(StandIn.api(ProfileApis::class.java, "1001"), StandIn.safeApiCall)
        val vm = WalletViewModel(StandIn.signedIn(), ComponentHolder(repository), StandIn.errors, StandIn.strings)
        val host = SnackbarHostState()
        rule.setContent { WalletScreens.walletScreen(vm, SnackBarUtil(host, rememberCoroutineScope()), {}, currentComposer, 0) }
        StandIn.await { vm.state.value.maxAmount == 1_800_000L }
        // The balance card shows the driver's credit (/fetchDriverCredit), read again after a withdrawal.
        fun withdraw(amount: String) {
            StandIn.await { rule.onAllNodes(hasText(formatNumber(credit().toString()))).fetchSemanticsNodes().isNotEmpty() }
            rule.onNode(hasClickAction() and hasAnySibling(hasText(formatNumber(credit().toString())))).performClick()
            rule.onNode(hasSetTextAction()).performTextReplacement(amount)
        }
        withdraw("100000")
        rule.onNodeWithText(StandIn.app.getString(R.string.withdraw)).performClick()
        StandIn.await { withdrawable() == 1_700_000L && vm.state.value.maxAmount == 1_700_000L }
        StandIn.await { host.currentSnackbarData != null }

        withdraw("1700001")
        rule.onNodeWithText(StandIn.app.getString(R.string.tooMuchAmount)).assertExists()
        rule.onNodeWithText(StandIn.app.getString(R.string.withdraw)).assertIsNotEnabled()
        assertEquals(1_700_000L, withdrawable())
    }

    @Test
    fun aPickedDateRangeListsItsTransactionsAndATypeTabFiltersThem() {
        StandIn.backend.reset()
        val repository = ProfileRepositoryImpl(StandIn.api(ProfileApis::class.java, "1001"), StandIn.safeApiCall)
        val vm = WalletViewModel(StandIn.signedIn(), ComponentHolder(repository), StandIn.errors, StandIn.strings)
        rule.setContent { WalletScreens.walletScreen(vm, SnackBarUtil(SnackbarHostState(), rememberCoroutineScope()), {}, currentComposer, 0) }
        // The sheet's submit, later day first: the range runs from two weeks back to today.
        val today = PersianCalendar.today()
        val back = PersianCalendar.fromJulianDay(PersianCalendar.toJulianDay(today[0], today[1], today[2]) - 14)
        rule.runOnIdle { WalletSelection(vm, 2)(CellDateInfo(today[2], today[1], today[0]) to CellDateInfo(back[2], back[1], back[0])) }
        StandIn.await { vm.state.value.total == 4 }
        rule.onNodeWithText("COD commission").assertExists()
        rule.onNode(hasText(StandIn.app.getString(R.string.withdrawals)) and hasClickAction()).performClick()
        StandIn.await { vm.state.value.total == 1 }
        rule.onNodeWithText("Settlement").assertExists()
        rule.onNodeWithText("COD commission").assertDoesNotExist()
    }
}
