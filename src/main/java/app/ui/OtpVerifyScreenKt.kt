/*
 * Renders the one-time-code entry screen for a phone number and wires it to VerifyOtpViewModel.
 * Typed digits are written straight into the view model's otpCode state. The keyboard's done
 * action sends SubmitOtpCode with the phone. The button's loading flag reads the view model's
 * state. Two effects run beside the layout: one hides the keyboard when a new view state is
 * loading, and one collects the view model's effect stream while the screen is shown.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.compose2.ActionButton
import app.snackbar.SnackBarUtil
import app.theme.TextStyles
import app.ui.components.AppText
import app.calendar.DrawableIcon as IconImage
import androidx.compose.ui.unit.sp
import app.calendar.otpInput
import app.snackbar.showSnackBar
import auth.verifyotp.ShowVerifyOtpSnackBarMessage
import auth.verifyotp.SubmitOtpCode
import app.navigation.ui.ActionLambda
import auth.verifyotp.VerifyOtpViewModel
import veldetra.driver.sapost.R

@Composable
internal fun OtpVerifyContent(phone: String, verifyOtpVM: VerifyOtpViewModel, snackBarUtil: SnackBarUtil, onNavigationRequested: (Any?) -> Unit): Unit {
    val state = verifyOtpVM.otpCode
    val viewState = verifyOtpVM.state
    Column(modifier = Modifier.padding(horizontal = 16.dp).fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
        IconImage(R.drawable.otp_mobile_ic, Modifier.width(190.dp).size(240.dp).padding(vertical = 50.dp))
        AppText(
            text = "کد ارسال شده به شماره $phone را وارد کنید",
            style = TextStyles.bodyStyle.copy(fontSize = 14.sp),
        )
        Spacer(Modifier.height(20.dp))
        otpInput(otp = state.value, onValueChange = { verifyOtpVM.otpCode.value = it }, onDone = { verifyOtpVM.sendEvent(SubmitOtpCode(it, phone)) })
        Spacer(Modifier.height(20.dp))
        // Submitting is only possible once all four digits are entered.
        val otpCodeNoSpace: String = state.value.replace(" ", "")
        ActionButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = { ActionLambda(10, verifyOtpVM, phone)() },
            text = stringResource(R.string.submit),
            enabled = otpCodeNoSpace.length == 4,
            isLoading = viewState.value.isLoading,
        )
    }
    val keyboardController = LocalSoftwareKeyboardController.current
    val viewState1 = viewState.value
    // Keyed on the state value, so this reruns on every new view state. When no keyboard
    // controller is available the hide call is skipped.
    LaunchedEffect(viewState1) { if (viewState.value.isLoading) keyboardController?.hide() }
    // The constant key starts collection once, when the content enters composition, and cancels it
    // when the content leaves. Recomposition does not restart it, so the first
    // onNavigationRequested and snackBarUtil passed in stay in use.
    LaunchedEffect("viewModel_SideEffect") { verifyOtpVM.collectSideEffects(onNavigationRequested, snackBarUtil) }
}

/** Shows the view model's snackbars; any other effect (the log-in done) goes to navigation. */
private suspend fun VerifyOtpViewModel.collectSideEffects(onNavigationRequested: (Any?) -> Unit, snackBarUtil: SnackBarUtil) {
    // collect suspends for as long as the launching effect is active, so effects are handled one
    // at a time in the order they are emitted.
    effect.collect { effect ->
        when (effect) {
            is ShowVerifyOtpSnackBarMessage -> snackBarUtil.showSnackBar(effect.message, effect.snackBarType, effect.actionLabel, effect.onActionClick)
            else -> onNavigationRequested(effect)
        }
    }
}
