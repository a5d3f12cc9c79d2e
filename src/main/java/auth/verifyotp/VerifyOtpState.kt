/*
 * Screen state made of a loading flag, the latest login answer and an error string.
 */
package auth.verifyotp

import app.ui.base.UiState
import veldetra.app.domain.model.login.LoginStateModel

data class VerifyOtpState(
    val isLoading: Boolean,
    val otp: LoginStateModel,
    val error: String
) : UiState
