/*
 * Wraps the service entries that Gson reads from the JSON key "method".
 */
package veldetra.app.data.remote.dto.response.util.services

import com.google.gson.annotations.SerializedName as b_2

data class ObjectsDtoModel(
    @b_2("method")
    val list: ArrayList<ServiceModelDto>
)
