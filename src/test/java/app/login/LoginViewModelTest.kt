package app.login

import account.TokenUseCase
import app.database.seeding.ListPresenter
import app.holders.ProviderHolder
import app.holders.SettingsHolder
import app.testing.StandIn
import app.user.info.LocalUserMainInfoReader
import app.user.info.UserMainInfoSaver
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import signin.SignInUseCase
import veldetra.app.data.remote.api.login.AuthApis
import veldetra.app.data.remote.api.util.UtilApis
import veldetra.app.data.remote.repository_impl.login.AuthRepositoryImpl
import veldetra.app.data.remote.repository_impl.util.infrastructureData.FetchRemoteInfrastructureDataRepositoryImpl

@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {

    @Test
    fun loginStoresTheDriverSyncsReferenceDataAndGoesHomeAndAWrongPasswordIsRefused() {
        StandIn.backend.reset()
        val auth = AuthRepositoryImpl(StandIn.api(AuthApis::class.java), StandIn.safeApiCall)
        val users = StandIn.userStore()
        val db = StandIn.database()
        val vm = LoginViewModel(
            SignInUseCase(auth, UserMainInfoSaver(users)), UserMainInfoSaver(users),
            ProviderHolder(FetchRemoteInfrastructureDataRepositoryImpl(StandIn.api(UtilApis::class.java, "1001"), StandIn.safeApiCall)),
            SettingsHolder(ListPresenter(db)), LocalUserMainInfoReader(users), TokenUseCase(auth),
            StandIn.errors, StandIn.strings,
        )
        val effects = StandIn.effectsOf(vm)
        vm.userNameState.value = "driver1"
        vm.passwordState.value = "wrong"
        vm.setEvent(SampleOrigin)
        StandIn.await { effects.size == 1 }
        assertEquals(app.snackbar.SnackBarType.Error, (effects[0] as ShowSnackBar).snackBarType)

        vm.passwordState.value = "secret1"
        vm.setEvent(SampleOrigin)
        // The syncs and the way home wait 200 ms for the user's background save.
        StandIn.await { LocalUserMainInfoReader(users).getUserMainInfo().userNo == "1001" }
        StandIn.advance(200)
        StandIn.await { effects.size == 2 }
        assertEquals(Forbidden, effects[1])
        assertEquals(false, vm.state.value.isLoading)
        // The reference lists land in Room in the background.
        StandIn.await { runBlocking { db.customerDao().getAll() }.isNotEmpty() }
        assertTrue(runBlocking { db.agentDao().getAll() }.isNotEmpty())
    }
}
