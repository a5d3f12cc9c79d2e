/*
 * Holds five profile text fields, each defaulting to an empty string when omitted.
 */
package veldetra.app.domain.model.home.profile

data class UserProfileStateModel(
    val fullName: String="",
    val nationalCode: String="",
    val mobile: String="",
    val userCode: String="",
    val userName: String="",
)
