/*
 * Bundles a result flag, message, code and an optional User that defaults to null.
 */
package veldetra.app.domain.model.login

data class LoginStateModel(
    val message: String = "",
    val user: User? = null,
    val result: Boolean = false,
    val code: String = "",
)
