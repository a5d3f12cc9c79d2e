/*
 * Request body that pairs one consignment number with the user, agent, driver and status.
 */
package veldetra.app.data.remote.dto.request.home.manifest

import veldetra.app.data.remote.util.BaseRequestModel

import com.google.gson.annotations.SerializedName as b_2

/**
 * Gson writes currentUser under the key current_user, and the other keys match the property names.
 */
data class CheckCnRequestDto(
    @b_2("cn")
    val cn: String,
    @b_2("current_user")
    val currentUser: String,
    @b_2("agent")
    val agent: String,
    @b_2("driver")
    val driver: String,
    @b_2("status")
    val status: String,

): BaseRequestModel()
