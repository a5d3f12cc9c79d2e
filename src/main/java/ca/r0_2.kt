/*
 * Collects the view model's effect flow for as long as the launching scope lives. Each
 * SenderSectionEffect first resets the barcode delete dialog state and is then handed to
 * onNavigationRequest. Every other effect type passes without any action. Collection only ends
 * when the scope is cancelled.
 */
package ca

import androidx.compose.runtime.MutableState
import app.consignee.PickupViewModel
import app.consignee.SenderSectionEffect
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The create screen's effects (23): the parcel section's navigation (back, on to the sender section)
 * goes to onNavigationRequest; a barcode delete dialog left open is closed on leaving.
 */
class r0_2(
    private val viewModel: PickupViewModel,
    private val onNavigationRequest: (Any?) -> Unit,
    private val deletingBarcode: MutableState<Any?>,
    private val deleteDialog: MutableState<Any?>,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            else -> viewModel.effect.collect { effect ->
                if (effect is SenderSectionEffect) {
                    // Both dialog states are reset before onNavigationRequest runs.
                    deleteDialog.value = false
                    deletingBarcode.value = ""
                    onNavigationRequest(effect)
                }
            }
        }
    }
}
