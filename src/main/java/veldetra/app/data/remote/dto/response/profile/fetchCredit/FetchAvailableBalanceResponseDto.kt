/*
 * Holds the available-balance reply read from JSON, with both amounts nested in the object under
 * the key "objects".
 */
package veldetra.app.data.remote.dto.response.profile.fetchCredit

import com.google.gson.annotations.SerializedName as b_2

data class FetchAvailableBalanceResponseDto(
    @b_2("result")
    val result: Boolean,
    @b_2("message")
    val message: String,
    @b_2("objects")
    val objects: ObjectDto
)
