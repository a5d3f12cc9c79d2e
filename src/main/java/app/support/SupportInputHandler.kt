/*
 * Wraps typed text in a support event and sends it to the view model; as a (String) -> Unit it
 * fits any text callback.
 */
package app.support

import app.state.SupportViewModel
import app.support.model.SendSupportMessage
import app.support.model.SupportTextInput

class SupportInputHandler(
    private val viewModel: SupportViewModel,
    // Selects which support event the text is wrapped in.
    private val mode: Int,
) : (String) -> Unit {
    override fun invoke(input: String) {
        // Mode 0 sends SendSupportMessage; any other value sends SupportTextInput.
        when (mode) {
            0 -> viewModel.sendEvent(SendSupportMessage(input))
            else -> viewModel.sendEvent(SupportTextInput(input))
        }
    }
}
