package veldetra.app.domain.model.home.consignments.getQuoteModel.request

/**
 * Every field, including weight, dimensions, value and counts, is held as a String; nothing is
 * parsed or checked here.
 */
data class OrderRequestModel(
    val origin: String,
    val destination: String,
    val value: String,
    val method: String,
    val weight: String,
    val length: String,
    val width: String,
    val height: String,
    val cod: String,
    val itemsCount: String,
    val senderCode: String,
    val receiverCode: String,
    val packing: String,
    val extraTo: String,
    val extraService: String
)
