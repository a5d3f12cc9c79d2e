/*
 * One message as an Int id plus date, from, title and color strings.
 */
package veldetra.app.domain.model.profile.messages

data class MessageModel(
    val id: Int,
    val date: String,
    val from: String,
    val title: String,
    val color: String
)
