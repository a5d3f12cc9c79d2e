/*
 * Wraps the state entries that Gson reads from the JSON key "state".
 */
package veldetra.app.data.remote.dto.response.util.states

import com.google.gson.annotations.SerializedName as b_2

data class ObjectsDtoModel(
    @b_2("state")
    val list : ArrayList<StateModelDto>
)
