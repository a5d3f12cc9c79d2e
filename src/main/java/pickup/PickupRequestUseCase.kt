/*
 * Passes the pickup model unchanged to the repository's pickup call inside requestFlow and returns
 * the flow that this builds.
 */
package pickup

import app.usecase.requestFlow
import consignments.PickupRequestRepository
import veldetra.app.domain.model.home.consignments.pickupModel.PickupModel

/** Create the consignment and its pickup: POST /pickup_request. */
class PickupRequestUseCase(val repository: PickupRequestRepository) {
    operator fun invoke(model: PickupModel) = requestFlow { repository.pickupRequest(model) }
}
