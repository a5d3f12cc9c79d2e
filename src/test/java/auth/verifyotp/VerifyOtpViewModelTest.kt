package auth.verifyotp

import account.OtpUseCase
import account.TokenUseCase
import app.database.seeding.ListPresenter
import app.holders.ProviderHolder
import app.holders.SettingsHolder
import app.snackbar.SnackBarType
import app.testing.StandIn
import app.user.info.LocalUserMainInfoReader
import app.user.info.UserMainInfoSaver
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import signin.SignInStateUseCase
import veldetra.app.data.remote.api.login.AuthApis
import veldetra.app.data.remote.api.util.UtilApis
import veldetra.app.data.remote.repository_impl.login.AuthRepositoryImpl
import veldetra.app.data.remote.repository_impl.util.infrastructureData.FetchRemoteInfrastructureDataRepositoryImpl

@RunWith(RobolectricTestRunner::class)
class VerifyOtpViewModelTest {

    @Test
    fun theSmsCodeLogsTheDriverInAndAWrongCodeIsRefused() {
        StandIn.backend.reset()
        val auth = AuthRepositoryImpl(StandIn.api(AuthApis::class.java), StandIn.safeApiCall)
        val users = StandIn.userStore()
        val vm = VerifyOtpViewModel(
            SignInStateUseCase(auth), UserMainInfoSaver(users),
            ProviderHolder(FetchRemoteInfrastructureDataRepositoryImpl(StandIn.api(UtilApis::class.java), StandIn.safeApiCall)),
            SettingsHolder(ListPresenter(StandIn.database())), LocalUserMainInfoReader(users), TokenUseCase(auth),
            StandIn.errors, StandIn.strings,
        )
        val effects = StandIn.effectsOf(vm)
        runBlocking { OtpUseCase(auth)("09120000001").toList() }
        val code = StandIn.backend.store.otp("09120000001")!!

        vm.otpCode.value = "0000".takeIf { it != code } ?: "1111"
        vm.sendEvent(SubmitOtpCode(vm.otpCode.value, "09120000001"))
        StandIn.await { effects.size == 1 }
        assertEquals(SnackBarType.Error, (effects[0] as ShowVerifyOtpSnackBarMessage).snackBarType)

        vm.otpCode.value = code
        vm.sendEvent(SubmitOtpCode(code, "09120000001"))
        // The token upload and the way home wait 200 ms for the user's background save.
        StandIn.await { LocalUserMainInfoReader(users).getUserMainInfo().userNo == "1001" }
        StandIn.advance(200)
        StandIn.await { effects.size == 3 }
        assertEquals(SnackBarType.Success, (effects[1] as ShowVerifyOtpSnackBarMessage).snackBarType)
        assertEquals(IdleLoginState.instance, effects[2])
        assertEquals(true, vm.state.value.otp.result)
    }
}
