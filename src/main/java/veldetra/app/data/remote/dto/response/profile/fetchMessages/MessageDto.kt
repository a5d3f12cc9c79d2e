/*
 * Holds one entry of the message-list reply; date and color stay as raw strings with no parsing or
 * validation.
 */
package veldetra.app.data.remote.dto.response.profile.fetchMessages

import com.google.gson.annotations.SerializedName as b_2

data class MessageDto(
    @b_2("id")
    val id: Int,
    @b_2("date")
    val date: String,
    @b_2("from")
    val from: String,
    @b_2("title")
    val title: String,
    @b_2("color")
    val color: String
)
