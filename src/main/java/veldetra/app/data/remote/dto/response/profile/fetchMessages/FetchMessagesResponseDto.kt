/*
 * Holds the message-list reply read from JSON; the list arrives under the key "objects" but is
 * exposed as items.
 */
package veldetra.app.data.remote.dto.response.profile.fetchMessages

import com.google.gson.annotations.SerializedName as b_2

data class FetchMessagesResponseDto(
    @b_2("objects")
    val items: List<MessageDto>,
    @b_2("result")
    val result: Boolean,
    @b_2("message")
    val message: String
)
