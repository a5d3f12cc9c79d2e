/*
 * Holds a code, a message and a result flag, where only result can be reassigned.
 */
package veldetra.app.domain.model.login

data class GetOtpModel(
    val code: String = "",
    val message: String = "",
    var result: Boolean = false,
)
