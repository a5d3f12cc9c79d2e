/*
 * Builds an error snackbar effect on each invoke from the stored message, description and retry
 * callback. Variant 0 yields the verify-OTP snackbar message, and any other value yields the
 * generic ShowSnackBar.
 */
package auth.verifyotp;

import app.login.ShowSnackBar;
import app.snackbar.SnackBarType;

import kotlin.jvm.functions.Function0;

public final class ErrorStateFactory implements Function0 {
    public final int variant;
    public final String message;
    public final String description;
    public final Function0 retry;

    public ErrorStateFactory(String message, String description, Function0 retry, int i) {
        this.variant = i;
        this.message = message;
        this.description = description;
        this.retry = retry;
    }

    @Override
    public final Object invoke() {
        // Only 0 is matched, so every other int, negatives included, falls through to
        // ShowSnackBar.
        switch (this.variant) {
            case 0:
                return new ShowVerifyOtpSnackBarMessage(this.message, SnackBarType.Error, this.description, this.retry);
            default:
                return new ShowSnackBar(this.message, SnackBarType.Error, this.description, this.retry);
        }
    }
}
