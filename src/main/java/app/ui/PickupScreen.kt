/*
 * Shows the receiver section through SectionScreen with ReceiverFormContent as its body. Confirm
 * is enabled by the same dispatcher call that ticks the receiver card on the form screen, and back
 * and confirm are other dispatcher calls. Effects go to CollectSectionEffects with no snackbar and
 * a ServiceSectionEffect filter.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.action.ActionDispatcher
import app.action.ReceiverFormContent
import app.consignee.PickupViewModel
import app.consignee.ui.CollectSectionEffects
import app.consignee.ui.SectionScreen
import app.consignment.service.ServiceSectionEffect
import veldetra.driver.sapost.R

/** The receiver section (route CreateConsignmentReceiverSection-screen): on to the service section. */
object PickupScreen {
    @Composable
    fun show(viewModel: PickupViewModel, onNavigationRequest: (Any) -> Unit) {
        SectionScreen(
            R.string.receiverInformationTitle,
            onBack = remember(viewModel) { { ActionDispatcher(viewModel, 23)(); Unit } },
            confirmEnabled = ActionDispatcher(viewModel, 3)() as Boolean,
            onConfirm = remember(viewModel) { { ActionDispatcher(viewModel, 24)(); Unit } },
        ) {
            ReceiverFormContent(viewModel)
        }
        CollectSectionEffects(viewModel, null, { it is ServiceSectionEffect }, onNavigationRequest)
    }
}
