/*
 * Draws one Tab per ConsignmentTab entry and keeps the pager and view model in step: taps move the
 * pager, and every page change is reported to the view model.
 */
package app.support

import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import app.consignment.list.ConsignmentTab
import app.consignment.search.ConsListViewModel
import app.consignment.search.OnRadioConsTypeChange
import app.ui.components.AppText
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The consignment list's tabs (ChatScreenContent kind 3's tab row): a tap turns the pager to the
 * tab's page; each page the pager comes to has its sheet fetched.
 */
@Composable
fun ConsignmentTabs(pagerState: PagerState, scope: CoroutineScope, viewModel: ConsListViewModel) {
    // Keyed on the page, this runs once on first composition and again after every change, swipes
    // included, so page 0 is reported at once.
    LaunchedEffect(pagerState.currentPage) { viewModel.sendEvent(OnRadioConsTypeChange(pagerState.currentPage)) }
    // A tab's ordinal is its page index, so the pager's pages must follow the enum's declaration
    // order; a tap jumps with scrollToPage rather than animating.
    ConsignmentTab.values().forEach { tab ->
        Tab(
            selected = pagerState.currentPage == tab.ordinal,
            onClick = { scope.launch { pagerState.scrollToPage(tab.ordinal) } },
            text = { AppText(text = stringResource(tab.title)) },
        )
    }
}
