/*
 * Handles the keyboard's done action for one form section chosen by kind. The KeyboardActionScope
 * argument is not used.
 */
package app.action

import android.util.Log
import app.consignee.PickupViewModel
import app.service.OnServiceConfirmClick as OnPickupSubmit
import app.sinks.OnReceiverConfirmClick as OnKeyboardDone
import app.ui.event2.OnSenderConfirmClick
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.foundation.text.KeyboardActionScope

class KeyboardActionHandler(
    private val onDone: SoftwareKeyboardController?,
    private val viewModel: PickupViewModel,
    private val kind: Int) : (KeyboardActionScope) -> Unit {


    /**
     * onDone (hiding the keyboard) runs first whenever it is non-null; the section's confirm event
     * is sent only when that section is valid: 0 service, 1 receiver, any other the sender.
     */
    override fun invoke(scope: KeyboardActionScope) {
        when (kind) {
            0 -> {
                onDone?.hide()
                // The flag is cast to Boolean, so a null or non-Boolean value throws instead of
                // skipping the event.
                if (viewModel.isServiceSelected.value as Boolean) {
                    // OnPickupSubmit is an import alias of OnServiceConfirmClick. OnKeyboardDone
                    // below is an alias of OnReceiverConfirmClick.
                    viewModel.sendEvent(OnPickupSubmit)
                }
            }

            1 -> {
                // Kind 1 and the other kinds share this debug log line; kind 0 logs nothing.
                Log.d("actionTest", "on any called")
                onDone?.hide()
                if (viewModel.isRecipientInfoValid.value as Boolean) {
                    viewModel.sendEvent(OnKeyboardDone)
                }
            }

            else -> {
                Log.d("actionTest", "on any called")
                onDone?.hide()
                if (viewModel.isSenderInfoValid.value as Boolean) {
                    viewModel.sendEvent(OnSenderConfirmClick)
                }
            }
        }
    }
}
