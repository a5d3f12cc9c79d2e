/*
 * Holds one pickup's CnModel, Awb, sender and receiver, pickupMan, and signature and attachment
 * strings.
 */
package veldetra.app.domain.model.home.consignments.pickupModel

data class PickupModel(
    val cn: CnModel,
    val sender: CustomerModel,
    val receiver: CustomerModel,
    val pickupMan: String,
    val awb: Awb,
    val signatureBase64String: String,
    val attachmentsBase64: String
)
