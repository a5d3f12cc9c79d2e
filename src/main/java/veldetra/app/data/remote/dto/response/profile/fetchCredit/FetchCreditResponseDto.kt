/*
 * Holds the credit reply read from JSON; it reuses the same nested ObjectDto as the
 * available-balance reply.
 */
package veldetra.app.data.remote.dto.response.profile.fetchCredit

import com.google.gson.annotations.SerializedName as b_2

data class FetchCreditResponseDto(
    @b_2("result")
    val result: Boolean,
    @b_2("message")
    val message: String,
    @b_2("objects")
    val objects: ObjectDto
)
