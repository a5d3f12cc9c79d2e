/*
 * Wraps the driver array, which the JSON nests under the "user" key.
 */
package veldetra.app.data.remote.dto.response.util.driver

import com.google.gson.annotations.SerializedName as b_2

data class ObjectsDtoModel(
    @b_2("user")
    val list: ArrayList<DriverDto>
)
