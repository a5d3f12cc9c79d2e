package auth.verifyotp

/** What the OTP view model sends to its screen: LoginState's subclasses. */
typealias VerifyOtpEffect = LoginState
