package veldetra.app.data.remote.repository_impl.home.consignments

import app.result.Success
import app.testing.StandIn
import buildconfig.BuildConfigProviderImpl
import kotlinx.coroutines.runBlocking
import app.location.LocationTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import util.FetchLocationUseCase
import veldetra.app.data.ProgramClient
import veldetra.app.data.remote.repository_impl.util.location.FetchGpsLocationRepositoryImpl

@RunWith(RobolectricTestRunner::class)
class UpdateStatusRepositoryImplTest {

    @Test
    fun aStatusUpdateChangesTheConsignmentWithCodeAndSignature() = runBlocking {
        val client = ProgramClient()
        client.backend.reset()
        client.signIn()
        val repository = UpdateStatusRepositoryImpl(
            client.api(), client.user,
            FetchLocationUseCase(FetchGpsLocationRepositoryImpl(lazy { LocationTracker(StandIn.app) })),
            BuildConfigProviderImpl(), client.safeApiCall
        )

        // Delivered needs a signature or a picture: without both the server refuses it.
        val refused = repository.updateStatus("VD10000001", "DL", "Delivered", "", "", "4321") as Success
        assertFalse(refused.data.result)
        val done = repository.updateStatus("VD10000001", "DL", "Delivered", "c2lnbmF0dXJl", "", "") as Success
        assertTrue(done.data.result)
        assertEquals("DL", client.backend.store.consignment("VD10000001")!!.get("status").asString)
        // An empty note sends the default one as the order's code.
        assertEquals("Delivered", client.backend.store.statusHistory("VD10000001").last().get("note").asString)
    }
}
