/*
 * Drives ChangePasswordScreen through its three text fields against StandIn's backend for user
 * 1001. A wrong old password must show the server's message in the snackbar and leave the stored
 * password as secret1. A correct one must store the new password and reset the form state.
 */
package app.calendar

import account.PasswordUseCase
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import app.changepassword.ChangePasswordViewModel
import app.snackbar.SnackBarUtil
import app.testing.Screens
import app.testing.StandIn
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import veldetra.app.data.remote.api.login.AuthApis
import veldetra.app.data.remote.repository_impl.login.AuthRepositoryImpl
import veldetra.driver.sapost.R

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class ChangePasswordScreenTest {
    val rule = Screens.rule()

    @get:Rule
    val chain = Screens.chain(rule)

    @Test
    fun theFormChangesThePasswordAndAWrongOldPasswordIsShownAndKept() {
        StandIn.backend.reset()
        val vm = ChangePasswordViewModel(
            PasswordUseCase(AuthRepositoryImpl(StandIn.api(AuthApis::class.java, "1001"), StandIn.safeApiCall)),
            StandIn.strings, StandIn.errors,
        )
        val host = SnackbarHostState()
        rule.setContent { ChangePasswordScreen(vm, SnackBarUtil(host, rememberCoroutineScope())) {} }
        // The fields are indexed by order: fill types the old password into 0 and the new one into
        // 1 and 2.
        val fields = rule.onAllNodes(hasSetTextAction())
        fun fill(old: String) {
            fields[0].performTextInput(old)
            fields[1].performTextInput("n3wpass")
            fields[2].performTextInput("n3wpass")
            rule.onNodeWithText(StandIn.app.getString(R.string.submitBtn)).performClick()
        }
        fill("wrong1")
        StandIn.await { host.currentSnackbarData != null }
        assertEquals("the current password is wrong", host.currentSnackbarData!!.visuals.message)
        // The refused change must leave the stored password untouched.
        assertEquals("secret1", StandIn.backend.store.user("1001")!!.get("password").asString)
        host.currentSnackbarData!!.dismiss()

        // performTextInput appends, so the earlier text is cleared first; otherwise the second try
        // would send wrong1secret1.
        for (i in 0..2) fields[i].performTextClearance()
        fill("secret1")
        // The stored password is polled because the change is saved asynchronously.
        StandIn.await { StandIn.backend.store.user("1001")!!.get("password").asString == "n3wpass" }
        // A change taken clears the form.
        StandIn.await { vm.state.value.oldPassword == "" }
    }
}
