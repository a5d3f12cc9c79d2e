/*
 * Copies one message entry into the domain model field for field; the list mapper calls it once
 * per item.
 */
package veldetra.app.data.remote.dto.response.profile.fetchMessages

import veldetra.app.domain.model.profile.messages.MessageModel

fun MessageDto.toDomainModel(): MessageModel {
    return MessageModel(
        id = id,
        date = date,
        from = from,
        title = title,
        color = color
    )
}
