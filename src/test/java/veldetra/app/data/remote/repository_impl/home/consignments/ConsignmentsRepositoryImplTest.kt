package veldetra.app.data.remote.repository_impl.home.consignments

import app.result.Success
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import veldetra.app.data.ProgramClient
import veldetra.app.domain.model.util.conType.ConsignmentType

@RunWith(RobolectricTestRunner::class)
class ConsignmentsRepositoryImplTest {

    @Test
    fun eachSheetListsTheDriversOwnConsignments() = runBlocking {
        val client = ProgramClient()
        client.backend.reset()
        client.signIn()
        val repository = ConsignmentsRepositoryImpl(client.api(), client.user, client.safeApiCall)

        val runsheet = (repository.getConsList(ConsignmentType.RUNSHEET) as Success).data.objects
        // Open consignments of driver 1001 only (VD10000041 is another driver's, 04 and 05 are delivered).
        assertEquals(listOf("VD10000001", "VD10000002", "VD10000003", "VD10000006"), runsheet.cons.map { it.consignmentNo }.sorted())
        val first = runsheet.cons.first { it.consignmentNo == "VD10000001" }
        assertEquals("Narges Hosseini", first.receiver.fullName)
        assertEquals("35.7219", first.receiver.geo.lat)
        assertTrue(runsheet.timeDiff.timeDiffGroups.isNotEmpty())

        val pickups = (repository.getConsList(ConsignmentType.PICKUP_SHEET) as Success).data.objects.cons
        assertTrue(pickups.isNotEmpty() && pickups.all { it.consignmentNo.startsWith("VD1000001") || it.consignmentNo.startsWith("VD1000005") })
    }
}
