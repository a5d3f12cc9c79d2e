/*
 * Renders the sender section: a section screen titled with the sender-information string, wrapped
 * around the sender form. Its back action, confirm action and confirm enabling all come from
 * ActionDispatcher calls on the pickup view model. Effects are collected alongside it with a
 * filter that matches ReceiverSectionEvent, and onEvent is passed on to that collector.
 */
package app.calendar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.action.ActionDispatcher
import app.action.SenderFormContent
import app.consignee.PickupViewModel
import app.consignee.ui.CollectSectionEffects
import app.consignee.ui.SectionScreen
import app.snackbar.SnackBarUtil
import app.ui.event2.ReceiverSectionEvent
import veldetra.driver.sapost.R

/** The sender section (route CreateConsignmentSenderSection-screen): on to the receiver section. */
object ConsignmentListScreen {
    @JvmStatic
    @Composable
    fun render(viewModel: PickupViewModel, snackBarUtil: SnackBarUtil, onEvent: (Any) -> Unit) {
        // The back and confirm lambdas are remembered per view model, so they keep the same
        // identity across recompositions, while confirmEnabled is recomputed on every one.
        SectionScreen(
            R.string.senderInformationTitle,
            onBack = remember(viewModel) { { ActionDispatcher(viewModel, 21)(); Unit } },
            confirmEnabled = ActionDispatcher(viewModel, 2)() as Boolean,
            onConfirm = remember(viewModel) { { ActionDispatcher(viewModel, 22)(); Unit } },
        ) {
            SenderFormContent(viewModel)
        }
        CollectSectionEffects(viewModel, snackBarUtil, { it is ReceiverSectionEvent }, onEvent)
    }
}
