package app.support

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.snackbar.SnackBarUtil
import app.state.SupportViewModel
import app.support.model.SendMessageEvent
import app.ui.BackButton
import app.ui.ScreenTopBar
import veldetra.driver.sapost.R

@Composable
fun SupportContent(
    supportVm: SupportViewModel,
    snackBarUtil: SnackBarUtil,
    onNavigateRequest: (SendMessageEvent) -> Unit,
) {

    val uiState = supportVm.uiState.value

    ScreenTopBar(modifier = Modifier.fillMaxSize()) {
        // Five shimmer rows stand in for content until loading ends.
        if (uiState.type is SupportState.LoadingScreen) {
            ShimmerList(
                modifier = Modifier.background(color = VazirmatinTheme.colors.grey_100),
                repeatCount = 5,
            )
        } else {
            SupportBody(
                state = uiState,
                onNavigateRequest = onNavigateRequest,
                snackBarUtil = snackBarUtil,
                supportVm = supportVm,
            )
        }

        // Sits outside the loading branch, so events are collected while the shimmer shows too.
        CollectSupportEvents(supportVm, snackBarUtil, onNavigateRequest)
    }

    // Kept in remember so the last back-press time survives recomposition; it starts at the moment
    // the screen first composes.
    val timeToExitScreen = remember { mutableLongStateOf(System.currentTimeMillis()) }
    val context = LocalContext.current
    // Resolved once per composition lifetime instead of re-reading the resource on every
    // recomposition.
    val toastMessageForScreenExit = remember {
        context.getString(R.string.ExitOfScreenToastMessage)
    }

    BackButton {
        supportVm.onBackPressed(
            context = context,
            exitMessage = toastMessageForScreenExit,
            lastBackPressTime = timeToExitScreen,
        )
    }
}
