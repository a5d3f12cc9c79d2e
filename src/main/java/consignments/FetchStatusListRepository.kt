/*
 * One suspending call keyed by a shipment code; FetchStatusListUseCase passes its group string
 * here.
 */
package consignments

import app.result.Result
import veldetra.app.domain.model.home.consignments.consignmentDetail.statusList.FetchStatusListResponseModel

/** The statuses (and failure reasons) a consignment can be given. */
interface FetchStatusListRepository {
    suspend fun fetchStatusList(shipmentCode: String): Result<FetchStatusListResponseModel>
}
