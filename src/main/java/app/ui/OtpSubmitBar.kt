/*
 * Shows the OTP signature screen for a consignment. Its prompt text, action label, icon and count
 * are chosen by consignment type and passed to SignatureContent along with the view model's
 * dynamic update state. One effect collects view model effects into the snackbar handler for
 * messages and navigation. The system back press is turned into a CloseButtonClick event.
 */
package app.ui

import androidx.activity.compose.BackHandler as BackPressHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface as ScreenSurface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.consignment.status.CloseButtonClick
import app.consignment.status.ConsignmentDetailViewModel
import app.consignment.status.ConsignmentType2
import app.consignment.ui.handle
import app.map.route.SignatureContent
import app.snackbar.SnackBarUtil as UiHandler
import veldetra.driver.sapost.R

    @Composable
    fun renderOtpBar(
        viewModel: ConsignmentDetailViewModel,
        uiHandler: UiHandler,
        type: ConsignmentType2,
        onNavigationRequested: (Any) -> Unit
    ) {
        // The dynamic update state is read here and passed on as the screen's update state.
        val staticUpdateStatusState = viewModel.state.value.dynamicUpdateStatusState
        var signatureActionName = 0
        var textName = 0
        var signatureIcon = 0
        // Types other than Delivery and ReturnOrigin keep zero resource ids and a count of 3.
        var count = 3

        when (type) {
            ConsignmentType2.Delivery -> {
                signatureActionName = R.string.submitCustomerOtp
                textName = R.string.deliveryOtpPromptMessage
                signatureIcon = R.drawable.ok_otp_ic
                // Delivery passes a count of 4 to SignatureContent; ReturnOrigin passes 3.
                count = 4
            }
            ConsignmentType2.ReturnOrigin -> {
                signatureActionName = R.string.submitReturnShopOtp
                textName = R.string.returnOriginOtpPromptMessage
                signatureIcon = R.drawable.basket_otp_ic
                count = 3
            }
            else -> {
                // Use defaults
            }
        }

        ScreenSurface(Modifier.fillMaxSize()) {
            // SignatureContent returns a composable function that is called straight away with the
            // current composer.
            SignatureContent(viewModel, signatureActionName, staticUpdateStatusState, signatureIcon, textName, count, type)(currentComposer, 0)
        }

        // The constant key starts collection once when this enters composition and does not
        // restart it on recomposition; leaving composition cancels it.
        LaunchedEffect("viewModel_SideEffect") {
            viewModel.effect.collect { effect -> uiHandler.handle(effect, onNavigationRequested, viewModel.fetchStringResource) }
        }

        // Back press sends CloseButtonClick to the view model instead of the default back
        // navigation.
        BackPressHandler { viewModel.sendEvent(CloseButtonClick.INSTANCE) }
    }
