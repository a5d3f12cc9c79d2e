/*
 * Wraps one UserJson so the credentials serialize nested under the JSON key user.
 */
package veldetra.app.data.remote.dto.request.login

import veldetra.app.data.remote.util.BaseRequestModel
import com.google.gson.annotations.SerializedName as b_2

data class VerifyUserNamePasswordRequest(
    @b_2("user")
    private val userJson: UserJson
) : BaseRequestModel()
