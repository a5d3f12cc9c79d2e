package app.db.entities

/**
 * Holds only id, code and persianShort, a subset of NegativeStatuses fields.
 */
data class Status(
    val id: String,
    val code: String,
    val persianShort: String,
)
