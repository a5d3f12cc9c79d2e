/*
 * Wraps a single consignment number, which Gson writes under consignment_no.
 */
package veldetra.app.data.remote.dto.request.home.manifest.saveManifest

import com.google.gson.annotations.SerializedName as b_2

/**
 * Unlike the other request types, it does not extend BaseRequestModel.
 */
data class ConsignmentDto(

    @b_2("consignment_no")
    val consignment: String

    )
