/*
 * Builds ConsListViewModel on StandIn's backend, prefs and database. It checks sheet loading and
 * the saved order, the create-manifest and tours rules, the enable switch and failed loads. Sheet
 * 1 is the run sheet and 0 the pickup sheet, as the backend's sheet names show. Each test gets a
 * fresh view model from consList, which resets the backend first, while db is created once per
 * test instance.
 */
package app.consignment.search

import account.SessionUseCase
import app.consignments.list.ConsignmentsFlowFactory
import app.consignments.reorder.ConsignmentReorderer
import app.location.LocationTracker
import app.testing.StandIn
import availability.DisableEnableUseCase
import consignmentlist.GetConsignmentsListUseCase
import kotlinx.coroutines.runBlocking
import local.FirstRequestPermissionRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import permission.FirstRequestPermissionUseCase
import sortedconsignment.SortedConsUseCase
import util.FetchLocationUseCase
import util.SelectedWindowsUseCase
import veldetra.app.data.remote.api.home.consignments.ConsignmentsApis
import veldetra.app.data.remote.api.login.AuthApis
import veldetra.app.data.remote.api.util.UtilApis
import veldetra.app.data.remote.repository_impl.home.consignments.ConsignmentsRepositoryImpl
import veldetra.app.data.remote.repository_impl.login.AuthRepositoryImpl
import veldetra.app.data.remote.repository_impl.util.disableEnable.DisableEnableRepositoryImpl
import veldetra.app.data.remote.repository_impl.util.location.FetchGpsLocationRepositoryImpl
import windows.SelectedWindowsRepository
import app.user.info.UserMainInfoSaver
import app.snackbar.SnackBarType
import veldetra.driver.sapost.R

@RunWith(RobolectricTestRunner::class)
class ConsListViewModelTest {

    /**
     * Lazy, so the same database serves both the reorderer and the order checks.
     */
    private val db by lazy { StandIn.database() }

    private fun consList(): ConsListViewModel {
        StandIn.backend.reset()
        val user = StandIn.signedIn()
        val sorted = SortedConsUseCase(ConsignmentReorderer(db))
        val repo = ConsignmentsRepositoryImpl(StandIn.api(ConsignmentsApis::class.java, "1001"), user, StandIn.safeApiCall)
        return ConsListViewModel(
            StandIn.app, user, UserMainInfoSaver(StandIn.userStore()),
            SessionUseCase(AuthRepositoryImpl(StandIn.api(AuthApis::class.java, "1001"), StandIn.safeApiCall)), StandIn.prefs(),
            ConsignmentsFlowFactory(GetConsignmentsListUseCase(repo), sorted),
            FirstRequestPermissionUseCase(FirstRequestPermissionRepository(StandIn.prefs())),
            DisableEnableUseCase(DisableEnableRepositoryImpl(StandIn.api(UtilApis::class.java, "1001"), StandIn.safeApiCall)),
            FetchLocationUseCase(FetchGpsLocationRepositoryImpl(lazy { LocationTracker(StandIn.app) })),
            sorted, StandIn.errors, StandIn.strings, SelectedWindowsUseCase(SelectedWindowsRepository(StandIn.prefs())),
        )
    }

    @Test
    fun aSheetLoadsInTheDriversSavedOrder() {
        val vm = consList()
        assertEquals("", vm.state.value.error)
        vm.sendEvent(FetchConsList(1))
        StandIn.await { vm.state.value.consList.isNotEmpty() && !vm.state.value.isLoading }
        val runsheet = vm.state.value.consList.map { it.consignmentNo }
        assertTrue(runsheet.contains("VD10000001"))
        // The sheet's order is saved 1..n for the next load.
        assertEquals(runsheet.size, runBlocking { db.getTimeWindowDao().getByType(1) }.size)

        // The reversed list, for example A, B, C becoming C, B, A, is sent as the new order; the
        // refresh must then load C, B, A.
        val reversed = vm.state.value.consList.reversed()
        vm.sendEvent(OnConsignmentsOrderChange(reversed))
        StandIn.await { vm.state.value.consList.first().consignmentNo == reversed.first().consignmentNo }
        // The refresh proves the order survives a reload and is not held only in state.
        vm.sendEvent(RefreshConsignments)
        StandIn.await { vm.state.value.consList.map { it.consignmentNo } == reversed.map { it.consignmentNo } }
    }

    @Test
    fun theCreateManifestButtonShowsForAnAccessOtherThanDriverAndToursAreRefusedOnThePickupSheet() {
        val vm = consList()
        // The stand-in's users have the access level "driver", which is not "Driver".
        assertTrue(vm.state.value.createManifestVisible)
        val effects = StandIn.effectsOf(vm)
        var called = false
        // The refusal must leave the callback uncalled and send only CreateToursNotAllowed.
        vm.sendEvent(OnCreateToursClick({ called = true }, null))
        StandIn.await { effects.isNotEmpty() }
        assertEquals(ConsListEffect.CreateToursNotAllowed, effects.single())
        assertEquals(false, called)
        // A camera permission not yet asked for is reported as a first request.
        assertEquals(true, vm.isFirstTimePermissionRequest("android.permission.CAMERA"))
    }

    @Test
    fun theSwitchIsSavedOnlyWhenTheBackendTakesItAndARefusalOrFailureShowsWhy() {
        val vm = consList()
        val effects = StandIn.effectsOf(vm)
        // An HTTP 200 whose body has result false counts as a refusal; its message is shown as is,
        // with no action.
        StandIn.backend.failNext("/disable_enable", 200, """{"result":false,"message":"close your open sheet first"}""")
        vm.sendEvent(OnSwitchEnableDisable(false))
        StandIn.await { effects.isNotEmpty() }
        assertEquals(ShowSnackBar("close your open sheet first", SnackBarType.Error, null, null), effects.last())
        // A 503 shows an error snackbar with a retry action, and the switch stays on.
        StandIn.backend.failNext("/disable_enable", 503)
        vm.sendEvent(OnSwitchEnableDisable(false))
        StandIn.await { effects.size == 2 }
        assertEquals(SnackBarType.Error, (effects.last() as ShowSnackBar).snackBarType)
        assertTrue(vm.state.value.userEnableState.enable)

        // Taken (the failure's retry sends it again): the stored user (which the location upload reads) and the switch follow.
        (effects.last() as ShowSnackBar).onActionClick!!()
        // The saved user is polled because the new switch value is written to storage
        // asynchronously.
        StandIn.await { !vm.fetchUserMainInfoUseCase().isUserEnable }
        assertEquals(false, vm.state.value.userEnableState.enable)
    }

    @Test
    fun aFailedSheetLoadShowsWhyAndItsRetryLoadsTheSheet() {
        val vm = consList()
        val effects = StandIn.effectsOf(vm)
        // The pickup sheet is loaded first, so there is a list that the failed run sheet load
        // could leave in place.
        vm.sendEvent(FetchConsList(0))
        StandIn.await { vm.state.value.consList.isNotEmpty() && !vm.state.value.isLoading }
        // The run sheet fails: the pickup sheet left is not shown under it.
        StandIn.backend.failNext("/runsheet", 503)
        vm.sendEvent(FetchConsList(1))
        StandIn.await { effects.isNotEmpty() && !vm.state.value.isLoading }
        // After the failure the list is empty rather than holding the pickup sheet's items.
        assertEquals(emptyList<String>(), vm.state.value.consList.map { it.consignmentNo })
        val snack = effects.single() as ShowSnackBar
        assertEquals(StandIn.app.getString(R.string.retry), snack.actionLabel)
        snack.onActionClick!!()
        StandIn.await { vm.state.value.consList.isNotEmpty() }
        // Every item must come from the run sheet, so the retry loaded sheet 1 again.
        assertTrue(vm.state.value.consList.all { StandIn.backend.store.sheetOf(it.consignmentNo) == "runsheet" })

        // A retry still waiting for its answer when the pickup sheet is opened: the late run sheet stays out of the list.
        StandIn.backend.delayNext("/runsheet", 1_000)
        // The same retry is reused. With the run sheet answer held for 1000 ms, it is still
        // pending when the pickup sheet is requested 300 ms later.
        snack.onActionClick!!()
        // pause waits through StandIn.await until the wall clock passes the deadline, rather than
        // sleeping.
        fun pause(millis: Long) = (System.currentTimeMillis() + millis).let { end -> StandIn.await { System.currentTimeMillis() > end } }
        pause(300)
        vm.sendEvent(FetchConsList(0))
        // 2000 ms outlasts the 1000 ms delay, so the late run sheet answer has arrived before the
        // check.
        pause(2_000)
        assertTrue(vm.state.value.consList.isNotEmpty())
        assertTrue(vm.state.value.consList.all { StandIn.backend.store.sheetOf(it.consignmentNo) == "pickup_sheet" })
    }
}
