/*
 * Reports one consignmentNo's approval flag and package list, plus a message and its colour
 * string.
 */
package veldetra.app.domain.model.home.manifest

data class CheckCnModel(
    val consignmentNo: String,
    val consignmentApproved: Boolean,
    val packageList: List<String>,
    val message: String,
    val messageColor: String
)
