/*
 * Runs both log-in routes through the real UI, from the phone number screen to the consignments
 * list, at a fixed 360 by 800 dp screen. The small helpers find text fields by position, click
 * buttons by their string resource text, wait for text to appear and read the stored user number
 * from the app's repository. Every test starts from a reset backend. Each step waits for a route
 * or text because navigation and network calls finish asynchronously.
 */
package app.login

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.auth2.LocalUserMainInfoRepository
import app.di.AppComponent
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import veldetra.app.data.local.room.database.AppDatabase
import veldetra.app.presentation.screens.activity.app
import veldetra.app.presentation.screens.activity.await
import veldetra.app.presentation.screens.activity.awaitRoute
import veldetra.app.presentation.screens.activity.backend
import veldetra.app.presentation.screens.activity.startApp
import veldetra.driver.sapost.R

/** Both ways of logging in, from the start to the consignments list, against the backend stand-in. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h800dp")
class LoginFlowTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun resetBackend() = backend.reset()

    /**
     * Fields are found by index among the nodes that accept text input, so their order on screen
     * decides which one is which.
     */
    private fun field(i: Int) = compose.onAllNodes(hasSetTextAction())[i]
    private fun click(id: Int) = compose.onNodeWithText(app.getString(id)).performClick()
    private fun awaitText(text: String) = compose.await { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }
    /**
     * Reads through the app's own component, so it sees exactly what the app saved.
     */
    private fun storedUserNo() =
        ((app.generatedComponent() as AppComponent).localUserMainInfoRepositoryProvider.get() as LocalUserMainInfoRepository)
            .loadUserInfo().userNo

    @Test
    fun phoneNumberThenSmsCodeLogsInAndAWrongCodeShowsItsMessage() {
        val scenario = startApp()
        compose.awaitRoute(scenario, "phoneNumberEntry-screen")
        field(0).performTextInput("09120000001")
        click(R.string.sendMobileOTPButton)
        compose.awaitRoute(scenario, "phoneNumberOTP-screen/{phoneNumber}")
        // The code is read straight from the backend's store. The !! fails the test if no code was
        // issued for this number.
        val code = backend.store.otp("09120000001")!!
        // The last digit typed sends the code by itself (no button press); a digit past it is not taken.
        val wrong = if (code == "0000") "1111" else "0000"
        field(0).performTextInput(wrong)
        awaitText("the code is wrong")
        field(0).performTextInput("9")
        // The extra 9 was dropped, so the field still holds exactly the wrong code.
        compose.onNodeWithText(wrong).assertExists()
        field(0).performTextReplacement(code)
        compose.awaitRoute(scenario, "consignmentsList-screen")
        compose.await { storedUserNo() == "1001" }
        // The reference lists follow the code's log-in, as they follow the user name's.
        val db = ((app.generatedComponent() as AppComponent).appDatabaseProvider.get() as AppDatabase).openHelper.readableDatabase
        compose.await { db.query("SELECT count(*) FROM boxes").use { it.moveToFirst(); it.getInt(0) } > 0 }
    }

    @Test
    fun theUserNameLinkLeadsToPasswordLogInAndAWrongPasswordShowsItsMessage() {
        val scenario = startApp()
        compose.awaitRoute(scenario, "phoneNumberEntry-screen")
        click(R.string.userName)
        compose.awaitRoute(scenario, "UserNameLoginScreen-screen")
        field(0).performTextInput("driver1")
        // A password other than secret1 is refused, which produces the message awaited below.
        field(1).performTextInput("wrong")
        click(R.string.loginButton)
        awaitText("user name or password is wrong")
        field(1).performTextReplacement("secret1")
        click(R.string.loginButton)
        compose.awaitRoute(scenario, "consignmentsList-screen")
        compose.await { storedUserNo() == "1001" }
    }
}
