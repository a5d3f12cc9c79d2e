/*
 * Describes the box list reply: a result flag, a message, and a nullable array of boxes under
 * objects.
 */
package veldetra.app.data.remote.dto.response.util.boxSize

import com.google.gson.annotations.SerializedName as b_2

data class FetchBoxesResponseDto(
    @b_2("result") val result: Boolean,
    @b_2("message") val message: String,
    @b_2("objects") val boxesDtoList: ArrayList<BoxDto>?
)
