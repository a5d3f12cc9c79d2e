/*
 * A ConDetailState reducer in which kind 0 flips showOtpSection. Any other kind sets isLoading to
 * the inverse of showOtpSection.
 */
package app.consignment.status

import app.consignment.status.ConDetailState as State

class ToggleStatusHandler(
    private val kind: Int,
    private val state: DynamicUpdateStatusState,
) : (Any?) -> Any? {
    /**
     * The nested copy starts from the constructor's state, not the input's, so its other fields
     * come from that snapshot.
     */
    override fun invoke(input: Any?): Any? = with(input as State) {
        when (kind) {
            0 -> {
                val updatedDynamicState = state.copy(showOtpSection = !state.showOtpSection)
                copy(dynamicUpdateStatusState = updatedDynamicState)
            }
            else -> {
                val updatedDynamicState = state.copy(isLoading = !state.showOtpSection)
                copy(dynamicUpdateStatusState = updatedDynamicState)
            }
        }
    }
}
