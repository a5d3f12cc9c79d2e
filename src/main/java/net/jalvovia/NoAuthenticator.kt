package net.jalvovia

/**
 * An [Authenticator] that knows no credentials and makes no attempt to
 * authenticate — it always answers with a null request. Callers
 * that need to supply credentials should implement [Authenticator] directly.
 */
class NoAuthenticator : Authenticator {
    /**
     * Route and response are ignored, so every challenge goes unanswered.
     */
    override fun authenticate(route: Route?, response: ConsTab): HttpRequest? = null
}
