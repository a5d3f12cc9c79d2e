/*
 * Converts the box reply into a domain list, mapping each box in order; a null array becomes an
 * empty list.
 */
package veldetra.app.data.remote.dto.response.util.boxSize

import veldetra.app.domain.model.util.boxes.BoxListModel

/**
 * change [FetchBoxesResponseDto] to [BoxListModel]
 */
fun FetchBoxesResponseDto.toDomainModel(): BoxListModel{
    return BoxListModel(
        list = boxesDtoList.orEmpty().map {boxDto->
            boxDto.toDomainModel()
        }
    )
}
