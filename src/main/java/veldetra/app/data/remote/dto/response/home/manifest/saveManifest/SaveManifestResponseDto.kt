/*
 * Gson target for the save-manifest reply: a result flag, a message and the nested objects block.
 */
package veldetra.app.data.remote.dto.response.home.manifest.saveManifest

import com.google.gson.annotations.SerializedName

data class SaveManifestResponseDto(

    @SerializedName("result")
    val result: Boolean,
    @SerializedName("message")
    val message: String,
    @SerializedName("objects")
    val objectsDto: ObjectsDto

)
