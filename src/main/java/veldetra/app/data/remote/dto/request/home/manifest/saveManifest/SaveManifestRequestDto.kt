/*
 * Top-level body for saving a manifest, in which Gson nests the whole Order object under the order
 * key.
 */
package veldetra.app.data.remote.dto.request.home.manifest.saveManifest

import veldetra.app.data.remote.util.BaseRequestModel

import com.google.gson.annotations.SerializedName as b_2

data class SaveManifestRequestDto(

    @b_2("order")
    val order: Order

    ): BaseRequestModel()
