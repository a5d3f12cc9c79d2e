/*
 * Wraps one AuthRepository in a final field fixed at construction.
 */
package holders;

import app.auth2.AuthRepository;

public final class AuthRepositoryWrapper {
    public final AuthRepository service;

    public AuthRepositoryWrapper(AuthRepository authRepository) {
        this.service = authRepository;
    }
}
