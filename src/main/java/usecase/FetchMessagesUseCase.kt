/*
 * Wraps the repository's fetchMessages call in requestFlow and returns that flow.
 */
package usecase

import app.banking.BankService
import app.usecase.requestFlow

/** The driver's messages: POST /fetchMessages. */
class FetchMessagesUseCase(val repository: BankService) {
    operator fun invoke() = requestFlow { repository.fetchMessages() }
}
