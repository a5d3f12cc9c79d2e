/*
 * Holds a customer's contact and identity details as strings, each of which defaults to empty.
 */
package veldetra.app.domain.model.home.consignments.consignmentsList

import java.io.Serializable

/**
 * Implements Serializable, so the nested geo field's type must be Serializable too, which Geo is.
 */
data class Customer(
    val address: String = "",
    val email: String = "",
    val fullName: String = "",
    val code: String = "",
    val nationalCode: String = "",
    val postalCode: String = "",

    val geo: Geo = Geo(),
    val mobile: String = "",
    val phone: String = ""
) : Serializable
