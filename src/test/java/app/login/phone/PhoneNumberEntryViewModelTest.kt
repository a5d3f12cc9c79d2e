/*
 * Checks that submitting a phone number the backend does not know yields exactly one error
 * snackbar effect. The view model is built on an OtpUseCase over AuthRepositoryImpl with StandIn's
 * API and error helpers. Effects are collected before the event is sent.
 */
package app.login.phone

import account.OtpUseCase
import app.snackbar.SnackBarType
import app.testing.StandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import veldetra.app.data.remote.api.login.AuthApis
import veldetra.app.data.remote.repository_impl.login.AuthRepositoryImpl

@RunWith(RobolectricTestRunner::class)
class PhoneNumberEntryViewModelTest {

    private fun viewModel() = PhoneNumberEntryViewModel(
        OtpUseCase(AuthRepositoryImpl(StandIn.api(AuthApis::class.java), StandIn.safeApiCall)),
        StandIn.errors, StandIn.strings,
    )

    @Test
    fun anUnknownNumberShowsTheServersRefusal() {
        StandIn.backend.reset()
        val vm = viewModel()
        val effects = StandIn.effectsOf(vm)
        vm.phoneNumber.value = "09129999999"
        vm.sendEvent(SubmitPhoneNumber(vm.phoneNumber.value))
        StandIn.await { effects.isNotEmpty() }
        // single() also fails if more than one effect arrived.
        assertEquals(SnackBarType.Error, (effects.single() as ShowSnackBar).snackBarType)
    }
}
