/*
 * Maps a screen action to a ConsScreenState copy that changes a single field. kind decides both
 * which action type the stored action is cast to and which field it writes.
 */
package app.manifest.flow

// Applies the state change belonging to the action selected by kind
class ConsStateUpdate(
    private val action: ManifestBase,
    private val kind: Int
) : (Any?) -> Any? {
    /**
     * kind must match the action's real type, e.g. kind 3 needs an AgentSelected; a mismatch
     * throws ClassCastException. Kinds 0 and 1 both write the consignment input.
     */
    override fun invoke(p1: Any?): Any? {
        val p1 = p1 as ConsScreenState
        return when(kind) {
            0 -> {
                p1.copy(inputConsignmentNumber = (action as OnConsignmentValueChange).con)
            }
            1 -> {
                p1.copy(inputConsignmentNumber = (action as OnBarcodeCaptured).barcode)
            }
            2 -> {
                p1.copy(selectedStatus = (action as LocationTracker).status)
            }
            3 -> {
                p1.copy(selectedAgent = (action as AgentSelected).agent)
            }
            4 -> {
                p1.copy(selectedDriver = (action as DriverSelected).driver)
            }
            else -> {
                // Any kind above 4 or below 0 lands here and changes only the selected tab,
                // keeping the table lists.
                p1.copy(consTableState = p1.consTableState.copy(selectedTab = (action as OnConsHeaderSelect).tab))
            }
        }
    }
}
