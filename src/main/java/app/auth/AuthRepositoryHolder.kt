/*
 * Wraps an AuthRepository in a holder that exposes it as a read-only property.
 */
package app.auth

import app.auth2.AuthRepository

class AuthRepositoryHolder(val authRepository: AuthRepository)
