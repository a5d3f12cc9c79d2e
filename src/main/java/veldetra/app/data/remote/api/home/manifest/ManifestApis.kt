/*
 * Declares the Retrofit endpoints for manifest work: checking a CN, loading expected data and
 * saving a status update for several items in one call. Each call is a suspend POST that sends its
 * request DTO as the input query parameter and returns a parsed response DTO.
 */
package veldetra.app.data.remote.api.home.manifest

import veldetra.app.data.remote.dto.request.home.manifest.CheckCnRequestDto
import veldetra.app.data.remote.dto.request.home.manifest.FetchExpectedDataRequest
import veldetra.app.data.remote.dto.request.home.manifest.saveManifest.SaveManifestRequestDto
import veldetra.app.data.remote.dto.response.home.manifest.checkCn.CheckCnResponseDto
import veldetra.app.data.remote.dto.response.home.manifest.expectedData.FetchExpectedDataResponseDto
import veldetra.app.data.remote.dto.response.home.manifest.saveManifest.SaveManifestResponseDto
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query

interface ManifestApis {

    @POST("/check_cn")
    suspend fun checkCn(@Query(value = "input") request: CheckCnRequestDto)
            : CheckCnResponseDto

    @POST("/load_expected_data")
    suspend fun fetchExpectedData(@Query(value = "input") request: FetchExpectedDataRequest)
            : FetchExpectedDataResponseDto

    /**
     * Form encoding makes signature and scanned_documents body fields, and callers that leave them
     * out send empty strings.
     */
    @FormUrlEncoded
    @POST("/update_status_multi")
    suspend fun saveManifest(
        @Query(value = "input") request: SaveManifestRequestDto,
        @Field(value = "signature") signature: String = "",
        @Field(value = "scanned_documents") scannedDocuments: String = "",
    ): SaveManifestResponseDto

}
