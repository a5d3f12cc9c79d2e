/*
 * Holds the screen state: a loading flag, the last OTP response, and error text, where empty means
 * no error.
 */
package app.login.phone

import veldetra.app.domain.model.login.GetOtpModel

data class PhoneNumberEntryState(val isLoading: Boolean, val otp: GetOtpModel?, val error: String) : ViewModelState {

    override fun toString(): String {
        return "State(isLoading=$isLoading, otp=$otp, error=$error)"
    }
}
