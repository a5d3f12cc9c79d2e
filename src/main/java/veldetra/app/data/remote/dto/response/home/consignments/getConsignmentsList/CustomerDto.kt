/*
 * Gson model of a customer record; its keys mix capitalised and lower-case names, and they must
 * match exactly.
 */
package veldetra.app.data.remote.dto.response.home.consignments.getConsignmentsList

import com.google.gson.annotations.SerializedName as b_2

/**
 * All text fields are nullable, but geo is not.
 */
data class CustomerDto(
    @b_2("Address")
    val address: String?,
    @b_2("Email")
    val email: String?,
    @b_2("FullName")
    val fullName: String?,
    @b_2("code")
    val code: String?,
    @b_2("nationalCode")
    val nationalCode: String?,
    @b_2("postalCode")
    val postalCode: String?,
    @b_2("GEO")
    val geo: GeoDto,
    @b_2("Mobile")
    val mobile: String?,
    @b_2("Phone")
    val phone: String?
)
