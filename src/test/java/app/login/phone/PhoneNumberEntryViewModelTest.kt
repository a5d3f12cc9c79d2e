package app.login.phone

import account.OtpUseCase
import app.snackbar.SnackBarType
import app.testing.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
    fun aDriversNumberGetsACodeAndGoesOnToTheCodeScreen() {
        StandIn.backend.reset()
        val vm = viewModel()
        val effects = StandIn.effectsOf(vm)
        vm.phoneNumber.value = "09120000001"
        vm.sendEvent(SubmitPhoneNumber(vm.phoneNumber.value))
        StandIn.await { effects.size == 2 }
        assertEquals(ToOtpScreen("09120000001"), effects[0])
        assertNotNull(StandIn.backend.store.otp("09120000001"))
        assertEquals(false, (vm.state.value as PhoneNumberEntryState).isLoading)
    }

    @Test
    fun anUnknownNumberShowsTheServersRefusalAndSkipGoesToUserNameLogin() {
        StandIn.backend.reset()
        val vm = viewModel()
        val effects = StandIn.effectsOf(vm)
        vm.phoneNumber.value = "09129999999"
        vm.sendEvent(SubmitPhoneNumber(vm.phoneNumber.value))
        StandIn.await { effects.isNotEmpty() }
        assertEquals(SnackBarType.Error, (effects.single() as ShowSnackBar).snackBarType)
        vm.sendEvent(SkipClicked)
        StandIn.await { effects.size == 2 }
        assertEquals(ToUserNameLogin, effects[1])
    }
}
