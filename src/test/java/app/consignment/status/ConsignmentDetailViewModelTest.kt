/*
 * Drives ConsignmentDetailViewModel against StandIn's backend for user 1001 through status
 * updates, reason statuses and a return with a resent code. detail builds a fresh view model after
 * resetting the backend. opened starts collecting effects, sends InitWithCn and waits for that
 * consignment before returning the view model with its effect list.
 */
package app.consignment.status

import androidx.lifecycle.SavedStateHandle
import app.testing.StandIn
import buildconfig.BuildConfigProviderImpl
import consignment.FetchCnDetailUseCase
import consignment.FetchCnUseCase
import consignment.FetchStatusListUseCase
import consignment.ResendPodUseCase
import consignment.UpdateStatusUseCase
import app.location.LocationTracker as Tracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import util.FetchLocationUseCase
import veldetra.app.data.remote.api.home.consignments.ConsignmentsApis
import veldetra.app.data.remote.repository_impl.home.consignments.FetchCnRepositoryImpl
import veldetra.app.data.remote.repository_impl.home.consignments.FetchStatusListRepositoryImpl
import veldetra.app.data.remote.repository_impl.home.consignments.ResendPodRepoImpl
import veldetra.app.data.remote.repository_impl.home.consignments.UpdateStatusRepositoryImpl
import veldetra.app.data.remote.repository_impl.util.location.FetchGpsLocationRepositoryImpl

@RunWith(RobolectricTestRunner::class)
class ConsignmentDetailViewModelTest {

    private fun detail(): ConsignmentDetailViewModel {
        StandIn.backend.reset()
        val user = StandIn.signedIn()
        val api = StandIn.api(ConsignmentsApis::class.java, "1001")
        val cns = FetchCnRepositoryImpl(api, user, StandIn.safeApiCall)
        val location = FetchLocationUseCase(FetchGpsLocationRepositoryImpl(lazy { Tracker(StandIn.app) }))
        return ConsignmentDetailViewModel(
            StandIn.app, FetchCnUseCase(cns), FetchCnDetailUseCase(cns), ResendPodUseCase(ResendPodRepoImpl(api, StandIn.safeApiCall)),
            UpdateStatusUseCase(UpdateStatusRepositoryImpl(api, user, location, BuildConfigProviderImpl(), StandIn.safeApiCall)),
            FetchStatusListUseCase(FetchStatusListRepositoryImpl(api, StandIn.safeApiCall)),
            SavedStateHandle(), StandIn.errors, StandIn.strings,
        )
    }

    /** The detail opened on [cn] (InitWithCn, as its route does), with the effects it sends from then on. */
    private fun opened(cn: String) = detail().let { vm ->
        val effects = StandIn.effectsOf(vm)
        vm.sendEvent(InitWithCn(cn))
        // Waiting on the consignment number ensures the load has finished before any status event
        // is sent.
        StandIn.await { vm.state.value.con.consignmentNo == cn }
        vm to effects
    }

    @Test
    fun theConsignmentLoadsAndAStatusButtonChangesItOnTheServer() {
        val (vm, effects) = opened("VD10000001")
        assertEquals(false, vm.state.value.isLoading)
        // The first update fails with 500, which yields a snackbar whose action sends it again.
        StandIn.backend.failNext("/update_status", 500)
        vm.sendEvent(UpdateStaticStatusState(ConsignmentType2.ArrivalDestination))
        StandIn.await { effects.isNotEmpty() }
        // A failed send offers to send it again; the submit buttons turn while it is on its way,
        // and once answered the server's word shows.
        StandIn.backend.delayNext("/update_status", 500)
        (effects[0] as ShowConDetailSnackBarMessage).onActionClick!!()
        // The 500 ms delay keeps the send pending long enough for isLoading to be seen true.
        StandIn.await { vm.state.value.staticUpdateStatusState.isLoading }
        StandIn.await { effects.size >= 3 }
        // On success the update sheet closes, then the success snackbar follows; effects[0] is
        // still the failure snackbar.
        assertEquals(CloseUpdateFragment, effects[1])
        assertEquals(app.snackbar.SnackBarType.Success, (effects[2] as ShowSnackBar).snackBarType)
        assertEquals(false, vm.state.value.staticUpdateStatusState.isLoading)
        // ArrivalDestination is stored on the server as AD.
        assertEquals("AD", StandIn.backend.store.consignment("VD10000001")!!.get("status").asString)
    }

    @Test
    fun aReasonStatusLoadsTheReasonsFirstAndAFailedLoadOffersRetry() {
        val (vm, effects) = opened("VD10000001")
        // A picture is selected before NotPickup is chosen, and uploads must still be empty once
        // the reasons are shown.
        vm.sendEvent(OnPictureSelected(android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888), null))
        // NotPickup first loads the reason list; failing it with 500 gives a snackbar whose action
        // reloads it.
        StandIn.backend.failNext("/status_list", 500)
        vm.sendEvent(UpdateStaticStatusState(ConsignmentType2.NotPickup))
        StandIn.await { effects.isNotEmpty() }
        (effects[0] as ShowConDetailSnackBarMessage).onActionClick!!()
        StandIn.await { effects.size == 2 }
        // Once the reasons load, ShowAgentSelection follows and the status list is filled.
        assertEquals(ShowAgentSelection, effects[1])
        assertTrue(vm.uploads.isEmpty())
        assertTrue(vm.state.value.fetchStatusStateListState.statuses.isNotEmpty())

        // RetryClick reloads the consignment; a 500 there sets networkErrorMessage to unknownError
        // and sends a retry snackbar.
        StandIn.backend.failNext("/fetch_cn", 500)
        vm.sendEvent(RetryClick)
        StandIn.await { effects.size == 3 }
        // The screen shows why, with its retry button, until a load succeeds.
        assertEquals(StandIn.app.getString(veldetra.driver.sapost.R.string.unknownError), vm.state.value.networkErrorMessage)
        val retry = effects[2] as ShowConDetailSnackBarMessage
        retry.onActionClick!!()
        // The retry succeeds, which clears both the message and the loading flag.
        StandIn.await { !vm.state.value.isLoading && vm.state.value.networkErrorMessage == null }
    }

    @Test
    fun aReturnToTheShopTakesTheCodeThatResendSends() {
        val (vm, effects) = opened("VD10000021")
        // resendPod asks the server for a code, which the backend records; the last recorded code
        // is the one the submit sends.
        vm.resendPod()
        StandIn.await { StandIn.backend.store.podResends().isNotEmpty() && effects.isNotEmpty() }
        // Submitting RTO with the recorded code closes the update sheet and stores RTO on the
        // server.
        vm.sendEvent(OnSubmitBtnClick("RTO", StandIn.backend.store.podResends().last().get("code").asString, emptyList(), ""))
        StandIn.await { effects.size >= 2 }
        assertEquals(CloseUpdateFragment, effects[1])
        assertEquals("RTO", StandIn.backend.store.consignment("VD10000021")!!.get("status").asString)
    }
}
