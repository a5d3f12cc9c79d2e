/*
 * Flattens the quote response into GetQuoteResponseModel by unwrapping objects and converting its
 * order; result and message pass through unchanged.
 */
package veldetra.app.data.remote.dto.response.home.consignments.getQuote

import veldetra.app.domain.model.home.consignments.getQuoteModel.response.GetQuoteResponseModel

fun GetQuoteResponseDto.toDomainModel(): GetQuoteResponseModel {
    return GetQuoteResponseModel(
        result = result,
        message = message,
        order = objects.order.toDomainModel()
    )
}
