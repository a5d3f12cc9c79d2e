/*
 * Pins how request bodies are written as JSON and how status-list replies are read by
 * ApiGson.gson. Geo-carrying bodies must write every key, nulls included, while the status body
 * around them leaves out its own nulls. Status arrays must survive odd values without throwing.
 */
package veldetra.app.data.remote.util

import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import veldetra.app.data.remote.dto.request.home.consignments.updateStatus.Geo
import veldetra.app.data.remote.dto.request.home.consignments.updateStatus.OrderStatus
import veldetra.app.data.remote.dto.request.home.consignments.updateStatus.UpdateStatusRequestBody
import veldetra.app.data.remote.dto.request.util.location.AddGeoRequestBody
import veldetra.app.data.remote.dto.response.home.consignments.fetchStatusList.FetchStatusListResponseDto
import veldetra.app.data.remote.dto.response.util.statuses.GetStatusesResponseDto

class ApiGsonTest {

    @Test
    fun geoBodiesAreWrittenWithEveryKeyNullsIncluded() {
        // Compared as text, so a changed key order or a dropped null key fails just as a wrong
        // value does.
        val addGeo = AddGeoRequestBody(geo = null, locationSource = null, driverId = "7", appVersionCode = 34)
        assertEquals(
            "{\"geo\":null,\"accuracy\":null,\"location_age_seconds\":null,\"selection_basis\":\"NO_LOCATION\"," +
                "\"location_source\":null,\"speed\":null,\"driver_id\":\"7\",\"app_version_code\":34," +
                "\"gps_accuracy_m\":null,\"gps_age_seconds\":null,\"witness_accuracy_m\":null," +
                "\"witness_age_seconds\":null,\"gps_to_witness_distance_m\":null,\"spoof_active\":false," +
                "\"is_gps_on\":false,\"is_battery_saver\":false}",
            addGeo.toString()
        )

        // The status body is written by plain Gson around the Geo adapter: its own nulls stay out,
        // the nested geo keeps all of its keys, and the writer's setting is restored after it.
        val body = UpdateStatusRequestBody(
            OrderStatus("CN1", "5", "7", Geo("35.7", "51.4", "7", 34, accuracy = 3), otp = "1234")
        )
        // Parsed, not compared as text, so only the keys read below matter.
        val json = JsonParser.parseString(body.toString()).asJsonObject.getAsJsonObject("order")
        assertEquals("1234", json.get("signature").asString)
        assertTrue(!json.has("location_age_seconds"))
        val geo = json.getAsJsonObject("geo")
        // Counting keys catches any Geo field that the null-skipping outer writer would drop, not
        // only speed.
        assertEquals(17, geo.size())
        assertTrue(geo.get("speed").isJsonNull)
        assertEquals(3, geo.get("accuracy").asInt)
    }

    @Test
    fun statusListsKeepGoodEntriesAndSkipBadOnes() {
        val good = "{\"id\":\"1\",\"code\":\"D\",\"english_note\":\"e\",\"persian_note\":\"p\",\"persian_short\":\"s\"," +
            "\"is_final\":\"1\",\"attach_required\":true}"
        // Both helpers wrap the same status payload; they differ only in the DTO type and the path
        // to its list.
        fun reasons(status: String) = ApiGson.gson.fromJson(
            "{\"objects\":{\"status\":$status},\"message\":\"\",\"result\":true}", FetchStatusListResponseDto::class.java
        ).objects.status
        fun manifest(status: String) = ApiGson.gson.fromJson(
            "{\"objects\":{\"status\":$status},\"message\":\"\",\"result\":true}", GetStatusesResponseDto::class.java
        ).statusDtoList!!.list

        // Two identical entries give two ids, so nothing is merged by id.
        assertEquals(listOf("1", "1"), reasons("[$good,$good]").map { it.id })
        assertEquals(listOf("s"), manifest("[$good]").map { it.persianShort })
        // Not an array: an empty list, not a failure.
        for (odd in listOf("null", "{}", "\"none\"", "5")) {
            // The odd value is the assertion message, so a failure names its case.
            assertEquals(odd, 0, reasons(odd).size)
            assertEquals(odd, 0, manifest(odd).size)
        }
        // Entries that are not objects are dropped; the rest stay, in order.
        assertEquals(2, reasons("[$good,5,\"x\",[],$good]").size)
        assertEquals(2, manifest("[$good,5,\"x\",[],$good]").size)
    }
}
