package consignments

import app.result.Result
import veldetra.app.domain.model.home.consignments.consignmentDetail.UpdateStatusResponseModel

/**
 * Gives a consignment a new status, with the customer's code or signature, scanned documents and
 * the driver's location.
 */
interface UpdateStatusRepository {
    suspend fun updateStatus(
        cRef: String,
        statusCode: String,
        defaultNote: String,
        authorization: String,
        deviceId: String,
        note: String,
    ): Result<UpdateStatusResponseModel>
}
