/*
 * Gson target for the report fetch reply; the objects block is nullable and maps to ReportDto.
 */
package veldetra.app.data.remote.dto.response.home.reports

import com.google.gson.annotations.SerializedName

data class FetchReportResponseDto(

    @SerializedName("result")
    val result: Boolean,
    @SerializedName("message")
    val message: String,
    @SerializedName("objects")
    val reportDto: ReportDto?
)
