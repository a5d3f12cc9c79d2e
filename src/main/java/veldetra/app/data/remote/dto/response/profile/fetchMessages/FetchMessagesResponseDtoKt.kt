package veldetra.app.data.remote.dto.response.profile.fetchMessages

import veldetra.app.domain.model.profile.messages.MessagesList

/**
 * Maps each message in order; an empty list gives an empty items list.
 */
fun FetchMessagesResponseDto.toDomainModel(): MessagesList {
    return MessagesList(
        items = items.map { it.toDomainModel() },
        result = result,
        message = message
    )
}
