/*
 * Request payload sending a single string under the Gson key file.
 */
package veldetra.app.data.remote.dto.request.profile.uploadPic

import veldetra.app.data.remote.util.BaseRequestModel
import com.google.gson.annotations.SerializedName

data class UploadPicRequestModel (
    @SerializedName("file")
    val file: String
) : BaseRequestModel()
