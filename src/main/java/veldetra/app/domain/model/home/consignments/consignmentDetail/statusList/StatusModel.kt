/*
 * Describes one status entry; only requireAttachment has a default, so the other six fields must
 * always be passed.
 */
package veldetra.app.domain.model.home.consignments.consignmentDetail.statusList

data class StatusModel(
    val is_final: String,
    val requireAttachment: Boolean = false,
    val persianShort: String,
    val persianNote: String,
    val englishNote: String,
    val code: String,
    val id: String
)
