/*
 * Passes the request model unchanged to the repository's quote call inside requestFlow and returns
 * the flow that this builds.
 */
package pickup

import app.usecase.requestFlow
import consignments.GetQuoteRepository
import veldetra.app.domain.model.home.consignments.getQuoteModel.request.GetQuoteRequestModel

/** The price of a new consignment: POST /get_quote. */
class GetQuoteUseCase(val repository: GetQuoteRepository) {
    operator fun invoke(request: GetQuoteRequestModel) = requestFlow { repository.getQuote(request) }
}
