/*
 * Carries a single AuthRepository reference, fixed once the constructor runs.
 */
package holders;

import app.auth2.AuthRepository;

public final class AuthRepositoryContainer {
    public final AuthRepository service;

    public AuthRepositoryContainer(AuthRepository authRepository) {
        this.service = authRepository;
    }
}
