package app.login.phone

import account.OtpUseCase
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.SnackbarHostState
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasSetTextAction
import app.snackbar.SnackBarUtil
import app.testing.StandIn
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import veldetra.driver.sapost.R
import veldetra.app.data.remote.api.login.AuthApis
import veldetra.app.data.remote.repository_impl.login.AuthRepositoryImpl

@RunWith(RobolectricTestRunner::class)
class PhoneNumberEntryScreenTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun anEmptyOrMalformedNumberSendsNothing() {
        StandIn.backend.reset()
        val vm = PhoneNumberEntryViewModel(
            OtpUseCase(AuthRepositoryImpl(StandIn.api(AuthApis::class.java), StandIn.safeApiCall)),
            StandIn.errors, StandIn.strings,
        )
        val effects = StandIn.effectsOf(vm)
        val went = mutableListOf<NavigationEvent>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { PhoneNumberEntryScreen(vm, SnackBarUtil(SnackbarHostState(), MainScope())) { went += it } }
        val field = rule.onAllNodes(hasSetTextAction())[0]
        val send = rule.onNodeWithText(StandIn.strings.fetch(R.string.sendMobileOTPButton))
        // Empty, then ten digits: neither is sent.
        send.performClick()
        field.performTextInput("0912000000")
        send.performClick()
        field.performTextInput("1")
        send.performClick()
        StandIn.await { effects.size == 2 }
        // Only the third press went out: its code-sent message and the way on to the code screen.
        assertEquals(listOf<NavigationEvent>(ToOtpScreen("09120000001")), went)
        assertEquals(ToOtpScreen("09120000001"), effects[0])
    }
}
