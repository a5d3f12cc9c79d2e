/*
 * Describes the agent list reply: a result flag, a message, and agents nested under the objects
 * key.
 */
package veldetra.app.data.remote.dto.response.util.agent

import com.google.gson.annotations.SerializedName as b_2

data class FetchAgentsResponseDto(
    @b_2("result") val result: Boolean,
    @b_2("message") val message: String,
    @b_2(value = "objects") val agentsDtoList: ObjectsDtoModel?
)
