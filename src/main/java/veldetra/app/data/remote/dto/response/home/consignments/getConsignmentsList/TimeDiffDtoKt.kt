/*
 * Picks which catalogue time differences and time windows can be offered, and also works on a null
 * receiver. For each kind, non-empty response groups win, otherwise the non-zero distinct
 * consignment ids are used. With no ids, or ids that match no catalogue entry, the whole catalogue
 * list is used, so a result set is empty only if the catalogue list is.
 */
package veldetra.app.data.remote.dto.response.home.consignments.getConsignmentsList

import veldetra.app.domain.model.home.consignments.consignmentsList.SelectableTimeWindows

fun TimeDiffDto?.toDomainModel(
    consTimeDiffIds: List<Int> = emptyList(),
    consTimeWindowIds: List<Int> = emptyList(),
): SelectableTimeWindows {

    // Groups from the response take precedence; otherwise fall back to the non-zero consignment ids
    val diffGroups = this?.timeDiffGroups?.takeIf { it.isNotEmpty() }
        ?: consTimeDiffIds.filter { it != 0 }.distinct().takeIf { it.isNotEmpty() }

    val windowGroups = this?.timeWindowGroups?.takeIf { it.isNotEmpty() }
        ?: consTimeWindowIds.filter { it != 0 }.distinct().takeIf { it.isNotEmpty() }

    val selectedDifferences = if (diffGroups.isNullOrEmpty()) {
        TimeCatalogue.INSTANCE.differences
    } else {
        // For example, groups [2, 99] against catalogue ids 1, 2 and 3 keep only entry 2, while
        // groups [99] alone fall back to every entry.
        TimeCatalogue.INSTANCE.differences.filter { it.id in diffGroups }
            .takeIf { it.isNotEmpty() } ?: TimeCatalogue.INSTANCE.differences
    }

    val selectedWindows = if (windowGroups.isNullOrEmpty()) {
        TimeCatalogue.INSTANCE.windows
    } else {
        TimeCatalogue.INSTANCE.windows.filter { it.id in windowGroups }
            .takeIf { it.isNotEmpty() } ?: TimeCatalogue.INSTANCE.windows
    }

    return SelectableTimeWindows(
        selectedDifferences.toSet(),
        selectedWindows.toSet(),
    )
}
