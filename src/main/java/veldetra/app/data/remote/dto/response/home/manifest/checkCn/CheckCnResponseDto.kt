/*
 * Gson model of a consignment check reply: a success flag, a message and a nested objects block.
 */
package veldetra.app.data.remote.dto.response.home.manifest.checkCn

import com.google.gson.annotations.SerializedName as b_2

data class CheckCnResponseDto(
    @b_2("result") val result: Boolean,
    @b_2("message") val message: String,
    @b_2("objects") val objects: ObjectsDto
)
