/*
 * Adapts a detail view-model call to a no-argument click handler. The fallback branch reads
 * showOtpSection at click time: it sends AgentSelected while that section shows and
 * LocationTracker otherwise.
 */
package app.consignment.status

/**
 * A button of the customer-code screen: kind 6 has the customer's code (the proof of delivery)
 * sent again, 8 goes back, and any other kind switches between the code and the national card.
 */
class ViewModelAction(private val viewModel: ConsignmentDetailViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            6 -> viewModel.resendPod()
            8 -> viewModel.sendEvent(CloseButtonClick.INSTANCE)
            else -> viewModel.sendEvent(
                if (viewModel.state.value.dynamicUpdateStatusState.showOtpSection) AgentSelected else LocationTracker
            )
        }
    }
}
