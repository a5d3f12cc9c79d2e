package app.db.entities

/**
 * Data class equality compares every field, not only userNo.
 */
data class Agent(
    val userNo: String,
    val fullName: String,
    val userName: String,
    val email: String,
    val cityName: String,
    val cityNo: String,
)
