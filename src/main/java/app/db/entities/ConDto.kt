package app.db.entities

/**
 * sortingNumber and typeId are Ints, unlike the string ids elsewhere.
 */
data class ConDto(
    val con: String,
    val sortingNumber: Int,
    val typeId: Int,
)
