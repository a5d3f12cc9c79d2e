/*
 * Holds one consignment's details (cities, charges, dates, sender and receiver, items and status
 * flags) as a Serializable data class whose every property has a default.
 */
package veldetra.app.domain.model.home.consignments.consignmentsList

import java.io.Serializable

/**
 * Because all properties have defaults, ConModel() builds an empty record and named arguments fill
 * only what is given; for example, ConModel(total = 12.5) keeps both customers as Customer() and
 * the lists empty. Only sortingNumber, timeDiffId and timeWindowId are var, and the generated
 * equals and hashCode include them, so changing them changes equality and hash. Java serialization
 * succeeds only if the Customer and ItemDetail values held are themselves serializable.
 */
data class ConModel(
    val color: String = "",
    val cod: String = "",
    val cityFrom: String = "",
    val cityTo: String = "",
    val cityFromNo: String = "",
    val note: String = "",
    val cityToNo: String = "",
    val consignmentNo: String = "",
    val content: String = "",
    val deliveryMan: String = "",
    val eta: String = "",
    val pickupRange: String = "",
    val deliveryRange: String = "",
    val extraFrom: Int = 0,
    val extraTo: Int = 0,
    val fuelCharge: Int = 0,
    val insurance: Int = 0,
    val invoiceNo: String = "",
    val negative: Boolean = false,
    val packing: Int = 0,
    val payable: String = "",
    val pickupDate: String = "",
    val pickupDateG: String = "",
    val pickupMan: String = "",
    val receiver: Customer = Customer(),
    val reference: String = "",
    val sender: Customer = Customer(),
    val serviceType: String = "",
    val serviceCharge: String = "",
    val status: String = "",
    val termsOfPayment: Int = 0,
    val total: Double = 0.0,
    val transport: Int = 0,
    val vat: Int = 0,
    val value: String = "",
    val weight: String = "",
    val isPickup: Boolean = false,
    val item: List<String> = listOf(),
    val itemDetail: List<ItemDetail> = listOf(),
    val replace: Boolean = false,
    val returnStatus: Boolean = false,
    val state: Int = 0,
    var sortingNumber:Int = 0,
    var timeDiffId:Int = 0,
    var timeWindowId: Int = 0,
    val needVendorUpdate: Boolean = false,
):Serializable
