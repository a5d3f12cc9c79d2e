/*
 * Holds one consignee's contact and address details; code, address, city and cityName are
 * required, and every other field may be null.
 */
package veldetra.app.domain.model.home.consignments.consignee

data class ConsigneeModel(
    val code: String,
    val company: String?,
    val contact: String?,
    val address: String,
    val telephone: String?,
    val email: String?,
    val postcode: String?,
    val mobile: String?,
    val city: String,
    val cityName: String,
    val region: String?
)
