package app.db.entities

/**
 * Two Services with equal no but different name are unequal.
 */
data class Service(
    val no: String,
    val name: String,
)
