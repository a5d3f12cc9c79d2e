package app.support

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.consignment.list.ConsignmentPage
import app.consignment.list.ConsignmentTab
import app.consignment.list.PrimaryFabIcon
import app.consignment.list.SecondaryFabIcon
import app.consignment.list.SelectionFabContent
import app.consignment.search.ConsListViewModel
import app.theme.DividerColor
import app.ui.components.AppHorizontalPager
import veldetra.app.domain.model.util.conType.ConsignmentType
import kotlinx.coroutines.CoroutineScope

/**
 * ChatScreenContent's kind 3 (the consignment list's tab row, pager and action buttons) with its
 * constructor, moved here unchanged and left out of the build: ConsignmentPage, ConsignmentTab,
 * PrimaryFabIcon, SecondaryFabIcon, SelectionFabContent (app.consignment.list) and
 * AppHorizontalPager exist nowhere in the tree, nor do ConsListViewModel's onPrimaryActionClick,
 * onSecondaryActionClick, onSelectionActionClick and state.showActionButton. Nothing constructs
 * kind 3; the consignment list is drawn by app/consignment/ui3/ConsignmentsScreen.kt.
 */
class ChatScreenContentAppKinds private constructor(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val callback: (Any?) -> Unit,
    @JvmField val extra: Any?,
) : @Composable () -> Unit {

    /**
     * Always kind 3. The view model goes into extra and the scope into second, which is the order
     * the kind 3 branch casts them back in.
     */
    constructor(
        pagerState: PagerState,
        scope: CoroutineScope,
        viewModel: ConsListViewModel,
        callback: (Any?) -> Unit,
    ) : this(3, pagerState, scope, callback, viewModel)

    @Composable
    override fun invoke() {
        when (kind) {
            3 -> {
                val pagerState = first as PagerState
                val scope = second as CoroutineScope
                val viewModel = extra as ConsListViewModel
                Column {
                    HorizontalDivider(modifier = Modifier.height(1.dp), color = DividerColor)
                    // The selected tab follows the pager's current page, so swiping and tapping
                    // tabs stay in step.
                    TabRow(selectedTabIndex = pagerState.currentPage) {
                        ConsignmentTabs(pagerState, scope, viewModel)
                    }
                    Box(Modifier.fillMaxSize()) {
                        val state = viewModel.state.value
                        // The page count equals the number of ConsignmentTab entries, so adding an
                        // entry adds a page.
                        AppHorizontalPager(
                            count = ConsignmentTab.values().size,
                            modifier = Modifier,
                            state = pagerState,
                        ) { page ->
                            ConsignmentPage(page, viewModel, callback)
                        }
                        Column(
                            Modifier.wrapContentSize().padding(10.dp).align(Alignment.BottomStart),
                        ) {
                            // The primary button appears only when the state asks for it. The
                            // secondary button below is always shown, and both stack in the
                            // bottom-start corner.
                            if (state.showActionButton) {
                                FloatingActionButton(
                                    onClick = { viewModel.onPrimaryActionClick() },
                                    containerColor = MaterialTheme.colorScheme.primary,
                                ) {
                                    PrimaryFabIcon()
                                }
                            }
                            FloatingActionButton(
                                onClick = { viewModel.onSecondaryActionClick() },
                                containerColor = MaterialTheme.colorScheme.primary,
                            ) {
                                SecondaryFabIcon()
                            }
                        }
                        val consignmentType = viewModel.state.value.consignmentType
                        // The selection button appears only for pickup sheets and runsheets that
                        // have at least one consignment. It sits in the bottom-end corner, clear
                        // of the other buttons.
                        if (state.consignments.isNotEmpty() &&
                            (consignmentType == ConsignmentType.PICKUP_SHEET || consignmentType == ConsignmentType.RUNSHEET)
                        ) {
                            FloatingActionButton(
                                onClick = { viewModel.onSelectionActionClick() },
                                modifier = Modifier.padding(10.dp).align(Alignment.BottomEnd),
                                containerColor = MaterialTheme.colorScheme.primary,
                            ) {
                                SelectionFabContent(viewModel)
                            }
                        }
                    }
                }
            }
        }
    }
}
