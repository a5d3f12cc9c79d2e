package app.reports

import app.reports2.FetchReportsUseCase
import app.testing.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import veldetra.app.data.remote.api.home.reports.ReportsApis
import veldetra.app.data.remote.repository_impl.home.reports.FetchReportsRepositoryImpl

@RunWith(RobolectricTestRunner::class)
class ReportsViewModelTest {

    @Test
    fun todaysReportLoadsOnStartAndAFailedRefreshOffersRetry() {
        StandIn.backend.reset()
        val repository = FetchReportsRepositoryImpl(
            StandIn.api(ReportsApis::class.java, "1001"), StandIn.signedIn(), StandIn.safeApiCall)
        val vm = ReportsViewModel(FetchReportsUseCase(repository), StandIn.errors, StandIn.strings)
        val effects = StandIn.effectsOf(vm)
        StandIn.await { vm.state.value.result }
        assertNotEquals(ReportsState().reports, vm.state.value.reports)
        assertEquals(false, vm.state.value.reportScreenLoading)

        StandIn.backend.failNext("/driver_report", 500)
        vm.sendEvent(Refresh)
        StandIn.await { effects.isNotEmpty() }
        (effects.single() as ShowSnackBar).onActionClick()
        StandIn.await { !vm.state.value.reportScreenLoading }
    }
}
