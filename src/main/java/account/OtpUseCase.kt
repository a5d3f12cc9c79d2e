/*
 * Each invoke builds a requestFlow around the repository's code request for the given phone
 * number.
 */
package account

import app.auth2.AuthRepository
import app.usecase.requestFlow

/** Ask for a log-in code: POST /send_otp with the phone number. */
class OtpUseCase(val repository: AuthRepository) {
    operator fun invoke(phoneNumber: String) = requestFlow { repository.getOtp(phoneNumber) }
}
