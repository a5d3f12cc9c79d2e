/*
 * Holds one agent record as read by Gson, each property bound to the JSON key in its annotation;
 * only email is declared nullable.
 */
package veldetra.app.data.remote.dto.response.util.agent

import com.google.gson.annotations.SerializedName as b_2

data class AgentDto(
    @b_2("user_no") val userNo: String,
    @b_2("full_name") val fullName: String,
    @b_2("user_name") val userName: String,
    @b_2("email") val email: String?,
    @b_2(value = "city_name") val cityName: String,
                                @b_2(value = "city_no") val cityNo: String,
)
