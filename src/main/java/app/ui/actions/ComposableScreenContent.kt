/*
 * Draws the announcements screen for an ActionDispatcher. It shows six placeholder rows while
 * loading and an error panel when a network error message is set. Otherwise it shows either a
 * pull-to-refresh list or an empty-state panel. User actions are ClickAction objects that hold the
 * dispatcher and an action code. One-off effects flow from the dispatcher's sideEffect stream into
 * SnackBarUtil.handle together with the navigator.
 */
package app.ui.actions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn as AppLazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.common.AnnouncementListContent
import app.sideeffects.ActionDispatcher
import app.snackbar.SnackBarUtil
import app.snackbar.handle
import app.calendar.ShowConnectionError as StatusPlaceholder
import app.theme.AppColors
import app.ui.actions.ClickAction as ViewModelAction
import veldetra.driver.sapost.R

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ComposableScreenContent(
    switchId: ActionDispatcher,
    viewModel: SnackBarUtil,
    navigator: (Any) -> Unit,
) {
    val state = switchId.uiState.value
    // refreshing is always false, so the indicator reflects only the user's drag and never a
    // running load. Action code 0 is what a completed pull sends.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = false,
        onRefresh = remember(switchId) { ViewModelAction(switchId, 0) },
    )
    Box {
        val networkErrorMessage = state.networkErrorMessage
        when {
            state.isLoading -> {
                // Placeholder rows shown while the list loads
                Column {
                    repeat(6) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(65.dp)
                                .background(placeholderColor(), RoundedCornerShape(8.dp)),
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }
            }

            // Code 1 is wired to the error panel's retry. Because isLoading is checked first, an
            // error message set while loading stays hidden until loading ends.
            networkErrorMessage != null -> {
                StatusPlaceholder(
                    remember(switchId) { ViewModelAction(switchId, 1) },
                    networkErrorMessage,
                    R.drawable.retry_error_ic,
                )
            }

            else -> {
                Column(modifier = Modifier.pullRefresh(pullRefreshState)) {
                    // An empty consList shows the empty-state panel with code 2 as its action,
                    // inside the same pullRefresh column as the list.
                    if (state.consList.isEmpty()) {
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            StatusPlaceholder(
                                remember(switchId) { ViewModelAction(switchId, 2) },
                                stringResource(R.string.noAnnouncement),
                                R.drawable.empty_cons_list_ic,
                                Modifier.padding(vertical = 12.dp).size(110.dp),
                            )
                        }
                    } else {
                        // The item builder is remembered on state and switchId, so every new state
                        // object rebuilds the list content. 29 is passed to
                        // AnnouncementListContent as is.
                        AppLazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            verticalArrangement = Arrangement.spacedBy(16.dp),
                            content = remember(state, switchId) { AnnouncementListContent(29, state, switchId) },
                        )
                    }
                }
                // The indicator exists only in this branch, so it is absent while loading or while
                // the error panel shows.
                PullRefreshIndicator(false, pullRefreshState, Modifier.align(Alignment.TopCenter))
            }
        }
    }
    // Because the key is Unit, the load starts once when this content enters composition and is
    // not repeated on recomposition.
    LaunchedEffect(Unit) {
        switchId.loadAnnouncements()
    }
    // The constant key keeps one collector for the content's lifetime. If switchId were replaced,
    // this collector would keep reading the first dispatcher's stream.
    LaunchedEffect("viewModel_SideEffect") {
        switchId.sideEffect.collect { effect ->
            viewModel.handle(effect, navigator)
        }
    }
}

/** The colour of the rows shown while the list loads. */
@Composable
private fun placeholderColor() = AppColors.neutralBackground
