/*
 * Turns the stored login model's message into a snackbar effect on each invoke, with no
 * description and no retry action. Variant 0 gives a success verify-OTP message, 1 gives an error
 * verify-OTP message, and any other value gives an error ShowSnackBar.
 */
package auth.verifyotp;

import app.login.ShowSnackBar;
import app.snackbar.SnackBarType;

import veldetra.app.domain.model.login.LoginStateModel;

import kotlin.jvm.functions.Function0;

public final class LoginStateFactory implements Function0 {
    public final int variant;
    public final LoginStateModel loginState;

    public LoginStateFactory(LoginStateModel loginStateModel, int i) {
        this.variant = i;
        this.loginState = loginStateModel;
    }

    @Override
    public final Object invoke() {
        // getMessage is called on every invoke, not at construction, so each effect uses the
        // model's message at that moment.
        switch (this.variant) {
            case 0:
                LoginStateModel loginStateModel = this.loginState;
                return new ShowVerifyOtpSnackBarMessage(loginStateModel.getMessage(), SnackBarType.Success, null, null);
            case 1:
                LoginStateModel loginStateModel2 = this.loginState;
                return new ShowVerifyOtpSnackBarMessage(loginStateModel2.getMessage(), SnackBarType.Error, null, null);
            default:
                LoginStateModel loginStateModel3 = this.loginState;
                return new ShowSnackBar(loginStateModel3.getMessage(), SnackBarType.Error, null, null);
        }
    }
}
