/*
 * Declares the status update call. UpdateStatusUseCase fills it by position, so the parameter
 * order here must stay in step with that call site.
 */
package consignments

import app.result.Result
import veldetra.app.domain.model.home.consignments.consignmentDetail.UpdateStatusResponseModel

/**
 * Gives a consignment a new status with the driver's location. [note] (or [defaultNote] when empty)
 * travels as the order's "signature" (the customer's code); [signature] and [scannedDocuments] are
 * the Base64 form fields.
 */
interface UpdateStatusRepository {
    suspend fun updateStatus(
        cRef: String,
        statusCode: String,
        defaultNote: String,
        signature: String,
        scannedDocuments: String,
        note: String,
    ): Result<UpdateStatusResponseModel>
}
