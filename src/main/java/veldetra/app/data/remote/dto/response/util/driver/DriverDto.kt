/*
 * Gson model of one driver record that maps snake_case JSON keys onto fields; only email is
 * nullable.
 */
package veldetra.app.data.remote.dto.response.util.driver

import com.google.gson.annotations.SerializedName as b_2

data class DriverDto(
    @b_2("user_no")
    val userNo: String,
    @b_2("full_name")
    val fullName: String,
    @b_2("user_name")
    val userName: String,
    @b_2("email")
    val email: String?,
    @b_2("status")
    val status: String

)
