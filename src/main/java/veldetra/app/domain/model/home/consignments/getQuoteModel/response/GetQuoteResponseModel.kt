package veldetra.app.domain.model.home.consignments.getQuoteModel.response

/**
 * Both message and order are non-null whatever value result holds.
 */
data class GetQuoteResponseModel(
    val result: Boolean,
    val message: String,
    val order: OrderResponseModel
)
