/*
 * Maps the caller's arguments onto UpdateStatusRepository.updateStatus by position.
 */
package consignment

import app.usecase.requestFlow
import consignments.UpdateStatusRepository

/**
 * A consignment's new status: POST /update_status. The customer's code is the note (the receiver's
 * name when there is no code), the lines or pictures go as the signature.
 */
class UpdateStatusUseCase(val repository: UpdateStatusRepository) {
    /**
     * Arguments land by position, not by name: receiverName fills defaultNote, lines fills
     * signature, scannedDocuments always gets "", and otp fills note.
     */
    fun createStatusRequest(cn: String, statusCode: String, otp: String, lines: String, receiverName: String) =
        requestFlow { repository.updateStatus(cn, statusCode, receiverName, lines, "", otp) }
}
