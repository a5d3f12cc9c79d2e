/*
 * Wraps a single order so it can be sent as the body of a quote request.
 */
package veldetra.app.domain.model.home.consignments.getQuoteModel.request

data class GetQuoteRequestModel(
    val order: OrderRequestModel
)
