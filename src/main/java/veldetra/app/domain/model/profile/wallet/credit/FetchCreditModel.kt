/*
 * Holds a result flag and message with the amount kept as a String, not a number.
 */
package veldetra.app.domain.model.profile.wallet.credit

data class FetchCreditModel(
    val result: Boolean,
    val message: String,
    val amount: String
)
