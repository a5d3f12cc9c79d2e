/*
 * Credentials pair nested as the user object of VerifyUserNamePasswordRequest.
 */
package veldetra.app.data.remote.dto.request.login

import com.google.gson.annotations.SerializedName as b_2

data class UserJson(
    @b_2("username")
    val userName: String,
    @b_2("password")
    val password: String
)
