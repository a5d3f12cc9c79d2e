/*
 * Copies a screen state on invoke, putting the stored login model in place of the old one, passing
 * false as the first field and keeping the state's own error. The variant picks the argument's
 * type: 0 for VerifyOtpState, 1 for SplashState, and any other value for LoginUiState.
 */
package auth.verifyotp;

import app.actions.SplashState;
import app.login.LoginUiState;

import veldetra.app.domain.model.login.LoginStateModel;

import kotlin.jvm.functions.Function1;

public final class LoginStateCopier implements Function1 {
    public final int variant;
    public final LoginStateModel loginState;

    public LoginStateCopier(LoginStateModel loginStateModel, int i) {
        this.variant = i;
        this.loginState = loginStateModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must match the variant's type, or the cast throws ClassCastException.
        switch (this.variant) {
            case 0:
                VerifyOtpState verifyOtpState = (VerifyOtpState) obj;
                LoginStateModel loginStateModel = this.loginState;
                return verifyOtpState.copy(false, loginStateModel, verifyOtpState.getError());
            case 1:
                SplashState splashState = (SplashState) obj;
                LoginStateModel loginStateModel2 = this.loginState;
                // SplashState also carries its version code through the copy unchanged.
                return splashState.copy(false, loginStateModel2, splashState.getError(), splashState.getVersionCode());
            default:
                LoginUiState loginUiState = (LoginUiState) obj;
                LoginStateModel loginStateModel3 = this.loginState;
                return loginUiState.copy(false, loginStateModel3, loginUiState.getError());
        }
    }
}
