/*
 * Stores a single AuthRepository, assigned once and never reassigned afterwards.
 */
package holders;

import app.auth2.AuthRepository;

public final class AuthRepositoryReference {
    public final AuthRepository service;

    public AuthRepositoryReference(AuthRepository authRepository) {
        this.service = authRepository;
    }
}
