/*
 * Drives ConsignmentViewModel's group list against StandIn's backend for driver "1001".
 * Consignment numbers go in through the search-change and refresh events. Each test then reads the
 * view model's state and the snack-bar effects that StandIn.effectsOf gathers in arrival order.
 * Every view model is built after a backend reset, so no test sees another's deliveries.
 */
package app.consignment.actions

import app.testing.StandIn
import consignment.FetchCnUseCase
import expected.ExpectedDataUseCase
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import veldetra.app.data.remote.api.home.consignments.ConsignmentsApis
import veldetra.app.data.remote.api.home.manifest.ManifestApis
import veldetra.app.data.remote.repository_impl.home.consignments.FetchCnRepositoryImpl
import veldetra.app.data.remote.repository_impl.home.manifest.FetchManifestRepoImpl
import veldetra.driver.sapost.R

@RunWith(RobolectricTestRunner::class)
class ConsignmentViewModelTest {

    private fun groupVm(): ConsignmentViewModel {
        StandIn.backend.reset()
        val user = StandIn.signedIn()
        return ConsignmentViewModel(
            StandIn.app,
            FetchCnUseCase(FetchCnRepositoryImpl(StandIn.api(ConsignmentsApis::class.java, "1001"), user, StandIn.safeApiCall)),
            emptyFlow(),
            ExpectedDataUseCase(FetchManifestRepoImpl(StandIn.api(ManifestApis::class.java, "1001"), StandIn.safeApiCall)),
            StandIn.userStore(),
        )
    }

    /**
     * Sets the query, then refreshes. The wait ends once searchConLoading is false, so callers
     * still wait for the list or effect they check.
     */
    private fun add(vm: ConsignmentViewModel, cn: String) {
        vm.sendEvent(OnSearchConQueryChange(cn))
        vm.sendEvent(OnRefresh)
        StandIn.await { !vm.state.value.searchConLoading }
    }

    @Test
    fun onlyRunSheetConsignmentsJoinTheGroupAndEachOnlyOnce() {
        val vm = groupVm()
        val effects = StandIn.effectsOf(vm)
        fun add(cn: String) = add(vm, cn)
        add("VD10000001")
        StandIn.await { vm.state.value.consList.isNotEmpty() }
        assertEquals(listOf("VD10000001"), vm.state.value.consList.map { it.con.consignmentNo })
        assertEquals("", vm.state.value.searchbarText)

        // Adding the same number again leaves the list as it is and gives one snack bar with the
        // multiple_con text.
        add("VD10000001")
        StandIn.await { effects.size == 1 }
        assertEquals(StandIn.app.getString(R.string.multiple_con), (effects[0] as ShowSnackBar).message)

        // A number not on the driver's run sheet is refused with notRunSheet, and the list keeps
        // its single entry.
        add("VD10000011")
        StandIn.await { effects.size == 2 }
        assertEquals(StandIn.app.getString(R.string.notRunSheet), (effects[1] as ShowSnackBar).message)
        assertEquals(1, vm.state.value.consList.size)
    }

    @Test
    fun aGroupDeliveryTheServerFailsStopsLoadingAndSaysSo() {
        val vm = groupVm()
        add(vm, "VD10000001")
        StandIn.await { vm.state.value.consList.isNotEmpty() }
        val effects = StandIn.effectsOf(vm)
        // Only the next call to /update_status_multi fails, with status 500. The test then expects
        // loading off, a groupDeliveryError snack bar and the consignment still listed.
        StandIn.backend.failNext("/update_status_multi", 500)
        vm.sendEvent(ConsAction)
        StandIn.await { effects.isNotEmpty() }
        assertEquals(StandIn.app.getString(R.string.groupDeliveryError), (effects[0] as ShowSnackBar).message)
        assertEquals(false, vm.state.value.isLoading)
        assertEquals(1, vm.state.value.consList.size)
    }
}
