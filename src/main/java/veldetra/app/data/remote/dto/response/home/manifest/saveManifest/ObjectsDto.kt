/*
 * Gson target for the save-manifest "objects" block; the success and error lists are nullable, but
 * runsheet is not.
 */
package veldetra.app.data.remote.dto.response.home.manifest.saveManifest

import com.google.gson.annotations.SerializedName

data class ObjectsDto(

    @SerializedName("success")
    val success: List<String>?,
    @SerializedName("error")
    val errors: List<String>?,
    @SerializedName("runsheet")
    val runsheet: String

)
