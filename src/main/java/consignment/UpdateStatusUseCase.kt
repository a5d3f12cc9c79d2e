package consignment

import app.usecase.requestFlow
import consignments.UpdateStatusRepository

/**
 * A consignment's new status: POST /update_status. The code (customer OTP) is the default note,
 * the lines or pictures go as the signature, the receiver's name as the note.
 */
class UpdateStatusUseCase(val repository: UpdateStatusRepository) {
    fun createStatusRequest(cn: String, statusCode: String, otp: String, lines: String, receiverName: String) =
        requestFlow { repository.updateStatus(cn, statusCode, otp, lines, "", receiverName) }
}
