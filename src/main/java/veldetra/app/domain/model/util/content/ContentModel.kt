/*
 * Immutable pair of two strings, no and name, compared by value.
 */
package veldetra.app.domain.model.util.content

data class ContentModel(
    val no: String,
    val name: String
)
