/*
 * Breaks a quote's price into its costs, insurance, VAT and total, every one held as a String, so
 * amounts need parsing before any arithmetic.
 */
package veldetra.app.domain.model.home.consignments.getQuoteModel.response

data class PriceResponseModel(
    val zone: String,
    val manualCost: String,
    val packCost: String,
    val chargeCost: String,
    val manualInsurance: String,
    val labCost: String,
    val manualVat: String,
    val totalCost: String,
    val priceList: String,
    val minIns: String
)
