/*
 * Holds the two whole-number amounts nested under "objects" in both the credit and the
 * available-balance replies.
 */
package veldetra.app.data.remote.dto.response.profile.fetchCredit

import com.google.gson.annotations.SerializedName as b_2

data class ObjectDto(
    @b_2("amount")
    val amount: Long,
    @b_2("minimumAmount")
    val minimumAmount: Long
)
