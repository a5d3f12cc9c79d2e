/*
 * Checks that each kind of failed call reaches the caller as its ErrorResult reason, using a
 * signed-in ProgramClient and fetchStates over /get_state. Each failNext or delayNext covers only
 * the next request to that path, because the backend removes the fault when it serves it. So every
 * reason() call meets exactly one queued fault.
 */
package veldetra.app.data.remote.repository_impl.util.network

import app.result.ErrorResult
import app.result.ForbiddenFailure
import app.result.InvalidResponseFailure
import app.result.ServerErrorFailure
import app.result.Success
import app.result.TimeoutFailure
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import veldetra.app.data.ProgramClient
import veldetra.app.data.remote.repository_impl.util.infrastructureData.FetchRemoteInfrastructureDataRepositoryImpl

@RunWith(RobolectricTestRunner::class)
class SafeApiCallTest {

    @Test
    fun failuresComeBackAsTheirReasons() = runBlocking {
        val client = ProgramClient()
        client.backend.reset()
        // /get_state is not an open route, so without a session the backend would answer 401 and
        // the first Success check would fail.
        client.signIn()
        val repository = FetchRemoteInfrastructureDataRepositoryImpl(client.api(), client.safeApiCall)
        suspend fun reason() = (repository.fetchStates() as ErrorResult).error

        assertTrue(repository.fetchStates() is Success)
        client.backend.failNext("/get_state", 403, "{\"message\":\"account blocked\"}")
        assertEquals("account blocked", (reason() as ForbiddenFailure).message)
        client.backend.failNext("/get_state", 503)
        assertEquals(ServerErrorFailure, reason())
        client.backend.failNext("/get_state", 200, "{")
        assertEquals(InvalidResponseFailure, reason())
        // Past the client's 7 s call timeout.
        client.backend.delayNext("/get_state", 8_000)
        assertEquals(TimeoutFailure, reason())
    }
}
