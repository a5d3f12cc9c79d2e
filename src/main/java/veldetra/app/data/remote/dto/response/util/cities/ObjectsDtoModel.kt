/*
 * Gson-mapped objects block whose city array becomes the list.
 */
package veldetra.app.data.remote.dto.response.util.cities

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

data class ObjectsDtoModel(
    @SerializedName("city")
    val list: ArrayList<CityModelDto>,
)
