/*
 * Customer record that Gson fills from snake_case JSON keys. Six contact fields are nullable: full
 * name, company, telephone, email, mobile and address. User number, user name, city and region
 * numbers and payment method are declared non-null.
 */
package veldetra.app.data.remote.dto.response.util.customers

import com.google.gson.annotations.SerializedName

data class CustomerModelDto(
    @SerializedName("user_no")
    val userNo: String,
    @SerializedName("user_name")
    val userName: String,
    @SerializedName("full_name")
    val fullName: String?,
    @SerializedName("company_name")
    val companyName: String?,
    @SerializedName("telephone")
    val telephone: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("mobile")
    val mobile: String?,
    @SerializedName("address")
    val address: String?,
    @SerializedName("city_no")
    val cityNo: String,
    @SerializedName("region_no")
    val regionNo: String,
    @SerializedName("payment_method")
    val paymentMethod: String
)
