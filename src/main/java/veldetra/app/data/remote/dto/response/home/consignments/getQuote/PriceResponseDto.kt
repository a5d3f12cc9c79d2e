/*
 * Holds a quote's price breakdown as Gson reads it from JSON, with each property bound to its JSON
 * key by the SerializedName annotation.
 */
package veldetra.app.data.remote.dto.response.home.consignments.getQuote

import com.google.gson.annotations.SerializedName as b_2

data class PriceResponseDto(
    @b_2("zone")
    val zone:String,
    @b_2("fld_Manual_Cost")
    val manualCost:String,
    @b_2("fld_Pack_Cost")
    val packCost:String,
    @b_2("fld_Charge_Cost")
    val chargeCost:String,
    @b_2("fld_Manual_Insurance")
    val manualInsurance:String,
    @b_2("fld_Lab_Cost")
    val labCost:String,
    @b_2("fld_Manual_VAT")
    val manualVat:String,
    @b_2("fld_Total_Cost")
    val totalCost:String,
    @b_2("price_list")
    val priceList:String,
    @b_2("min_ins")
    val minIns:String,
)
