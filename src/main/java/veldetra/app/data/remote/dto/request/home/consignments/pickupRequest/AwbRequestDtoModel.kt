/*
 * Sends a list of strings as a JSON array under the key "package", keeping list order.
 */
package veldetra.app.data.remote.dto.request.home.consignments.pickupRequest

import com.google.gson.annotations.SerializedName as b_2

data class AwbRequestDtoModel(

        @b_2("package")
        val packageList : List<String>

)
