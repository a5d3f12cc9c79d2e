package app.wallet

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import app.auth2.LocalUserMainInfoRepository
import app.di.AppComponent
import app.testing.StandIn
import app.ui.formatNumber
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import veldetra.app.domain.model.login.User
import veldetra.app.domain.model.login.toUserMainInfoModel
import veldetra.app.presentation.screens.activity.app
import veldetra.app.presentation.screens.activity.await
import veldetra.app.presentation.screens.activity.awaitRoute
import veldetra.app.presentation.screens.activity.startApp
import veldetra.driver.sapost.R

/** A withdrawal from the started app on a phone-sized screen (wider than the 320dp a dialog window prefers). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class WalletFlowTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Read fresh on each call, so values after the withdrawal are seen.
     */
    private fun withdrawable() = StandIn.backend.store.user("1001")!!.get("withdrawable").asLong
    private fun credit() = StandIn.backend.store.user("1001")!!.get("credit").asLong
    /** The balance card's "+" beside [balance]. */
    private fun plus(balance: Long) = rule.onNode(hasClickAction() and hasAnySibling(hasText(formatNumber(balance.toString()))))
    private fun awaitText(text: String) = rule.await { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun profileWalletPlusWithdrawsWithinTheLimitsAndRefusesOutsideThem() {
        StandIn.backend.reset()
        val component = app.generatedComponent() as AppComponent
        runBlocking {
            (component.localUserMainInfoRepositoryProvider.get() as LocalUserMainInfoRepository).saveUserInfo(
                User().toUserMainInfoModel().copy(userNo = "1001", accessToken = StandIn.backend.store.newSession("1001")))
        }
        val scenario = startApp()
        rule.awaitRoute(scenario, "consignmentsList-screen")
        rule.onNodeWithText("Profile").performClick()
        rule.awaitRoute(scenario, "profile-screen")
        rule.onNodeWithText(app.getString(R.string.wallet)).performClick()
        rule.awaitRoute(scenario, "wallet-screen")
        // The balance card shows the driver's credit (/fetchDriverCredit); its "+" opens the withdraw dialog.
        val credit = credit()
        awaitText(formatNumber(credit.toString()))
        plus(credit).performClick()
        // 400 is refused, so the least-amount message shows.
        rule.onNode(hasSetTextAction()).performTextReplacement("400")
        rule.onNodeWithText(app.getString(R.string.leastAmount)).assertExists()
        rule.onNode(hasSetTextAction()).performTextReplacement("250000")
        rule.onNodeWithText(app.getString(R.string.withdraw)).performClick()
        awaitText("your request to withdraw 250000 was registered")
        assertEquals(1_550_000L, withdrawable())
        // The card now shows credit reduced by the same 250,000.
        awaitText(formatNumber((credit - 250_000).toString()))

        // The limit is the withdrawable balance read again after the withdrawal.
        plus(credit - 250_000).performClick()
        // 1,550,001 is one over the new withdrawable 1,550,000, so the too-much message shows and
        // withdraw is disabled.
        rule.onNode(hasSetTextAction()).performTextReplacement("1550001")
        rule.onNodeWithText(app.getString(R.string.tooMuchAmount)).assertExists()
        rule.onNodeWithText(app.getString(R.string.withdraw)).assertIsNotEnabled()
    }
}
