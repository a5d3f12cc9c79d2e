/*
 * Screen test run under Robolectric. It signs in through StandIn and renders AccountScreen with a
 * view model for that user. It then checks that the saved name and mobile appear, sends
 * AccountBack and expects exactly ProfileDone from the screen's callback.
 */
package app.account

import androidx.compose.ui.test.onNodeWithText
import app.profile.ProfileDone
import app.testing.Screens
import app.testing.StandIn
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountScreenTest {
    val rule = Screens.rule()

    @get:Rule
    val chain = Screens.chain(rule)

    @Test
    fun theAccountShowsTheSavedDriverAndBackLeaves() {
        StandIn.backend.reset()
        val user = StandIn.signedIn()
        val vm = AccountViewModel(user)
        val sent = mutableListOf<Any?>()
        rule.setContent { AccountScreen(vm) { sent += it } }
        val info = user.getUserMainInfo()
        rule.onNodeWithText(info.fullName).assertExists()
        rule.onNodeWithText(info.mobile).assertExists()
        vm.sendEvent(AccountBack)
        // Back is handled asynchronously, so the test waits first; otherwise single() would fail
        // on an empty list.
        StandIn.await { sent.isNotEmpty() }
        assertEquals(ProfileDone, sent.single())
    }
}
