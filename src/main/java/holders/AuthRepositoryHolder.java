/*
 * Keeps one AuthRepository in a public final field set by the constructor.
 */
package holders;

import app.auth2.AuthRepository;

public final class AuthRepositoryHolder {
    public final AuthRepository service;

    public AuthRepositoryHolder(AuthRepository authRepository) {
        this.service = authRepository;
    }
}
