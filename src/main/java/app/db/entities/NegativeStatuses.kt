package app.db.entities

/**
 * is_final is a String, while requireAttachment and isPickup are Booleans.
 */
data class NegativeStatuses(
    val id: String,
    val is_final: String,
    val requireAttachment: Boolean,
    val persianShort: String,
    val persianNote: String,
    val englishNote: String,
    val code: String,
    val isPickup: Boolean,
)
