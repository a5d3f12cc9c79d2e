package login

/**
 * The preferred-language use case under the name DI's provider 0 gives it (ComponentProvider case
 * 0 builds it from the preferred-language repository, which it does not keep); nothing reads it.
 */
class LoginViewModel
