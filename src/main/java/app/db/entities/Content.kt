package app.db.entities

/**
 * equals and hashCode cover both fields, so matching no alone isn't equality.
 */
data class Content(
    val no: String,
    val name: String
)
