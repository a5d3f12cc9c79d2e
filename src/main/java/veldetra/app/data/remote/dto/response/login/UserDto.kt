/*
 * Gson fills this from the user JSON object, binding each property to the key in its annotation;
 * the keys are mostly snake_case, but profilePic keeps its camelCase key. Only mobile and
 * nationalCode are declared nullable, and toUserModel turns their nulls into empty strings.
 */
package veldetra.app.data.remote.dto.response.login

import com.google.gson.annotations.SerializedName as b_2

data class UserDto(
    @b_2("city_name")
    val cityName: String,
    @b_2("city_no")
    val cityNo: String,
    @b_2("full_name")
    val fullName: String,
    @b_2("last_login")
    val lastLogin: String,
    @b_2("region_name")
    val regionName: String,
    @b_2("region_no")
    val regionNo: String,
    @b_2("status")
    val status: String,
    @b_2("token")
    val token: String,
    @b_2("user_code")
    val userCode: String,
    @b_2("user_name")
    val userName: String,
    @b_2("user_no")
    val userNo: String,
    @b_2("access_level")
    val accessLevel: String,
    @b_2("mobile")
    val mobile: String?,
    @b_2("national_code")
    val nationalCode: String?,
    @b_2("agent_no")
    val agentNo: String,
    @b_2("profilePic")
    val profilePic: String,
)
