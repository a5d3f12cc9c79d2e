/*
 * Checks TokenAuthenticator on ProgramClient's OkHttp stack. An expired session is renewed within
 * the call and no broadcast is sent. A 401 that follows an earlier 401 gets no second renewal.
 */
package app.network.interceptors

import app.result.Success
import app.testing.StandIn
import app.user.info.UserMainInfoSaver
import kotlinx.coroutines.runBlocking
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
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
        // Flags the client's current session as expired in the backend's store, under the store's
        // lock, so the next call with that token is refused.
        synchronized(client.backend.store) { client.backend.store.sessions.getValue(oldToken).expired = true }

        assertTrue(profile.fetchCredit() is Success)
        // The new token may be saved after the call returns, so it is polled for before comparing.
        StandIn.await { client.user.getUserMainInfo().accessToken != oldToken }
        assertNotEquals(oldToken, client.user.getUserMainInfo().accessToken)
        val broadcasts = shadowOf(StandIn.app).broadcastIntents
        assertEquals(0, broadcasts.size)
    }

    @Test
    fun aRequestRefusedAgainWithTheRenewedTokenIsNotRenewedTwice() {
        val client = ProgramClient()
        client.backend.reset()
        client.signIn()
        val authenticator = TokenAuthenticator({ client.auth }, StandIn.app, UserMainInfoSaver(client.userStore))
        val token = client.user.getUserMainInfo().accessToken
        val request = Request.Builder().url(client.retrofit.baseUrl().resolve("fetchDriverCredit")!!).header("auth", token).build()
        fun refused(prior: Response?) =
            Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(401).message("refused").priorResponse(prior).build()

        // A 401 whose priorResponse is itself a 401 is the renewed token refused again. Returning
        // null from authenticate tells OkHttp to stop retrying, and the unchanged stored token
        // shows no renewal was tried.
        assertNull(authenticator.authenticate(null, refused(refused(null))))
        assertEquals(token, client.user.getUserMainInfo().accessToken)
    }
}
