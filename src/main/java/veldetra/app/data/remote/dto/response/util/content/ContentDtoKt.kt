/*
 * Maps one ContentDto to a ContentModel, copying both strings unchanged with no checks.
 */
@file:JvmName("ContentDtoKt")

package veldetra.app.data.remote.dto.response.util.content

import veldetra.app.domain.model.util.content.ContentModel

fun ContentDto.toDomainModel(): ContentModel {
    return ContentModel(
        no = no,
        name = name
    )
}
