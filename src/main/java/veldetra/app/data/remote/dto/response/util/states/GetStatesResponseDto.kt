/*
 * Gson fills this from a states reply: a result flag, a message, and the "objects" wrapper that
 * holds the list.
 */
package veldetra.app.data.remote.dto.response.util.states

import com.google.gson.annotations.SerializedName as b_2

data class GetStatesResponseDto(
    @b_2("result")
    val result : Boolean,
    @b_2("message")
    val message : String,
    @b_2("objects")
    val stateList: ObjectsDtoModel
)
