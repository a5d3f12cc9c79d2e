/*
 * Describes one transaction by an Int type and String date, value and description, with an
 * optional status.
 */
package veldetra.app.domain.model.profile.wallet.transactions

data class TransactionModel(
    val type:Int,
    val date:String,
    val value:String,
    val description:String,
    val status:String = ""
)
