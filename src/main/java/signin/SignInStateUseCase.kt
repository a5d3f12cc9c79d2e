/*
 * Passes the phone number and OTP code unchanged to verifyOtp inside requestFlow and returns that
 * flow.
 */
package signin

import app.auth2.AuthRepository
import app.usecase.requestFlow

/** Log in with the code sent by SMS: POST /verify_otp. */
class SignInStateUseCase(val repository: AuthRepository) {
    operator fun invoke(phoneNumber: String, otpCode: String) =
        requestFlow { repository.verifyOtp(phoneNumber, otpCode) }
}
