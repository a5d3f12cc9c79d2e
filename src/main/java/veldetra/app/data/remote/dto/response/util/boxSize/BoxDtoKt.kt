/*
 * Flattens a box record into the domain model, lifting width, length and height out of the nested
 * volume; all values stay strings.
 */
package veldetra.app.data.remote.dto.response.util.boxSize

import veldetra.app.domain.model.util.boxes.BoxModel

/**
 * change [BoxDto] to [BoxModel]
 */
fun BoxDto.toDomainModel(): BoxModel{
    return BoxModel(
        id = id,
        size = size,
        title = title,
        weight = weight,
        width = volumeDto.width,
        length = volumeDto.length,
        height = volumeDto.height
    )
}
