/*
 * Groups transaction rows with a total and page number; the defaults give an empty page numbered
 * 1.
 */
package veldetra.app.domain.model.profile.wallet.transactions

data class PageModel(
    val rows:List<TransactionModel> = emptyList(),
    val total:Int = 0,
    val page:Int = 1
)
