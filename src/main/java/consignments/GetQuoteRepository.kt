/*
 * Takes a request model and returns the response inside Result, one suspending call per quote.
 */
package consignments

import app.result.Result
import veldetra.app.domain.model.home.consignments.getQuoteModel.request.GetQuoteRequestModel
import veldetra.app.domain.model.home.consignments.getQuoteModel.response.GetQuoteResponseModel

/** The price of a new consignment before it is requested. */
interface GetQuoteRepository {
    suspend fun getQuote(consignment: GetQuoteRequestModel): Result<GetQuoteResponseModel>
}
