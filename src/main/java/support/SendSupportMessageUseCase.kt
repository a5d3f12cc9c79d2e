/*
 * Passes subject and message text unchanged to the repository inside requestFlow and returns that
 * flow.
 */
package support

import app.banking.BankService
import app.usecase.requestFlow

/** A message to customer support: POST /sendSupportMessage. */
class SendSupportMessageUseCase(val repository: BankService) {
    operator fun invoke(subject: String, message: String) =
        requestFlow { repository.sendSupportMessage(subject, message) }
}
