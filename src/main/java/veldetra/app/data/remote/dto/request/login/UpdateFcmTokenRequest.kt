package veldetra.app.data.remote.dto.request.login

import veldetra.app.data.remote.util.BaseRequestModel
import com.google.gson.annotations.SerializedName as b_2

/**
 * Pairs a user number with a token; the token may be null.
 */
data class UpdateFcmTokenRequest(
    @b_2("user_no")
    val userNo: String,
    @b_2("token")
    val token: String?,
) : BaseRequestModel()
