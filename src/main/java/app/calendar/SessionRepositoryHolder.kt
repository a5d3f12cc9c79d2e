/*
 * Lazily fetches the session repository from the default FirebaseApp's components and refreshes it
 * when a session exists; any exception is swallowed, and a failed lookup is retried on the next
 * call.
 */
package app.calendar

import app.session.info.SessionRepository
import app.session.info.SessionRepositoryProvider
import com.google.firebase.FirebaseApp

lateinit var sharedSessionRepository: SessionRepository

fun refreshSession() {
    try {
        if (!::sharedSessionRepository.isInitialized) {
            val app = FirebaseApp.getInstance()
            val provider = app.get(SessionRepositoryProvider::class.java)
            sharedSessionRepository = provider.sessionRepository
        }

        if (sharedSessionRepository.hasSession) {
            sharedSessionRepository.refresh()
            return
        }
    } catch (e: Exception) {
    }
}
