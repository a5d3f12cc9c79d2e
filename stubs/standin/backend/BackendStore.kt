/*
 * Stands in for the courier back end's database (see BackendStandIn): users with passwords and
 * sessions, OTPs, consignments by sheet with their status history, the reference lists, wallet
 * balances and transactions, messages, and what the app sends (location fixes, FCM tokens, support
 * messages, pickup requests, manifests). In memory, loaded from backend-seed.json; day offsets in
 * the seed count from the day it is loaded. The server changes it under its monitor; the read
 * methods at the bottom (for tests) hand out copies under the same monitor.
 */
package standin.backend

import com.google.gson.JsonObject
import java.security.SecureRandom
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId

class BackendStore(seed: JsonObject, val today: LocalDate = LocalDate.now()) {

    /** One consignment: its wire form (the app's ConDto keys) and what only the server knows. */
    class Con(
        val wire: JsonObject,
        var sheet: String,
        val agent: String,
        val pickupDay: LocalDate,
        val etaDay: LocalDate,
        var doneDay: LocalDate?,
    ) {
        val number: String get() = wire.str("consignment_no")
        val history = mutableListOf<JsonObject>()
        var pod: JsonObject? = null
    }

    class Session(val userNo: String, var expired: Boolean = false)

    class Otp(val code: String, val expiresAt: Long, var attemptsLeft: Int)

    private val random = SecureRandom()

    val settings: JsonObject = seed.obj("settings")!!.deepCopy()
    var appVersion: Int = settings.num("app_version")!!.toInt()
        @Synchronized get
        @Synchronized set

    val users = list(seed, "users")
    val agents = list(seed, "agents")
    val states = list(seed, "states")
    val cities = list(seed, "cities")
    val services = list(seed, "services")
    val boxes = list(seed, "boxes")
    val contents = list(seed, "contents")
    val customers = list(seed, "customers")
    val statuses = list(seed, "statuses")
    val timeWindows = list(seed, "time_windows")
    val messages = list(seed, "messages").onEach { it.addProperty("at", millisAt(it)) }
    val transactions = list(seed, "transactions").onEach { it.addProperty("at", millisAt(it)) }.toMutableList()
    val cons = mutableListOf<Con>()

    val sessions = LinkedHashMap<String, Session>()
    val otps = HashMap<String, Otp>()
    val fixes = mutableListOf<JsonObject>()
    val aroFixes = mutableListOf<JsonObject>()
    val fcmTokens = LinkedHashMap<String, String>()
    val supportMessages = mutableListOf<JsonObject>()
    val pickupRequests = mutableListOf<JsonObject>()
    val manifests = mutableListOf<JsonObject>()
    val podResends = mutableListOf<JsonObject>()
    val customerCodes = HashMap<String, String>()
    val profilePics = HashMap<String, ByteArray>()
    var nextCn: Long = settings.num("first_cn")!!.toLong()
    var nextRunsheet: Long = settings.num("first_runsheet")!!.toLong()

    init {
        val defaults = seed.obj("con_defaults") ?: JsonObject()
        for (entry in seed.arr("consignments").objects()) {
            val wire = defaults.deepCopy()
            entry.obj("con")!!.entrySet().forEach { (k, v) -> wire.add(k, v.deepCopy()) }
            // A sender given by customer code is that customer, in the wire's customer shape.
            if (wire.get("sender").isJsonPrimitive) wire.add("sender", customerWire(findCustomer(wire.str("sender"))!!))
            val pickupDay = today.plusDays(entry.num("day")!!.toLong())
            val etaDay = today.plusDays(entry.num("eta_day")!!.toLong())
            wire.addProperty("pickup_date", WireFormats.jalali(pickupDay))
            wire.addProperty("pickup_date_g", pickupDay.toString())
            wire.addProperty("eta", WireFormats.jalali(etaDay))
            val done = entry.num("done_day")?.let { today.plusDays(it.toLong()) }
            cons += Con(wire, entry.str("sheet"), entry.str("agent"), pickupDay, etaDay, done)
        }
    }

    private fun list(seed: JsonObject, key: String) = seed.arr(key).objects().map { it.deepCopy() }

    private fun millisAt(entry: JsonObject): Long {
        val day = today.plusDays(entry.num("day")?.toLong() ?: 0)
        val time = LocalTime.parse(entry.str("time").ifEmpty { "12:00" })
        return day.atTime(time).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
    }

    /** A user by number or by user name (the app sends either, depending on the call). */
    fun findUser(ref: String?): JsonObject? =
        if (ref.isNullOrBlank()) null else users.firstOrNull { it.str("user_no") == ref || it.str("user_name") == ref }

    fun findCon(cn: String?): Con? = cons.firstOrNull { it.number == cn }

    fun findStatus(code: String?): JsonObject? = statuses.firstOrNull { it.str("code") == code }

    fun findCity(no: String?): JsonObject? = cities.firstOrNull { it.str("no") == no }

    fun findService(no: String?): JsonObject? = services.firstOrNull { it.str("no") == no || it.str("name") == no }

    fun findCustomer(code: String?): JsonObject? = customers.firstOrNull { it.str("user_no") == code }

    fun newSession(userNo: String): String {
        val token = ByteArray(16).also(random::nextBytes).joinToString("") { "%02x".format(it) }
        sessions[token] = Session(userNo)
        return token
    }

    fun newOtp(): String = "%04d".format(random.nextInt(10_000))

    /** A customer of the seed in the shape consignments carry (ConDto's sender/receiver keys). */
    fun customerWire(c: JsonObject): JsonObject = WireFormats.json(
        "Address" to c.str("address"), "Email" to c.str("email"), "FullName" to c.str("full_name"),
        "code" to c.str("user_name"), "nationalCode" to c.str("national_code"), "postalCode" to c.str("postcode"),
        "GEO" to WireFormats.json("lat" to c.str("lat"), "lng" to c.str("lng")),
        "Mobile" to c.str("mobile"), "Phone" to c.str("telephone"),
    )

    // ---- reads for tests: copies, taken under the store's monitor ----

    /** The consignment's wire form as the server holds it now (status, negative, delivery_man, ...). */
    @Synchronized fun consignment(cn: String): JsonObject? = findCon(cn)?.wire?.deepCopy()

    /** runsheet, pickup_sheet, return_sheet or nsd_sheet. */
    @Synchronized fun sheetOf(cn: String): String? = findCon(cn)?.sheet

    /** Each accepted status change: status, at, by, note, geo, signature, scanned_documents, via. */
    @Synchronized fun statusHistory(cn: String): List<JsonObject> = findCon(cn)?.history?.map { it.deepCopy() } ?: emptyList()

    /** A user as stored: the wire fields plus password, credit, withdrawable, status ("0" enabled). */
    @Synchronized fun user(userNo: String): JsonObject? = findUser(userNo)?.deepCopy()

    @Synchronized fun transactions(userNo: String): List<JsonObject> =
        transactions.filter { it.str("user_no") == userNo }.map { it.deepCopy() }

    /** The add_geo bodies received, each with the sender's user_no and received_at (ms). */
    @Synchronized fun fixes(): List<JsonObject> = fixes.map { it.deepCopy() }

    @Synchronized fun aroFixes(): List<JsonObject> = aroFixes.map { it.deepCopy() }

    @Synchronized fun fcmToken(userNo: String): String? = fcmTokens[userNo]

    @Synchronized fun otp(mobile: String): String? = otps[mobile]?.code

    @Synchronized fun supportMessages(): List<JsonObject> = supportMessages.map { it.deepCopy() }

    @Synchronized fun pickupRequests(): List<JsonObject> = pickupRequests.map { it.deepCopy() }

    @Synchronized fun manifests(): List<JsonObject> = manifests.map { it.deepCopy() }

    @Synchronized fun podResends(): List<JsonObject> = podResends.map { it.deepCopy() }

    /** The code held to confirm a delivery (the receiver's, 4 digits) or a return (3) in place of a signature. */
    @Synchronized fun customerCode(cn: String, digits: Int = 4): String = customerCodes.getOrPut("$cn/$digits") { newOtp().takeLast(digits) }

    /** A session for the user, as a log-in would give (a test puts it in the app's user store). */
    @Synchronized fun issueToken(userNo: String): String = newSession(userNo)

    /** Every token stops working (401) until the app refreshes it on /refresh_token. */
    @Synchronized fun expireSessions() = sessions.values.forEach { it.expired = true }

    /** Tokens the server still knows, expired or not. */
    @Synchronized fun tokens(): Set<String> = sessions.keys.toSet()
}
