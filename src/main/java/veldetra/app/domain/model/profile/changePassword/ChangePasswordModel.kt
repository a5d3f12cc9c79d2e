/*
 * Immutable pair of a message string and a Boolean result, neither defaulted.
 */
package veldetra.app.domain.model.profile.changePassword

data class ChangePasswordModel(
    val message: String,
    val result: Boolean
)
