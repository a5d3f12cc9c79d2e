/*
 * Drives ReportScreen's calendar and its error snackbar against a ReportsViewModel built on the
 * reports API for user 1001. The screen rule comes from Screens.rule(), and Screens.chain wraps it
 * as the registered rule. The first test picks a range by tapping days, submits it, and compares
 * the view model's reports with a direct repository fetch of the same range. The second test makes
 * the next reports request fail and reads the snackbar shown on the host passed in.
 */
package app.report

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.rememberCoroutineScope
import app.reports.Refresh
import app.reports.ReportsViewModel
import app.snackbar.SnackBarType
import app.snackbar.SnackBarUtil
import app.snackbar.VeldetraSnackBarVisuals
import app.reports2.FetchReportsUseCase
import app.result.Success
import app.testing.Screens
import app.testing.StandIn
import calendar.PersianCalendar
import calendar.dateRange
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import veldetra.app.data.remote.api.home.reports.ReportsApis
import veldetra.app.data.remote.repository_impl.home.reports.FetchReportsRepositoryImpl
import veldetra.driver.sapost.R

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class ReportScreenTest {
    val rule = Screens.rule()

    @get:Rule
    val chain = Screens.chain(rule)

    @Test
    fun aRangePickedInTheCalendarLoadsThatRangesReport() {
        StandIn.backend.reset()
        val repository = FetchReportsRepositoryImpl(StandIn.api(ReportsApis::class.java, "1001"), StandIn.signedIn(), StandIn.safeApiCall)
        val vm = ReportsViewModel(FetchReportsUseCase(repository), StandIn.errors, StandIn.strings)
        rule.setContent { ReportScreen(vm, {}) {} }
        // Waits for the initial load's result flag before touching the screen.
        StandIn.await { vm.state.value.result }
        val today = PersianCalendar.today()
        // Opens the calendar by tapping the node whose text contains today[2] followed by a space.
        rule.onNodeWithText("${today[2]} ", substring = true).performClick()
        // The later day first: the range still runs from the earlier one.
        rule.onNodeWithText("3").performClick()
        rule.onNodeWithText("1").performClick()
        rule.onNodeWithText(StandIn.app.getString(R.string.submitAndClose)).performClick()
        // The earlier day, 1, becomes the range start even though 3 was tapped first.
        StandIn.await { !vm.state.value.showCalendar && vm.dateRange.value.first.day == 1 }
        assertEquals(3, vm.dateRange.value.second.day)
        val (from, to) = dateRange(vm.dateRange.value.first, vm.dateRange.value.second)
        // Fetching the same from and to through the repository gives the list the screen must
        // show.
        val expected = (runBlocking { repository.fetchReports(from, to) } as Success).data.reports
        StandIn.await { vm.state.value.reports == expected && !vm.state.value.reportScreenLoading }
        rule.onNodeWithText("1 تا 3", substring = true).assertExists()

        // One day tapped and submitted is that day's report (the range's end is still unset).
        rule.onNodeWithText("1 تا 3", substring = true).performClick()
        rule.onNodeWithText("2").performClick()
        rule.onNodeWithText(StandIn.app.getString(R.string.submitAndClose)).performClick()
        StandIn.await { !vm.state.value.showCalendar && !vm.state.value.reportScreenLoading }
        // Both ends are day 2, so a single tapped day makes a one-day range.
        assertEquals(2 to 2, vm.dateRange.value.first.day to vm.dateRange.value.second.day)
    }

    @Test
    fun aFailedLoadShowsItsRetrySnackbarOnTheMainScreensHost() {
        StandIn.backend.reset()
        val vm = ReportsViewModel(FetchReportsUseCase(FetchReportsRepositoryImpl(StandIn.api(ReportsApis::class.java, "1001"), StandIn.signedIn(), StandIn.safeApiCall)), StandIn.errors, StandIn.strings)
        val host = SnackbarHostState()
        rule.setContent { ReportScreen(vm, {}, SnackBarUtil(host, rememberCoroutineScope())) {} }
        StandIn.await { vm.state.value.result }
        // Only the next call to /driver_report fails with 503, so the first load above is not
        // affected.
        StandIn.backend.failNext("/driver_report", 503)
        vm.sendEvent(Refresh)
        // The snackbar must appear on the host given through SnackBarUtil.
        StandIn.await { host.currentSnackbarData != null }
        val visuals = host.currentSnackbarData!!.visuals as VeldetraSnackBarVisuals
        assertEquals(StandIn.app.getString(R.string.retry), visuals.actionLabel)
        assertEquals(SnackBarType.Error, visuals.snackBarType)
    }
}
