package app.db.entities

/**
 * Two States with equal no but different name are unequal.
 */
data class State(
    val no: String,
    val name: String,
)
