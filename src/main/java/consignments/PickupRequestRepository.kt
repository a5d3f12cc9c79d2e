/*
 * Submits a whole PickupModel in one suspending call and returns the server's PickupResponseModel
 * wrapped in Result.
 */
package consignments

import app.result.Result
import veldetra.app.domain.model.home.consignments.pickupModel.PickupModel
import veldetra.app.domain.model.home.consignments.pickupModel.PickupResponseModel

/** Creates a consignment (sender, receiver, parcel, signature, attachments). */
interface PickupRequestRepository {
    suspend fun pickupRequest(model: PickupModel): Result<PickupResponseModel>
}
