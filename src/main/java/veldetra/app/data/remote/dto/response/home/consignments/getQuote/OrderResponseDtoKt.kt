package veldetra.app.data.remote.dto.response.home.consignments.getQuote

import veldetra.app.domain.model.home.consignments.getQuoteModel.response.OrderResponseModel

/**
 * This is a field-for-field copy. Only the price goes through its own domain mapping.
 */
fun OrderResponseDto.toDomainModel(): OrderResponseModel {
    return OrderResponseModel(
        quote = quote,
        currency = currency,
        methodNo = methodNo,
        methodName = methodName,
        price = price.toDomainModel()
    )
}
