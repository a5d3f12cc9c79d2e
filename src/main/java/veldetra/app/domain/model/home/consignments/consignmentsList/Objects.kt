/*
 * Groups ConModel entries with their selectable time windows; both default to empty.
 */
package veldetra.app.domain.model.home.consignments.consignmentsList

data class Objects(
	val cons: List<ConModel> = listOf(),
	val timeDiff: SelectableTimeWindows = SelectableTimeWindows()
)
