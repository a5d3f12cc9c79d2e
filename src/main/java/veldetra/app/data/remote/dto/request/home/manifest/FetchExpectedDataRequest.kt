/*
 * Request body that gives an agent and a status, optionally narrowed by a sender code.
 */
package veldetra.app.data.remote.dto.request.home.manifest

import veldetra.app.data.remote.util.BaseRequestModel

import com.google.gson.annotations.SerializedName as b_2

/**
 * senderCode defaults to null, so callers may leave it out.
 */
data class FetchExpectedDataRequest(
    @b_2("agent")
    val agent: String,
    @b_2("status")
    val status: String,
    @b_2("sender_code")
    val senderCode: String? = null,
): BaseRequestModel()
