package veldetra.app.data.remote.repository_impl.home.consignments

import app.result.Success
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import veldetra.app.data.ProgramClient
import veldetra.app.domain.model.home.consignments.getQuoteModel.request.GetQuoteRequestModel
import veldetra.app.domain.model.home.consignments.getQuoteModel.request.OrderRequestModel
import veldetra.app.domain.model.home.consignments.pickupModel.Awb
import veldetra.app.domain.model.home.consignments.pickupModel.CnModel
import veldetra.app.domain.model.home.consignments.pickupModel.CustomerModel
import veldetra.app.domain.model.home.consignments.pickupModel.PickupModel

@RunWith(RobolectricTestRunner::class)
class PickupRequestRepositoryImplTest {

    @Test
    fun aQuotedConsignmentIsRequestedForPickup() = runBlocking {
        val client = ProgramClient()
        client.backend.reset()
        client.signIn()

        val quote = (GetQuoteRepositoryImpl(client.api(), client.safeApiCall).getQuote(
            GetQuoteRequestModel(OrderRequestModel("1", "2", "0", "1", "2", "10", "10", "10", "0", "1", "2001", "", "0", "0", "0"))
        ) as Success).data
        assertTrue(quote.message, quote.result)
        assertEquals("Express", quote.order.methodName)
        assertTrue(quote.order.quote.toLong() > 0)

        fun customer(no: String, city: String) =
            CustomerModel(no, "Name $no", "", "", "", "", "0912000$no", "Street $no", city, "")
        val cn = CnModel("10", "10", "10", "2", "", "1", listOf("Books"), "REF-1", "", "0", "0", "0", "0", "0", "0", "1", "1", "")
        val request = PickupModel(cn, customer("2001", "1"), customer("", "2"), "1001", Awb(listOf("P1")), "c2ln", "")
        val sent = (PickupRequestRepositoryImpl(client.api(), client.safeApiCall).pickupRequest(request) as Success).data
        assertTrue(sent.message, sent.result)
        val stored = client.backend.store.pickupRequests.single()
        assertTrue(stored.toString(), stored.toString().contains("REF-1"))
    }
}
