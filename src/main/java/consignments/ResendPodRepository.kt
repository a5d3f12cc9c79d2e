/*
 * Takes the request as a single string, which ResendPodUseCase passes through unchanged.
 */
package consignments

import app.result.Result
import veldetra.app.domain.model.home.consignments.resendPod.ResendPodModel

/** Sends a consignment's proof of delivery again. */
interface ResendPodRepository {
    suspend fun resendPod(resendPodRequestModel: String): Result<ResendPodModel>
}
