/*
 * Wraps a required PageModel with a message, a result flag, a loading flag and its own total, all
 * of which have defaults.
 */
package veldetra.app.domain.model.profile.wallet.transactions

data class TransactionList(
    val page:PageModel,
    val message:String = "",
    val result:Boolean = false,
    val loading:Boolean = false,
    val total:Int = 0
)
