/*
 * Every field has a default, so MessagesList() gives no items, result false, empty message, not
 * loading.
 */
package veldetra.app.domain.model.profile.messages

data class MessagesList(
    val items: List<MessageModel> = emptyList(),
    val result: Boolean = false,
    val message: String = "",
    val loading: Boolean = false
)
