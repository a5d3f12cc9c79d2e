/*
 * Wraps a consignments list reply; built with no arguments, it holds an empty Objects and result
 * false.
 */
package veldetra.app.domain.model.home.consignments.consignmentsList

data class ConsignmentsListModel(
    val code: String = "",
    val message: String = "",
    val objects: Objects = Objects(),
    val result: Boolean = false
)
