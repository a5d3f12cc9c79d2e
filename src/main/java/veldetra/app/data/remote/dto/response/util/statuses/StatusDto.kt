/*
 * Raw status record as parsed by Gson; every field, including is_final, is read as a string.
 */
package veldetra.app.data.remote.dto.response.util.statuses

import com.google.gson.annotations.SerializedName

/**
 * A record that fails to parse is skipped by TolerantStatusListDeserializer, so the other records
 * in the response are kept.
 */
data class StatusDto(
    @SerializedName("id") val id: String,
    @SerializedName("code") val code: String,
    @SerializedName("english_note") val englishNote: String,
    @SerializedName("persian_note") val persianNote: String,
    @SerializedName("persian_short") val persianShort: String,
    @SerializedName("is_final") val isFinal: String
)
