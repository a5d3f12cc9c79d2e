/*
 * Lists several consignment numbers with the user, agent, status and driver for them, and is
 * nested inside SaveManifestRequestDto.
 */
package veldetra.app.data.remote.dto.request.home.manifest.saveManifest

import veldetra.app.data.remote.util.BaseRequestModel

import com.google.gson.annotations.SerializedName as b_2

/**
 * The agent property is sent under the key agent_no, not agent as in CheckCnRequestDto.
 */
data class Order(

    @b_2("consignment_no")
    val consignmentNo: List<String>,
    @b_2("current_user")
    val currentUser: String,
    @b_2("agent_no")
    val agent: String,
    @b_2("status")
    val status : String,
    @b_2("driver")
    val driver: String

    ): BaseRequestModel()
