/*
 * Holds one driver's identifiers, name, email and status, all as plain strings.
 */
package veldetra.app.domain.model.util.driver

data class DriverModel(
    val userNo: String,
    val fullName: String,
    val userName: String,
    val email: String,
    val status: String
)
