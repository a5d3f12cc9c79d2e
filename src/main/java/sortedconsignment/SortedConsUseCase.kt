/*
 * Renumbers the list, clears the sheet type's stored rows and writes the list back, in that order.
 */
package sortedconsignment

import app.consignments.reorder.ConsignmentReorderer
import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel

/** The driver's own order of a sheet, kept in Room's "cons" table. */
class SortedConsUseCase(val repository: ConsignmentReorderer) {

    /** A list the driver reordered: numbered 1..n in its new order and saved for the sheet. */
    suspend operator fun invoke(typeId: Int, cons: List<ConModel>): List<ConModel> {
        // Mutates the passed models in place, so the caller sees the new numbers; three items
        // become 1, 2, 3.
        cons.forEachIndexed { index, con -> con.sortingNumber = index + 1 }
        // Clearing first leaves only this list's rows stored for the type.
        repository.database.timeWindowDao.deleteByType(typeId)
        repository.reorderConsignments(typeId, cons)
        return cons
    }
}
