/*
 * Gson model of the expected-data reply, wrapping a result flag, a message and a nested cn list.
 */
package veldetra.app.data.remote.dto.response.home.manifest.expectedData

import com.google.gson.annotations.SerializedName as b_2

data class FetchExpectedDataResponseDto(
    @b_2("result") val result: Boolean,
    @b_2("message") val message: String,
    @b_2("objects") val objects: ObjectsDto
)
