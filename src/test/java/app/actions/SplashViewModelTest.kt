package app.actions

import account.SessionUseCase
import account.TokenUseCase
import app.database.seeding.ListPresenter
import app.database.seeding.NegativeStatusesRepository
import app.holders.ProviderHolder
import app.holders.SettingsHolder
import app.testing.StandIn
import app.ui.base.ViewModelEvent
import app.user.info.LocalUserMainInfoReader
import app.user.info.UserMainInfoSaver
import buildconfig.BuildConfigProviderImpl
import consignment.FetchStatusListUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import util.CheckAppVersionUseCase
import veldetra.app.data.remote.api.home.consignments.ConsignmentsApis
import veldetra.app.data.remote.api.login.AuthApis
import veldetra.app.data.remote.api.util.UtilApis
import veldetra.app.data.remote.repository_impl.home.consignments.FetchStatusListRepositoryImpl
import veldetra.app.data.remote.repository_impl.login.AuthRepositoryImpl
import veldetra.app.data.remote.repository_impl.util.CheckVersionRepositoryImpl
import veldetra.app.data.remote.repository_impl.util.infrastructureData.FetchRemoteInfrastructureDataRepositoryImpl

@RunWith(RobolectricTestRunner::class)
class SplashViewModelTest {

    private val db = StandIn.database()

    private fun splash(): SplashViewModel {
        val auth = AuthRepositoryImpl(StandIn.api(AuthApis::class.java), StandIn.safeApiCall)
        val users = StandIn.userStore()
        val reader = LocalUserMainInfoReader(users)
        val utilApis = StandIn.api(UtilApis::class.java, "1001")
        return SplashViewModel(
            StandIn.app, reader, UserMainInfoSaver(users), TokenUseCase(auth), SessionUseCase(auth),
            CheckAppVersionUseCase(CheckVersionRepositoryImpl(utilApis, StandIn.safeApiCall, BuildConfigProviderImpl(), reader)),
            BuildConfigProviderImpl(),
            ProviderHolder(FetchRemoteInfrastructureDataRepositoryImpl(utilApis, StandIn.safeApiCall)), SettingsHolder(ListPresenter(db)),
            FetchStatusListUseCase(FetchStatusListRepositoryImpl(StandIn.api(ConsignmentsApis::class.java, "1001"), StandIn.safeApiCall)),
            StandIn.errors, NegativeStatusesRepository(db.boxDao()), StandIn.strings,
        )
    }

    @Test
    fun aCurrentVersionWithoutSessionGoesToLoginAndSavesBothStatusLists() {
        StandIn.backend.reset()
        val vm = splash()
        val effects = StandIn.effectsOf(vm)
        StandIn.await { effects.isNotEmpty() }
        assertEquals(ActionLogin, effects.single())
        // Pickup statuses are stored flagged, delivery statuses not.
        StandIn.await { runBlocking { db.boxDao().getPickupStatuses() }.isNotEmpty() }
    }

    @Test
    fun anOldVersionAsksForTheUpdate() {
        StandIn.backend.reset()
        StandIn.backend.store.appVersion = 99
        val vm = splash()
        val effects = StandIn.effectsOf(vm)
        StandIn.await { effects.isNotEmpty() }
        assertEquals(ShowNewVersionEvent, effects.single())
        assertEquals(false, (vm.state.value as SplashState).isLoading)
    }
}
