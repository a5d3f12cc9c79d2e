/*
 * Describes a customer's identity, contact details and address, with optional coordinates.
 */
package veldetra.app.domain.model.home.consignments.pickupModel

/**
 * Only geo may be left out; it then defaults to null, while every other field must be supplied.
 */
data class CustomerModel(
    val userNo: String,
    val fullName: String,
    val nationalCode: String,
    val companyName: String,
    val telephone: String,
    val email: String,
    val mobile: String,
    val address: String,
    val cityNo: String,
    val postCode: String,
    val geo: Geo? = null
)
