package auth.verifyotp;

import app.ui.base.BaseUiState;

/**
 * Base of the login states; it adds nothing beyond BaseUiState.
 */
public abstract class LoginState implements BaseUiState {
}
