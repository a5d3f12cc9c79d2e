/*
 * One service entry with the "no" and "name" strings that Gson reads.
 */
package veldetra.app.data.remote.dto.response.util.services

import com.google.gson.annotations.SerializedName as b_2

data class ServiceModelDto(
    @b_2("no")
    val no : String,
    @b_2("name")
    val name : String
)
