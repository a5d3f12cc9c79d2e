/*
 * Fetches a sheet by ConsignmentType. GetConsignmentsListUseCase passes ConsignmentsInput.type and
 * forwards whatever Result comes back to its collector.
 */
package consignments

import app.result.Result
import veldetra.app.domain.model.home.consignments.consignmentsList.ConsignmentsListModel
import veldetra.app.domain.model.util.conType.ConsignmentType

/** The driver's sheet of one type (run sheet, pickup, return, NSD) with its time windows. */
interface GetConsignmentsListRepository {
    suspend fun getConsList(pConsignmentsType: ConsignmentType): Result<ConsignmentsListModel>
}
