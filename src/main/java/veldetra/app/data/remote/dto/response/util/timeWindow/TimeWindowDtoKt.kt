/*
 * Copies a time-window DTO field by field into the domain model, renaming consignmentType to
 * typeId and passing start and end through unchanged.
 */
package veldetra.app.data.remote.dto.response.util.timeWindow

import veldetra.app.domain.model.util.timeWindow.TimeWindowModel

fun TimeWindowDto.toDomainModel(): TimeWindowModel {
    return TimeWindowModel(
        id = id,
        typeId = consignmentType,
        name = name,
        start = start,
        end = end,
    )
}
