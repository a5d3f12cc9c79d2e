/*
 * Carries the current password, the new password and its confirmation, each sent under a
 * same-named JSON key.
 */
package veldetra.app.data.remote.dto.request.profile.changePassword

import veldetra.app.data.remote.util.BaseRequestModel
import com.google.gson.annotations.SerializedName as b_2

data class ChangePasswordRequestDto(
    @b_2("currentPassword")
    val currentPassword: String,
    @b_2("password")
    val password: String,
    @b_2("confirmPassword")
    val confirmPassword: String
) : BaseRequestModel()
