/*
 * Carries one entry's size, weight, contents, value, service and payment fields, all as text.
 */
package veldetra.app.domain.model.home.consignments.pickupModel

/**
 * Every parameter is required and non-null, so numeric-looking values such as width or weight stay
 * strings and must be parsed before any arithmetic.
 */
data class CnModel(
    val width: String,
    val length: String,
    val height: String,
    val weight: String,
    val boxId: String,
    val assignedPieces: String,
    val content: List<String>,
    val referenceId: String,
    val note: String,
    val value: String,
    val invValue: String,
    val packing: String,
    val extraService: String,
    val extraTo: String,
    val extraFrom: String,
    val service: String,
    val paymentTerm: String,
    val signature: String
)
