/*
 * Serializable record of a consignment type, an optional chosen time window and a duplicate-free
 * set of time differences.
 */
package veldetra.app.domain.model.util.selectedWindows

import kotlinx.serialization.Serializable

@Serializable
data class SelectedWindowsModel(
    val consignmentType: Int,
    val selectedTimeWindow: Int?,
    val selectedTimeDiffs: Set<Int>
)
