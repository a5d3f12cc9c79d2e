/*
 * Turns the response into a ContentListModel by mapping each item in order; result and message are
 * dropped.
 */
@file:JvmName("FetchContentResponseDtoKt")

package veldetra.app.data.remote.dto.response.util.content

import veldetra.app.domain.model.util.content.ContentListModel

fun FetchContentResponseDto.toDomainModel(): ContentListModel {
    return ContentListModel(
        list = contentDtoList.map { it.toDomainModel() }
    )
}
