/*
 * Loads the messages of the session's driver through FetchMessagesUseCase and the profile
 * repository, then repeats the load with the backend's next /fetchMessages answered by a 500. The
 * backend returns only messages addressed to all or to the caller's user_no, newest first. The
 * second load must emit an effect while keeping the earlier list and clearing the loading flag.
 */
package messages

import app.testing.StandIn
import messagecontract.FallbackReason
import messagestate.MessagesState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import usecase.FetchMessagesUseCase
import veldetra.app.data.remote.api.profile.ProfileApis
import veldetra.app.data.remote.repository_impl.profile.ProfileRepositoryImpl

@RunWith(RobolectricTestRunner::class)
class MessagesViewModelTest {

    @Test
    fun loadShowsTheDriversMessagesAndAFailureKeepsTheListWithASnackbar() {
        StandIn.backend.reset()
        val repository = ProfileRepositoryImpl(StandIn.api(ProfileApis::class.java, "1001"), StandIn.safeApiCall)
        val vm = MessagesViewModel(FetchMessagesUseCase(repository), StandIn.strings, StandIn.errors)
        // Collected before any event is sent, so the failure's effect cannot be missed.
        val effects = StandIn.effectsOf(vm)
        vm.sendEvent(FallbackReason)
        StandIn.await { (vm.state.value as MessagesState).messages.items.isNotEmpty() }
        // Driver 1001 sees the message to all and the one to 1001, not 1002's.
        val titles = (vm.state.value as MessagesState).messages.items.map { it.title }
        assertEquals(2, titles.size)

        StandIn.backend.failNext("/fetchMessages", 500)
        vm.sendEvent(FallbackReason)
        StandIn.await { effects.isNotEmpty() }
        assertEquals(titles, (vm.state.value as MessagesState).messages.items.map { it.title })
        assertEquals(false, (vm.state.value as MessagesState).messages.loading)
    }
}
