package veldetra.app.data.remote.dto.response.home.consignments.getConsignmentsList

import com.google.gson.annotations.SerializedName as b_2

/**
 * One consignment of a sheet; note, pickupRange, deliveryRange and reference may be null.
 */
data class ConDto(
    @b_2("color") val color: String,
    @b_2("cod") val cod: String,
    @b_2("city_from") val cityFrom: String,
    @b_2("city_to") val cityTo: String,
    @b_2("city_from_no") val cityFromNo: String,
    @b_2("note") val note: String?,
    @b_2("city_to_no") val cityToNo: String,
    @b_2("consignment_no") val consignmentNo: String,
    @b_2("content") val content: String,
    @b_2("delivery_man") val deliveryMan: String,
    @b_2("eta") val eta: String,
    @b_2("pickup_range") val pickupRange: String?,
    @b_2("delivery_range") val deliveryRange: String?,
    @b_2("Extra_from") val extraFrom: Int,
    @b_2("Extra_to") val extraTo: Int,
    @b_2("fuel_charge") val fuelCharge: Int,
    @b_2("insurance") val insurance: Int,
    @b_2("invoice_no") val invoiceNo: String,
    @b_2("negative") val negative: Boolean,
    @b_2("packing") val packing: Int,
    @b_2("payable") val payable: String,
    @b_2("pickup_date") val pickupDate: String,
    @b_2("pickup_date_g") val pickupDateG: String,
    @b_2("pickup_man") val pickupMan: String,
    @b_2("receiver") val receiver: CustomerDto,
    @b_2("reference") val reference: String?,
    @b_2("sender") val sender: CustomerDto,
    @b_2("service_type") val serviceType: String,
    @b_2("service_charge") val serviceCharge: String,
    @b_2("status") val status: String,
    @b_2("terms_of_payment") val termsOfPayment: Int,
    @b_2("total") val total: Double,
    @b_2("transport") val transport: Int,
    @b_2("vat") val vat: Int,
    @b_2("value") val value: String,
    @b_2("weight") val weight: String,
    @b_2("is_pickup") val isPickup: Boolean,
    @b_2("item") val item: List<String>,
    @b_2("item_detail") val itemDetail: List<ItemDetailDto>,
    @b_2("replace") val replace: Boolean,
    @b_2("return_status") val returnStatus: Boolean,
    @b_2("state") val state: Int,
    @b_2("time_diff_id") val timeDiffId: Int,
    @b_2("time_window_id") val timeWindowId: Int,
    @b_2("need_vendor_update") val needVendorUpdate: Boolean
)
