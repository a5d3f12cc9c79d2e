/*
 * Maps a StatusDto to StatusModel, keeping only id, code and persianShort.
 */
package veldetra.app.data.remote.dto.response.util.statuses

import veldetra.app.domain.model.util.status.StatusModel

fun StatusDto.toDomainModel(): StatusModel {
    return StatusModel(
        id = id,
        code = code,
        persianShort = persianShort
    )
}
