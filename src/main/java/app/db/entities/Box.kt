package app.db.entities

/**
 * Weight and dimensions are strings; parse them before doing any arithmetic.
 */
data class Box(
    val id: String,
    val size: String,
    val title: String,
    val weight: String,
    val width: String,
    val length: String,
    val height: String,
)
