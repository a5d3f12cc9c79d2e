package veldetra.app.data.remote.repository_impl.profile

import app.result.Success
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import veldetra.app.data.ProgramClient

@RunWith(RobolectricTestRunner::class)
class ProfileRepositoryImplTest {

    @Test
    fun withdrawingLowersTheBalanceAboveItIsRefused() = runBlocking {
        val client = ProgramClient()
        client.backend.reset()
        client.signIn()
        val profile = ProfileRepositoryImpl(client.api(), client.safeApiCall)

        assertFalse((profile.withdraw("99999999") as Success).data.result)
        assertTrue((profile.withdraw("300000") as Success).data.result)
        assertEquals(1500000L, client.backend.store.user("1001")!!.get("withdrawable").asLong)
    }
}
