/*
 * Abstract base for login effects, usable wherever a ViewModelEffect is expected.
 */
package auth.verifyotp;

import app.ui.base.ViewModelEffect;

public abstract class LoginState implements ViewModelEffect {
}
