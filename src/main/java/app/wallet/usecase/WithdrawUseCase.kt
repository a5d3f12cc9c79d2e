/*
 * Turns a withdraw amount, passed on as given, into a Flow that emits Loading and then the bank
 * service's result.
 */
package app.wallet.usecase

import app.banking.BankService
import app.usecase.requestFlow

/** A settlement (withdraw) request: POST /requestForSettleDriver. */
class WithdrawUseCase(val repository: BankService) {
    operator fun invoke(amount: String) = requestFlow { repository.withdraw(amount) }
}
