/*
 * Forwards its single string argument unchanged to ResendPodRepository.resendPod inside
 * requestFlow.
 */
package consignment

import app.usecase.requestFlow
import consignments.ResendPodRepository

/** Send the proof of delivery again: POST /resendPOD. */
class ResendPodUseCase(val repository: ResendPodRepository) {
    operator fun invoke(request: String) = requestFlow { repository.resendPod(request) }
}
