package app.db.entities

/**
 * landTime and airTime are strings; no unit or format is enforced.
 */
data class City(
    val no: String,
    val stateNo: String,
    val name: String,
    val landTime: String,
    val airTime: String,
)
