/*
 * Holds a result flag, a message, and two Long amounts: the available amount and a minimum amount.
 */
package veldetra.app.domain.model.profile.wallet.credit

data class FetchAvailableBalanceModel(
    val result: Boolean,
    val message: String,
    val amount: Long,
    val minimumAmount: Long
)
