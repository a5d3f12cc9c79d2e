package app.action

import android.util.Log
import app.consignee.PickupViewModel
import app.pickup.OnPickupSubmit
import app.quote.OnKeyboardDone
import q3.m2_2
import q3.s1_2
import r1.n0_2

class KeyboardActionHandler(
    private val onDone: m2_2?,
    private val viewModel: PickupViewModel,
    private val kind: Int) : (n0_2) -> Unit {


    /**
     * onDone runs first whenever it is non-null; the event is sent only when the matching flag is
     * true.
     */
    override fun invoke(scope: n0_2) {
        when (kind) {
            0 -> {
                (onDone as s1_2?)?.a()
                // The flag is cast to Boolean, so a null or non-Boolean value throws.
                if (viewModel.quoteShippingState.value as Boolean) {
                    viewModel.sendEvent(OnPickupSubmit)
                }
            }

            1 -> {
                Log.d("actionTest", "on any called")
                (onDone as s1_2?)?.a()
                if (viewModel.quoteSummaryState.value as Boolean) {
                    viewModel.sendEvent(OnKeyboardDone)
                }
            }

            else -> {
                Log.d("actionTest", "on any called")
                (onDone as s1_2?)?.a()
                if (viewModel.quoteSummaryState.value as Boolean) {
                    viewModel.sendEvent(OnKeyboardDone)
                }
            }
        }
    }
}
