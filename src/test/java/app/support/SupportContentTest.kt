/*
 * Fills SupportContent's subject and message, sends them, and checks that the backend stored
 * exactly that pair. It then tests the two-press exit. The screen's snackbars go to a host passed
 * through SnackBarUtil, and the exit callback appends each SendMessageEvent to left. A first back
 * press after two seconds shows a toast and stays on the screen, and the second press leaves.
 */
package app.support

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.snackbar.SnackBarUtil
import app.state.SupportViewModel
import app.support.model.SendMessageEvent
import app.testing.Screens
import app.testing.StandIn
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import support.SendSupportMessageUseCase
import veldetra.app.data.remote.api.profile.ProfileApis
import veldetra.app.data.remote.repository_impl.profile.ProfileRepositoryImpl
import veldetra.driver.sapost.R

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class SupportContentTest {
    val rule = Screens.rule()

    @get:Rule
    val chain = Screens.chain(rule)

    @Test
    fun theFormSendsSubjectAndMessageAndASecondBackPressLeaves() {
        StandIn.backend.reset()
        val repository = ProfileRepositoryImpl(StandIn.api(ProfileApis::class.java, "1001"), StandIn.safeApiCall)
        val vm = SupportViewModel(SendSupportMessageUseCase(repository), StandIn.errors, StandIn.strings)
        val host = SnackbarHostState()
        val left = mutableListOf<SendMessageEvent>()
        rule.setContent { SupportContent(vm, SnackBarUtil(host, rememberCoroutineScope())) { left += it } }
        // The first text field is the subject and the second is the message.
        val fields = rule.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("Scanner")
        fields[1].performTextInput("The scanner is broken")
        rule.onNodeWithText(StandIn.app.getString(R.string.send)).performClick()
        // The snackbar shows that the send was answered, so the store can be read.
        StandIn.await { host.currentSnackbarData != null }
        // single() fails if more than one message was stored.
        val stored = StandIn.backend.store.supportMessages().single()
        assertEquals("Scanner" to "The scanner is broken", stored.get("title").asString to stored.get("body").asString)

        // The two seconds count from the screen's first composition.
        Thread.sleep(2_100)
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        assertEquals(StandIn.app.getString(R.string.ExitOfScreenToastMessage), ShadowToast.getTextOfLatestToast())
        // The first press only shows the toast, so nothing has left yet.
        assertEquals(emptyList<Any>(), left)
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        StandIn.await { left.isNotEmpty() }
    }
}
