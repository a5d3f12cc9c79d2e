package veldetra.app.data.remote.repository_impl.home.manifest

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
class FetchManifestRepoImplTest {

    @Test
    fun checkedConsignmentsAreSavedAndTheOthersReported() = runBlocking {
        val client = ProgramClient()
        client.backend.reset()
        client.signIn()
        val repository = FetchManifestRepoImpl(client.api(), client.safeApiCall)

        // (cn, agent, driver, status, current user)
        val ready = (repository.checkCn("VD10000013", "501", "1001", "PU", "1001") as Success).data
        assertTrue(ready.consignmentApproved)
        assertEquals("VD10000013", ready.consignmentNo)
        assertEquals("2E7D32", ready.messageColor)
        val notReady = (repository.checkCn("VD10000001", "501", "1001", "PU", "1001") as Success).data
        assertFalse(notReady.consignmentApproved)

        val saved = (repository.saveManifest(listOf("VD10000013", "VD10000001"), "501", "1001", "PU", "1001", "", "") as Success).data
        assertEquals(listOf("VD10000013"), saved.success)
        assertEquals(listOf("VD10000001"), saved.errors)
        assertEquals("PU", client.backend.store.consignment("VD10000013")!!.get("status").asString)
    }
}
