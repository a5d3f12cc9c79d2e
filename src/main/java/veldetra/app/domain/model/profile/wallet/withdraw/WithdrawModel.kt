/*
 * Holds a withdrawal's message, result flag and loading flag, defaulting to empty and false.
 */
package veldetra.app.domain.model.profile.wallet.withdraw

data class WithdrawModel(
    val message: String = "",
    val result: Boolean = false,
    val loading: Boolean = false
)
