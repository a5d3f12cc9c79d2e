/*
 * Event carrying the entered code and the phone number to verify.
 */
package auth.verifyotp

import app.ui.base.ViewModelEvent

data class SubmitOtpCode(val otp: String, val phoneNumber: String) : ViewModelEvent
