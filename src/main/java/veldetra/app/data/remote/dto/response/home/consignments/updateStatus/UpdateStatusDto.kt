/*
 * Gson model of a status-update reply, where code may be null but message and result may not.
 */
package veldetra.app.data.remote.dto.response.home.consignments.updateStatus

import com.google.gson.annotations.SerializedName as b_2

data class UpdateStatusDto(
    @b_2("code") val code: String?,
    @b_2("message") val message: String,
    @b_2("result") val result: Boolean
)
