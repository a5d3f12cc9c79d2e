/*
 * Value pair linking a consignment number string to an integer sorting number.
 */
package veldetra.app.domain.model.util.conSorting

data class ConSortingModel(
    val consignmentNumber: String,
    val sortingNumber: Int
)
