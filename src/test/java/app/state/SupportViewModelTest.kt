/*
 * Checks SupportViewModel's effects. The LocationTrackerProvider event gets a refusal that shows
 * an error snackbar and clears isLoading, and FallbackReason then emits SendMessageEvent. Effects
 * are collected before the first event, so indices 0 and 1 match the two events in order.
 */
package app.state

import app.snackbar.SnackBarType
import app.support.model.SendMessageEvent
import app.support.model.ShowSnackBarEvent
import app.testing.StandIn
import bc.FallbackReason
import bc.LocationTrackerProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.SendSupportMessageUseCase
import veldetra.app.data.remote.api.profile.ProfileApis
import veldetra.app.data.remote.repository_impl.profile.ProfileRepositoryImpl

@RunWith(RobolectricTestRunner::class)
class SupportViewModelTest {

    @Test
    fun aRefusedMessageShowsAnErrorAndCloseLeaves() {
        StandIn.backend.reset()
        val repository = ProfileRepositoryImpl(StandIn.api(ProfileApis::class.java, "1001"), StandIn.safeApiCall)
        val vm = SupportViewModel(SendSupportMessageUseCase(repository), StandIn.errors, StandIn.strings)
        val effects = StandIn.effectsOf(vm)
        vm.sendEvent(LocationTrackerProvider)
        StandIn.await { effects.size == 1 }
        assertEquals(SnackBarType.Error, (effects[0] as ShowSnackBarEvent).snackBarType)

        // Loading is off once the refusal has been shown.
        assertEquals(false, vm.state.value.isLoading)

        vm.sendEvent(FallbackReason)
        StandIn.await { effects.size == 2 }
        assertEquals(SendMessageEvent, effects[1])
    }
}
