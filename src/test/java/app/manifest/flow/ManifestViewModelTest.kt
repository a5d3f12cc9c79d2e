/*
 * Exercises ManifestViewModel's barcode check, its empty expected list and its retry snackbars.
 * manifest() gives each test a fresh view model: it resets the backend, signs in, and loads the
 * reference lists with user 1001's session. The manifest calls use manifestUser's session, and
 * null sends them without one. Agent, LocationTracker with a status, then the driver or
 * SelectionBasis are sent before LocationSource. Effects are collected only after that setup, so
 * their counts reflect only the later events.
 */
package app.manifest.flow

import app.holders.ProviderHolder
import app.testing.StandIn
import expected.ExpectedDataUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import veldetra.app.data.remote.api.home.manifest.ManifestApis
import veldetra.app.data.remote.api.util.UtilApis
import veldetra.app.data.remote.repository_impl.home.manifest.FetchManifestRepoImpl
import veldetra.app.data.remote.repository_impl.util.infrastructureData.FetchRemoteInfrastructureDataRepositoryImpl
import veldetra.driver.sapost.R

@RunWith(RobolectricTestRunner::class)
class ManifestViewModelTest {

    private fun manifest(manifestUser: String? = "1001"): ManifestViewModel {
        StandIn.backend.reset()
        // The same signed-in reader is passed for two constructor parameters.
        val reader = StandIn.signedIn()
        return ManifestViewModel(
            ProviderHolder(FetchRemoteInfrastructureDataRepositoryImpl(StandIn.api(UtilApis::class.java, "1001"), StandIn.safeApiCall)),
            ExpectedDataUseCase(FetchManifestRepoImpl(StandIn.api(ManifestApis::class.java, manifestUser), StandIn.safeApiCall)),
            reader, reader, StandIn.errors, StandIn.strings,
        )
    }

    @Test
    fun aBarcodeMustBe5To24LettersOrDigits() {
        val vm = manifest()
        // The message is the string's id: the badge shows that string in its own colour, not in the last answer's.
        val wrongFormat = R.string.wrongBarcodeFormat.toString()
        // Each bad value breaks one rule: 4 characters, a hyphen, and 25 characters.
        for (bad in listOf("1234", "VD-10000011", "1".repeat(25))) {
            vm.sendEvent(OnBarcodeCaptured(bad))
            // The bad input is the assertion's message, so a failure names it.
            assertEquals(bad, wrongFormat, vm.state.value.barcodeMessageState.message)
        }
        // No fetch is started for a rejected barcode.
        assertEquals(false, vm.isFetching)
    }

    @Test
    fun anEmptyExpectedListLeadsBackToTheForm() {
        val vm = manifest()
        StandIn.await { vm.state.value.agentsList.isNotEmpty() }
        // Nothing of agent 502 waits to be received at origin.
        vm.sendEvent(AgentSelected(vm.state.value.agentsList.first { it.userNo == "502" }))
        vm.sendEvent(LocationTracker(vm.state.value.statusesList.first { it.code == "PU" }))
        vm.sendEvent(SelectionBasis)
        val effects = StandIn.effectsOf(vm)
        vm.sendEvent(LocationSource)
        StandIn.await { effects.size == 1 }
        // After the single effect, the basic info form is shown again.
        assertEquals(true, vm.state.value.showBasicInfoForm)
    }

    @Test
    fun aRefusedExpectedListOrSaveOffersARetryThatSendsItAgain() {
        // The manifest requests go without a session, so the stand-in refuses each one.
        val vm = manifest(manifestUser = null)
        StandIn.await { vm.state.value.agentsList.isNotEmpty() && vm.state.value.driverList.isNotEmpty() }
        vm.sendEvent(AgentSelected(vm.state.value.agentsList.first()))
        vm.sendEvent(LocationTracker(vm.state.value.statusesList.first()))
        vm.sendEvent(DriverSelected(vm.state.value.driverList.first()))
        val effects = StandIn.effectsOf(vm)
        val retry = StandIn.app.getString(R.string.retry)
        vm.sendEvent(LocationSource)
        StandIn.await { effects.size == 1 }
        assertEquals(false, vm.state.value.consTableState.isLoading)
        (effects[0] as ShowSnackBarMessage).let { assertEquals(retry, it.actionLabel); it.onActionClick!!() }
        StandIn.await { effects.size == 2 }
        // GnssStatusCallback starts the second refused request, and its snackbar is the third
        // effect.
        vm.sendEvent(GnssStatusCallback)
        StandIn.await { effects.size == 3 }
        assertEquals(false, vm.state.value.isLoading)
        (effects[2] as ShowSnackBarMessage).let { assertEquals(retry, it.actionLabel); it.onActionClick!!() }
        StandIn.await { effects.size == 4 }
        // Every effect, including those from the retries, is a snackbar message.
        assertTrue(effects.all { it is ShowSnackBarMessage })
    }
}
