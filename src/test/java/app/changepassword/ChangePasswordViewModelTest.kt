/*
 * Checks ChangePasswordViewModel's effects. A refused submit sends one error snackbar and keeps
 * the typed old password. A 503 from /changePassword sends a snackbar whose retry action submits
 * again and yields a third effect.
 */
package app.changepassword

import account.PasswordUseCase
import app.passwordchange.OldPasswordChange
import app.passwordchange.ShowSnackBar
import app.passwordchange.SubmitPasswordChange
import app.snackbar.SnackBarType
import app.testing.StandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import veldetra.app.data.remote.api.login.AuthApis
import veldetra.app.data.remote.repository_impl.login.AuthRepositoryImpl

@RunWith(RobolectricTestRunner::class)
class ChangePasswordViewModelTest {

    private fun viewModel() = ChangePasswordViewModel(
        PasswordUseCase(AuthRepositoryImpl(StandIn.api(AuthApis::class.java, "1001"), StandIn.safeApiCall)),
        StandIn.strings, StandIn.errors,
    )

    @Test
    fun aRefusedChangeKeepsTheFormAndAServerFailureOffersRetry() {
        StandIn.backend.reset()
        val vm = viewModel()
        val effects = StandIn.effectsOf(vm)
        vm.sendEvent(OldPasswordChange("wrong"))
        vm.sendEvent(SubmitPasswordChange)
        // effects counts every effect since collection began, so sizes 1, 2 and 3 mark each
        // submit's answer in turn.
        StandIn.await { effects.size == 1 }
        assertEquals(SnackBarType.Error, (effects[0] as ShowSnackBar).snackBarType)
        assertEquals("wrong", vm.state.value.oldPassword)

        // Makes the next /changePassword call answer 503.
        StandIn.backend.failNext("/changePassword", 503)
        vm.sendEvent(SubmitPasswordChange)
        StandIn.await { effects.size == 2 }
        val failure = effects[1] as ShowSnackBar
        assertEquals(StandIn.app.getString(veldetra.driver.sapost.R.string.retry), failure.actionLabel)
        // onActionClick is non-null here, and calling it resubmits without a new event.
        failure.onActionClick!!()
        StandIn.await { effects.size == 3 }
    }
}
