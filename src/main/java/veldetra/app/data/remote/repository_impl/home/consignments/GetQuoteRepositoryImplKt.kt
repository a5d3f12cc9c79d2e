/*
 * Converts the domain quote request into the request body DTO sent by getQuote. Each field is
 * copied by name with no checks or conversions, and the outer mapping hands the nested order to
 * the order mapping.
 */
package veldetra.app.data.remote.repository_impl.home.consignments

import veldetra.app.data.remote.dto.request.home.consignments.getQuote.GetQuoteRequestBodyDto
import veldetra.app.data.remote.dto.request.home.consignments.getQuote.OrderRequestBodyDto
import veldetra.app.domain.model.home.consignments.getQuoteModel.request.GetQuoteRequestModel
import veldetra.app.domain.model.home.consignments.getQuoteModel.request.OrderRequestModel

/**
 * The DTO holds only the converted order, so this call depends on the OrderRequestModel overload
 * below.
 */
fun GetQuoteRequestModel.toDtoModel(): GetQuoteRequestBodyDto {
    return GetQuoteRequestBodyDto(
        order = order.toDtoModel()
    )
}

/**
 * Every field passes through unchanged, so a value the API rejects is not caught at this point.
 */
fun OrderRequestModel.toDtoModel(): OrderRequestBodyDto {
    return OrderRequestBodyDto(
        origin = origin,
        destination = destination,
        value = value,
        method = method,
        weight = weight,
        width = width,
        height = height,
        length = length,
        cod = cod,
        senderCode = senderCode,
        receiverCode = receiverCode,
        packing = packing,
        extraTo = extraTo,
        extraService = extraService,
        itemsCount = itemsCount
    )
}
