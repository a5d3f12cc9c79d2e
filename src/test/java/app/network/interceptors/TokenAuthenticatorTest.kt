/*
 * Checks that a request made with an expired session still succeeds and leaves a new access token
 * stored. The session is marked expired on the backend under the store's lock, fetchCredit is
 * called, and the test waits for the stored token to change. No broadcast intent may be sent on
 * the application during this.
 */
package app.network.interceptors

import app.result.Success
import app.testing.StandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import veldetra.app.data.ProgramClient
import veldetra.app.data.remote.repository_impl.profile.ProfileRepositoryImpl

@RunWith(RobolectricTestRunner::class)
class TokenAuthenticatorTest {

    @Test
    fun anExpiredSessionIsRenewedWithoutLoggingOut() = runBlocking {
        val client = ProgramClient()
        client.backend.reset()
        client.signIn()
        val profile = ProfileRepositoryImpl(client.api(), client.safeApiCall)
        val oldToken = client.user.getUserMainInfo().accessToken
        synchronized(client.backend.store) { client.backend.store.sessions.getValue(oldToken).expired = true }

        assertTrue(profile.fetchCredit() is Success)
        StandIn.await { client.user.getUserMainInfo().accessToken != oldToken }
        assertNotEquals(oldToken, client.user.getUserMainInfo().accessToken)
        val broadcasts = shadowOf(StandIn.app).broadcastIntents
        // Any broadcast fails the test, whatever its action.
        assertEquals(0, broadcasts.size)
    }
}
