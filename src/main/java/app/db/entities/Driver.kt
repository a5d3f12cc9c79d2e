package app.db.entities

/**
 * status is a free-form String; no allowed values are checked here.
 */
data class Driver(
    val userNo: String,
    val fullName: String,
    val userName: String,
    val email: String,
    val status: String,
)
