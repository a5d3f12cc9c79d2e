package auth.verifyotp;

import app.actions.SplashState;
import app.login.LoginUiState;

import veldetra.app.domain.model.login.LoginStateModel;

import kotlin.jvm.functions.Function1;

/**
 * Copies the given state with this loginState and false as the boolean argument. Variant 0 expects
 * a VerifyOtpState, 1 a SplashState, and any other value a LoginUiState. A mismatched input throws
 * ClassCastException.
 */
public final class LoginStateCopier implements Function1 {
    public final int variant;
    public final LoginStateModel loginState;

    public LoginStateCopier(LoginStateModel loginStateModel, int i) {
        this.variant = i;
        this.loginState = loginStateModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                VerifyOtpState verifyOtpState = (VerifyOtpState) obj;
                LoginStateModel loginStateModel = this.loginState;
                return VerifyOtpState.copy(verifyOtpState, false, loginStateModel, 4);
            case 1:
                SplashState splashState = (SplashState) obj;
                LoginStateModel loginStateModel2 = this.loginState;
                return SplashState.copy(splashState, false, loginStateModel2, 12);
            default:
                LoginUiState loginUiState = (LoginUiState) obj;
                LoginStateModel loginStateModel3 = this.loginState;
                return LoginUiState.copy(loginUiState, false, loginStateModel3, 4);
        }
    }
}
