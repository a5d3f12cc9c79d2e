/*
 * Holds the customer array found under the JSON key "user".
 */
package veldetra.app.data.remote.dto.response.util.customers

import com.google.gson.annotations.SerializedName

data class ObjectsDtoModel(
    @SerializedName("user")
    val list: ArrayList<CustomerModelDto>
)
