/*
 * Carries one party of a pickup request as JSON, used for both sender and receiver, with Gson
 * taking each key from the b_2 annotation rather than the property name.
 */
package veldetra.app.data.remote.dto.request.home.consignments.pickupRequest

import veldetra.app.data.remote.util.BaseRequestModel
import com.google.gson.annotations.SerializedName as b_2

/**
 * Only geo may be null; every other field is a non-null String, and several keys differ from the
 * names, such as userNo under code and fullName under person.
 */
data class CustomerRequestDto(
    @b_2("code")
    val userNo: String,
    @b_2("person")
    val fullName: String,
    @b_2("national_code")
    val nationalCode: String,
    @b_2("company_name")
    val companyName: String,
    @b_2("telephone")
    val telephone: String,
    @b_2("email")
    val email: String,
    @b_2("mobile")
    val mobile: String,
    @b_2("address")
    val address: String,
    @b_2("city_no")
    val cityNo: String,
    @b_2("postcode")
    val postCode: String,
    @b_2("GEO")
    val geo: GeoDto?

    ) : BaseRequestModel()
