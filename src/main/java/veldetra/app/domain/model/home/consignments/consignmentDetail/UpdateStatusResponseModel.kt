/*
 * Holds the reply to a status update; every field has a default, so a caller may omit any of them.
 */
package veldetra.app.domain.model.home.consignments.consignmentDetail

data class UpdateStatusResponseModel(
    val code: String? = "",
    val message: String = "",
    val result: Boolean = false,
    val errorCons: List<String> = listOf()
)
