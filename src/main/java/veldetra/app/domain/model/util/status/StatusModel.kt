/*
 * Holds one status entry as three String fields: id, code and persianShort.
 */
package veldetra.app.domain.model.util.status

data class StatusModel(
    val id: String,
    val code: String,
    val persianShort: String
)
