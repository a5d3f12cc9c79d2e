/*
 * Describes one status entry as Gson reads it, where only the two note fields may be null.
 */
package veldetra.app.data.remote.dto.response.home.consignments.fetchStatusList

import com.google.gson.annotations.SerializedName

/**
 * If an entry fails to parse, TolerantStatusListDeserializer skips it and keeps the rest of the
 * list.
 */
data class StatusDto(
    @SerializedName("is_final") val is_final:String,
    @SerializedName("persian_short") val persianShort: String,
    @SerializedName("persian_note") val persianNote: String?,
    @SerializedName("english_note") val englishNote: String?,
    @SerializedName("code") val code:String,
    @SerializedName("id")val id:String,
    @SerializedName("attach_required") val requireAttach:Boolean
)
