/*
 * Builds the consignment list's pages and the icons of its floating buttons. ConsignmentTab fixes
 * the page order. Each page wraps ConsignmentsList in a pull-to-refresh box whose spinner follows
 * the view model's isLoading flag. A pull builds a FetchConsListCall for that page number and runs
 * it at once. The three icon composables draw a drawable or vector icon at 25 dp in white, so all
 * the buttons look alike.
 */
package app.consignment.list

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.calendar.DrawableIcon
import app.calendar.VectorIcon
import app.consignment.actions2.FetchConsListCall
import app.consignment.search.ConsListViewModel
import app.consignment.ui3.ConsignmentsList
import veldetra.driver.sapost.R

/** The list's sheets, one tab and one pager page each, in the order of the view model's tab numbers. */
enum class ConsignmentTab(@StringRes val title: Int) {
    /**
     * The declaration order gives the ordinals 0 to 3, which must match the pager's page numbers.
     */
    PICKUP(R.string.pickupSheet),
    RUNSHEET(R.string.runsheet),
    RETURN(R.string.returnSheet),
    NSD(R.string.nsdSheet),
}

/** One sheet's page: its consignments; pulled down, the sheet of [page] is fetched again. */
@Composable
fun ConsignmentPage(page: Int, viewModel: ConsListViewModel, callback: (Any?) -> Unit) {
    // The indicator shows only while viewState.isLoading is true, not merely because of the pull,
    // and the third call argument is always 1.
    PullToRefreshBox(
        isRefreshing = viewModel.viewState.value.isLoading,
        onRefresh = { FetchConsListCall(viewModel, page, 1).invoke() },
        modifier = Modifier.fillMaxSize(),
    ) {
        ConsignmentsList(viewModel)
    }
}

/** The create-manifest button's icon. */
@Composable
fun PrimaryFabIcon() {
    DrawableIcon(R.drawable.manifest_ic, Modifier.size(25.dp), Color.White)
}

/** The create-consignment button's icon. */
@Composable
fun SecondaryFabIcon() {
    VectorIcon(Modifier.size(25.dp), Icons.Filled.Add, Color.White)
}

/** The group-delivery button's icon. */
@Composable
fun SelectionFabContent(viewModel: ConsListViewModel) {
    DrawableIcon(R.drawable.multi_delivery_icon, Modifier.size(25.dp), Color.White)
}
