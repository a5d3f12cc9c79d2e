/*
 * Wraps the agents array that sits under the user key inside objects.
 */
package veldetra.app.data.remote.dto.response.util.agent

import com.google.gson.annotations.SerializedName as b_2

data class ObjectsDtoModel(
    @b_2(value = "user")  val list : ArrayList<AgentDto>
)
