/*
 * Holds one AuthRepository in a final public field, set at construction.
 */
package holders;

import app.auth2.AuthRepository;

public final class AuthRepositoryCarrier {
    public final AuthRepository service;

    public AuthRepositoryCarrier(AuthRepository authRepository) {
        this.service = authRepository;
    }
}
