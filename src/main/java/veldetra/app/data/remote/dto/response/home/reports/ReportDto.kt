/*
 * Gson target for report counts; total, ontime, return and delay all arrive as strings.
 */
package veldetra.app.data.remote.dto.response.home.reports

import com.google.gson.annotations.SerializedName

data class ReportDto(

    @SerializedName("total")
    val total: String,
    @SerializedName("ontime")
    val onTime: String,
    @SerializedName("return")
    val returned: String,
    @SerializedName("delay")
    val delay: String,

)
