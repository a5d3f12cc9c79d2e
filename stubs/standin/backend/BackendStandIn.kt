/*
 * Stands in for the courier back end that the app's Retrofit interfaces call (those under
 * veldetra/app/data/remote/api): every path they name, served on the JDK's HTTP server at
 * 127.0.0.1, doing the work over BackendStore (seeded from backend-seed.json). Requests come as
 * the app sends them: `?input=<json>` query, form fields (input, signature, scanned_documents) or a
 * JSON body; the session token in the `auth` header or the PHPSESSID cookie. Replies carry the
 * response DTOs' keys. Errors as the app's SafeApiCall maps them: 401 without a live session
 * (refreshed on /refresh_token), 403 with a JSON "message" (blocked account, refused refresh,
 * another driver's data), other 4xx for bad requests, 5xx when a handler fails; business refusals
 * (wrong password or code, a withdrawal above the balance) are 200 with result false and a message.
 *
 * For tests:
 *   val backend = BackendStandIn.start()   // free port; sets System property veldetra.base_url
 *   backend.store.consignment("VD10000001"), .statusHistory(cn), .fixes(), .user("1001"), .otp(mobile) ...
 *   backend.store.customerCode(cn)         // the receiver's code, taken in place of a signature on /update_status
 *   backend.store.appVersion = 35          // the app's version check then asks for an update
 *   backend.failNext("/runsheet", 503)     // the next call of a path gets that status (and body)
 *   backend.delayNext("/runsheet", 9000)   // the next call of a path waits first
 *   backend.reset(); backend.stop()
 */
package standin.backend

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import standin.backend.WireFormats.json
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.roundToLong

class BackendStandIn private constructor(private val seedText: String) {

    @Volatile
    var store: BackendStore = load()
        private set

    private val http: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val executor: ExecutorService = Executors.newFixedThreadPool(4) { r ->
        Thread(r, "backend-stand-in").apply { isDaemon = true }
    }
    private val faults = ConcurrentHashMap<String, Fault>()
    private val gson = Gson()

    val baseUrl: String get() = "http://127.0.0.1:${http.address.port}/"

    private class Fault(val delayMillis: Long, val status: Int, val body: String)

    private class Call(
        val method: String,
        val path: String,
        val query: Map<String, String>,
        val form: Map<String, String>,
        val body: JsonObject?,
        val token: String?,
    ) {
        /** The request's `input` JSON: the query's, else the form's, else the JSON body. */
        val input: JsonObject by lazy {
            val text = query["input"] ?: form["input"]
            if (text != null) parseObject(text) ?: throw BadRequest("input is not a JSON object") else body ?: JsonObject()
        }
        lateinit var me: JsonObject
    }

    private class Reply(val status: Int, val body: ByteArray, val contentType: String = "application/json; charset=utf-8")

    private class BadRequest(message: String) : Exception(message)

    private class Route(val open: Boolean, val method: String = "POST", val handle: (Call) -> Reply)

    private val routes: Map<String, Route> = mapOf(
        // AuthApis
        "/send_otp" to Route(open = true, handle = ::sendOtp),
        "/verify_otp" to Route(open = true, handle = ::verifyOtp),
        "/login" to Route(open = true, handle = ::login),
        "/refresh_token" to Route(open = true, handle = ::refreshToken),
        "/update_token" to Route(open = false, handle = ::updateFcmToken),
        "/logout" to Route(open = false, handle = ::logout),
        "/changePassword" to Route(open = false, handle = ::changePassword),
        "/updateProfilePic" to Route(open = false, handle = ::updateProfilePic),
        // ProfileApis
        "/fetchDriverTransaction" to Route(open = false, handle = ::transactions),
        "/requestForSettleDriver" to Route(open = false, handle = ::withdraw),
        "/sendSupportMessage" to Route(open = false, handle = ::sendSupportMessage),
        "/fetchDriverCredit" to Route(open = false) { c -> balance(c, c.me.num("credit") ?: 0.0) },
        "/fetchDriverWithdrawable" to Route(open = false) { c -> balance(c, c.me.num("withdrawable") ?: 0.0) },
        "/fetchMessages" to Route(open = false, handle = ::messages),
        // UtilApis
        "/get_city" to Route(open = false) { reply(true, "", json("city" to store.cities.map(::cityWire))) },
        "/get_state" to Route(open = false) { reply(true, "", json("state" to store.states.map { pick(it, "no", "name") })) },
        "/my_customer" to Route(open = false) { reply(true, "", json("user" to store.customers.map(::customerListWire))) },
        "/fetch_agent" to Route(open = false) {
            reply(true, "", json("user" to store.agents.map { pick(it, "user_no", "full_name", "user_name", "email", "city_name", "city_no") }))
        },
        "/fetch_shipping_method" to Route(open = false) { reply(true, "", json("method" to store.services.map { pick(it, "no", "name") })) },
        "/version" to Route(open = true, handle = ::version),
        "/getBoxSize" to Route(open = false) { reply(true, "", store.boxes.map { pick(it, "id", "size", "title", "weight", "volume") }) },
        "/fetch_driver" to Route(open = false) {
            val drivers = store.users.filter { it.str("access_level") == "driver" && !it.flag("blocked") }
            reply(true, "", json("user" to drivers.map { pick(it, "user_no", "full_name", "user_name", "email", "status") }))
        },
        "/status_list" to Route(open = true, handle = ::statusList),
        "/fetchContent" to Route(open = false) { reply(true, "", store.contents.map { pick(it, "name", "no") }) },
        "/add_geo" to Route(open = false) { c -> recordFix(c, store.fixes) },
        "/aro" to Route(open = false) { c -> recordFix(c, store.aroFixes) },
        "/disable_enable" to Route(open = false, handle = ::disableEnable),
        "/fetchRoutePolyline" to Route(open = false, handle = ::route),
        // ConsignmentsApis
        "/fetch_cn" to Route(open = false) { c -> fetchCn(c, vendorRefresh = false) },
        "/updateFromVendor" to Route(open = false) { c -> fetchCn(c, vendorRefresh = true) },
        "/runsheet" to Route(open = false) { c -> sheet(c, "runsheet") },
        "/pickup_sheet" to Route(open = false) { c -> sheet(c, "pickup_sheet") },
        "/return_sheet" to Route(open = false) { c -> sheet(c, "return_sheet") },
        "/nsd_sheet" to Route(open = false) { c -> sheet(c, "nsd_sheet") },
        "/search_consignee" to Route(open = false, handle = ::searchConsignee),
        "/resendPOD" to Route(open = false, handle = ::resendPod),
        "/pickupNotification" to Route(open = false, method = "GET", handle = ::pickupAnnouncements),
        "/update_status" to Route(open = false, handle = ::updateStatus),
        "/pickup_request" to Route(open = false, handle = ::pickupRequest),
        "/get_quote" to Route(open = false, handle = ::getQuote),
        // ManifestApis
        "/check_cn" to Route(open = false, handle = ::checkCn),
        "/load_expected_data" to Route(open = false, handle = ::expectedData),
        "/update_status_multi" to Route(open = false, handle = ::saveManifest),
        // ReportsApis
        "/driver_report" to Route(open = false, handle = ::report),
    )

    companion object {
        const val BASE_URL_PROPERTY = "veldetra.base_url"
        const val SEED = "/standin/backend/backend-seed.json"
        private val SHEET_STATE = mapOf("pickup_sheet" to 1, "runsheet" to 2, "return_sheet" to 3, "nsd_sheet" to 4)
        /** The two statuses the group delivery sends to /update_status_multi (the seed marks each status with its `multi`). */
        private val GROUP_OUTCOMES = setOf("OK", "NotOK")
        private val SHEET_TYPE_ID = mapOf("runsheet" to 1, "pickup_sheet" to 2, "return_sheet" to 3, "nsd_sheet" to 4)
        private const val GREEN = "2E7D32"
        private const val AMBER = "F9A825"
        private const val RED = "C62828"

        /** Starts on a free port of 127.0.0.1 and points the app at it (System property veldetra.base_url). */
        @JvmStatic
        @JvmOverloads
        fun start(seedResource: String = SEED): BackendStandIn {
            val text = BackendStandIn::class.java.getResourceAsStream(seedResource)?.use { it.readBytes().toString(Charsets.UTF_8) }
                ?: error("seed $seedResource is not on the class path")
            val backend = BackendStandIn(text)
            backend.http.executor = backend.executor
            backend.http.createContext("/") { ex -> backend.serve(ex) }
            backend.http.start()
            System.setProperty(BASE_URL_PROPERTY, backend.baseUrl)
            return backend
        }

        private fun parseObject(text: String): JsonObject? =
            runCatching { JsonParser.parseString(text) }.getOrNull()?.takeIf { it.isJsonObject }?.asJsonObject
    }

    private fun load() = BackendStore(JsonParser.parseString(seedText).asJsonObject)

    /**
     * Back to the seed: OTPs, records and pending faults are dropped. The sessions stay: an app of an
     * earlier test may still have a request on its way, and an unknown token would have it log out
     * whichever app is running now.
     */
    fun reset() {
        faults.clear()
        val old = store
        store = load().also { synchronized(old) { it.sessions.putAll(old.sessions) } }
    }

    fun stop() {
        http.stop(0)
        executor.shutdownNow()
        if (System.getProperty(BASE_URL_PROPERTY) == baseUrl) System.clearProperty(BASE_URL_PROPERTY)
    }

    /** The next request to [path] is answered with [status] and [body] instead of being served. */
    @JvmOverloads
    fun failNext(path: String, status: Int, body: String = json("message" to "failure requested for $path").toString()) {
        faults[path] = Fault(0, status, body)
    }

    /** The next request to [path] waits [millis] before it is served (for the app's timeouts). */
    fun delayNext(path: String, millis: Long) {
        faults[path] = Fault(millis, 0, "")
    }

    // ---- HTTP ----

    private fun serve(ex: HttpExchange) {
        val reply = try {
            val path = ex.requestURI.path
            val fault = faults.remove(path)
            if (fault != null && fault.delayMillis > 0) Thread.sleep(fault.delayMillis)
            if (fault != null && fault.status != 0) {
                Reply(fault.status, fault.body.toByteArray())
            } else {
                dispatch(read(ex))
            }
        } catch (e: BadRequest) {
            httpError(400, e.message ?: "bad request")
        } catch (e: Forbidden) {
            httpError(403, e.message ?: "forbidden")
        } catch (e: InterruptedException) {
            return
        } catch (e: Exception) {
            httpError(500, "server error: $e")
        }
        try {
            ex.responseHeaders.add("Content-Type", reply.contentType)
            ex.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
            if (reply.body.isNotEmpty()) ex.responseBody.use { it.write(reply.body) }
        } finally {
            ex.close()
        }
    }

    private fun read(ex: HttpExchange): Call {
        val bodyText = ex.requestBody.use { it.readBytes().toString(Charsets.UTF_8) }
        val contentType = ex.requestHeaders.getFirst("Content-Type") ?: ""
        val isForm = contentType.contains("x-www-form-urlencoded")
        val cookieToken = ex.requestHeaders["Cookie"].orEmpty().flatMap { it.split(";") }
            .map { it.trim() }.firstOrNull { it.startsWith("PHPSESSID=") }?.substringAfter("=")
        return Call(
            method = ex.requestMethod,
            path = ex.requestURI.path,
            query = decodePairs(ex.requestURI.rawQuery),
            form = if (isForm) decodePairs(bodyText) else emptyMap(),
            body = if (!isForm && bodyText.isNotBlank()) parseObject(bodyText) ?: throw BadRequest("body is not a JSON object") else null,
            token = ex.requestHeaders.getFirst("auth")?.takeIf { it.isNotBlank() } ?: cookieToken?.takeIf { it.isNotBlank() },
        )
    }

    private fun decodePairs(raw: String?): Map<String, String> =
        raw.orEmpty().split("&").filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8")
        }

    private fun dispatch(call: Call): Reply {
        val s = store
        synchronized(s) {
            val route = routes[call.path] ?: profilePicRoute(call) ?: return httpError(404, "no such path: ${call.path}")
            if (route.method != call.method) return httpError(405, "${call.path} takes ${route.method}")
            if (!route.open) {
                val session = call.token?.let { s.sessions[it] } ?: return httpError(401, "not signed in")
                if (session.expired) return httpError(401, "session expired")
                val me = s.findUser(session.userNo) ?: return httpError(401, "not signed in")
                if (me.flag("blocked")) return httpError(403, "this account is blocked")
                call.me = me
            }
            return route.handle(call)
        }
    }

    private fun reply(result: Boolean, message: String, objects: Any? = null, code: String? = null): Reply {
        val o = json("result" to result, "message" to message)
        if (objects != null) o.add("objects", WireFormats.element(objects))
        if (code != null) o.addProperty("code", code)
        return Reply(200, gson.toJson(o as JsonElement).toByteArray())
    }

    private fun httpError(status: Int, message: String) = Reply(status, json("message" to message).toString().toByteArray())

    private fun pick(o: JsonObject, vararg keys: String): JsonObject =
        JsonObject().apply { keys.forEach { k -> o.get(k)?.let { add(k, it.deepCopy()) } } }

    // ---- sign-in ----

    private fun userWire(u: JsonObject, token: String): JsonObject =
        pick(u, "city_name", "city_no", "full_name", "last_login", "region_name", "region_no", "status", "user_code",
            "user_name", "user_no", "access_level", "mobile", "national_code", "agent_no", "profilePic")
            .apply { addProperty("token", token) }

    private fun signIn(u: JsonObject, message: String): Reply {
        if (u.flag("blocked")) return httpError(403, "this account is blocked")
        val token = store.newSession(u.str("user_no"))
        val reply = reply(true, message, json("user" to userWire(u, token)), code = "200")
        u.addProperty("last_login", WireFormats.jalaliDateTime(System.currentTimeMillis()))
        return reply
    }

    private fun sendOtp(c: Call): Reply {
        val mobile = c.input.str("mobile").trim()
        val user = store.users.firstOrNull { it.str("mobile") == mobile }
            ?: return reply(false, "this mobile number is not registered", JsonObject(), code = "404")
        if (user.flag("blocked")) return httpError(403, "this account is blocked")
        val ttl = store.settings.num("otp_ttl_seconds")!!.toLong()
        store.otps[mobile] = BackendStore.Otp(store.newOtp(), System.currentTimeMillis() + ttl * 1000,
            store.settings.num("otp_attempts")!!.toInt())
        return reply(true, "a code was sent to $mobile", json("expires_in" to ttl), code = "200")
    }

    private fun verifyOtp(c: Call): Reply {
        val mobile = c.input.str("mobile").trim()
        val otp = store.otps[mobile]
        if (otp == null || otp.expiresAt < System.currentTimeMillis()) {
            store.otps.remove(mobile)
            return reply(false, "the code has expired; ask for a new one", code = "410")
        }
        if (otp.code != c.input.str("code").trim()) {
            if (--otp.attemptsLeft <= 0) store.otps.remove(mobile)
            return reply(false, "the code is wrong", code = "401")
        }
        store.otps.remove(mobile)
        val user = store.users.first { it.str("mobile") == mobile }
        return signIn(user, "welcome ${user.str("full_name")}")
    }

    private fun login(c: Call): Reply {
        val credentials = c.input.obj("user") ?: throw BadRequest("user is missing")
        val user = store.users.firstOrNull { it.str("user_name") == credentials.str("username") }
        if (user == null || user.str("password") != credentials.str("password")) {
            return reply(false, "user name or password is wrong", code = "401")
        }
        return signIn(user, "welcome ${user.str("full_name")}")
    }

    /** A known token, live or expired, is exchanged for a new one; an unknown one is refused. */
    private fun refreshToken(c: Call): Reply {
        val session = c.token?.let { store.sessions[it] } ?: return httpError(403, "the session is no longer valid; sign in again")
        val user = store.findUser(session.userNo) ?: return httpError(403, "the session is no longer valid; sign in again")
        store.sessions.remove(c.token)
        return signIn(user, "session renewed")
    }

    private fun updateFcmToken(c: Call): Reply {
        val token = c.input.str("token")
        if (token.isBlank()) return reply(false, "token is empty")
        store.fcmTokens[ownUser(c, c.input.str("user_no")).str("user_no")] = token
        return reply(true, "token saved")
    }

    private fun logout(c: Call): Reply {
        store.sessions.remove(c.token)
        return reply(true, "signed out")
    }

    private fun changePassword(c: Call): Reply {
        val b = c.input
        return when {
            b.str("currentPassword") != c.me.str("password") -> reply(false, "the current password is wrong")
            b.str("password").isBlank() -> reply(false, "the new password is empty")
            b.str("password") != b.str("confirmPassword") -> reply(false, "the new passwords do not match")
            else -> {
                c.me.addProperty("password", b.str("password"))
                reply(true, "password changed")
            }
        }
    }

    private fun updateProfilePic(c: Call): Reply {
        val bytes = runCatching { Base64.getMimeDecoder().decode(c.input.str("file").substringAfter("base64,")) }.getOrNull()
        if (bytes == null || bytes.isEmpty()) return reply(false, "the picture could not be read")
        val userNo = c.me.str("user_no")
        store.profilePics[userNo] = bytes
        c.me.addProperty("profilePic", "${baseUrl}profile_pic/$userNo.jpg?v=${bytes.contentHashCode().toUInt()}")
        return reply(true, "profile picture updated")
    }

    /** GET /profile_pic/<user_no>.jpg: the picture last uploaded (the URL the user's profilePic names). */
    private fun profilePicRoute(c: Call): Route? {
        if (!c.path.startsWith("/profile_pic/")) return null
        return Route(open = true, method = "GET") {
            val bytes = store.profilePics[c.path.removePrefix("/profile_pic/").removeSuffix(".jpg")]
            if (bytes == null) httpError(404, "no picture") else Reply(200, bytes, "image/jpeg")
        }
    }

    /** The user the request names (by number or name), which must be the signed-in one. */
    private fun ownUser(c: Call, ref: String): JsonObject {
        if (ref.isBlank()) return c.me
        val named = store.findUser(ref)
        if (named !== c.me) throw Forbidden("a driver can only act for himself")
        return named
    }

    private class Forbidden(message: String) : RuntimeException(message)

    // ---- wallet, messages ----

    private fun balance(c: Call, amount: Double) =
        reply(true, "", json("amount" to amount.toLong(), "minimumAmount" to store.settings.num("withdraw_minimum")!!.toLong()))

    private fun transactions(c: Call): Reply {
        val b = c.input
        val from = b.num("dateFrom")?.toLong()?.takeIf { it > 0 }?.let(WireFormats::dayOf)
        val to = b.num("dateTo")?.toLong()?.takeIf { it > 0 }?.let(WireFormats::dayOf)
        val type = b.str("status").trim()
        val page = max(1, b.num("page")?.toInt() ?: 1)
        val size = (b.num("rowPerPage")?.toInt() ?: 0).takeIf { it > 0 } ?: store.settings.num("page_size")!!.toInt()
        val rows = store.transactions
            .filter { it.str("user_no") == c.me.str("user_no") }
            .filter { t ->
                val day = WireFormats.dayOf(t.num("at")!!.toLong())
                (from == null || !day.isBefore(from)) && (to == null || !day.isAfter(to))
            }
            .filter { type.isEmpty() || type == "0" || type.equals("all", true) || it.str("type") == type }
            .sortedByDescending { it.num("at") }
        val pageRows = rows.drop((page - 1) * size).take(size).map {
            json("type" to it.num("type")!!.toInt(), "date" to WireFormats.jalaliDateTime(it.num("at")!!.toLong()),
                "value" to it.num("value")!!.toLong(), "desc" to it.str("desc"))
        }
        return reply(true, "", json("total" to rows.size, "page" to page, "rows" to pageRows))
    }

    private fun withdraw(c: Call): Reply {
        val amount = c.input.str("amount").trim().toLongOrNull()
        val minimum = store.settings.num("withdraw_minimum")!!.toLong()
        val available = c.me.num("withdrawable")!!.toLong()
        return when {
            amount == null || amount <= 0 -> reply(false, "the amount is not a number")
            amount < minimum -> reply(false, "the amount is below the minimum of $minimum")
            amount > available -> reply(false, "the amount is above the withdrawable balance of $available")
            else -> {
                c.me.addProperty("withdrawable", available - amount)
                c.me.addProperty("credit", c.me.num("credit")!!.toLong() - amount)
                store.transactions += json("user_no" to c.me.str("user_no"), "at" to System.currentTimeMillis(),
                    "type" to 2, "value" to amount, "desc" to "Settlement request")
                reply(true, "your request to withdraw $amount was registered")
            }
        }
    }

    private fun sendSupportMessage(c: Call): Reply {
        val title = c.input.str("title").trim()
        val body = c.input.str("body").trim()
        if (title.isEmpty() || body.isEmpty()) return reply(false, "a support message needs a title and a body")
        store.supportMessages += json("user_no" to c.me.str("user_no"), "title" to title, "body" to body,
            "at" to System.currentTimeMillis())
        return reply(true, "your message was sent to support")
    }

    private fun messages(c: Call): Reply {
        val mine = store.messages.filter { it.str("to") == "all" || it.str("to") == c.me.str("user_no") }
            .sortedByDescending { it.num("at") }
            .map {
                json("id" to it.num("id")!!.toInt(), "date" to WireFormats.jalaliDateTime(it.num("at")!!.toLong()),
                    "from" to it.str("from"), "title" to it.str("title"), "color" to it.str("color"))
            }
        return reply(true, "", mine)
    }

    // ---- reference data, version, statuses ----

    private fun cityWire(city: JsonObject) = pick(city, "state_no", "no", "name", "land_time", "air_time")

    private fun customerListWire(cu: JsonObject) = pick(cu, "user_no", "user_name", "full_name", "company_name",
        "telephone", "email", "mobile", "address", "city_no", "region_no", "payment_method")

    /** result is true while the app's version is at least the server's; objects names the latest. */
    private fun version(c: Call): Reply {
        val appVersion = c.input.num("version")?.toInt() ?: 0
        val latest = store.appVersion
        val upToDate = appVersion >= latest
        return reply(upToDate, if (upToDate) "the app is up to date" else "version $latest is available; please update",
            json("version" to latest, "url" to store.settings.str("update_url")))
    }

    /** {"group":1}: the manifest statuses; {type, negative}: delivery ("1") or pickup ("0") statuses. */
    private fun statusList(c: Call): Reply {
        val input = c.input
        if (input.has("group")) {
            val group = input.num("group")?.toInt()
            val list = store.statuses.filter { it.num("group")?.toInt() == group }
                .map { pick(it, "id", "code", "english_note", "persian_note", "persian_short", "is_final") }
            return reply(true, "", json("status" to list))
        }
        val type = input.str("type").trim()
        val negative = input.flag("negative")
        val list = store.statuses.filter { type in it.arr("types").strings() && it.flag("negative") == negative }
            .map {
                pick(it, "is_final", "persian_short", "persian_note", "english_note", "code", "id")
                    .apply { addProperty("attach_required", it.flag("attach_required")) }
            }
        return reply(true, "", json("status" to list))
    }

    private fun recordFix(c: Call, into: MutableList<JsonObject>): Reply {
        val fix = c.input.deepCopy()
        fix.addProperty("user_no", c.me.str("user_no"))
        fix.addProperty("received_at", System.currentTimeMillis())
        into += fix
        val at = WireFormats.parseLatLng(fix.str("geo"))
            ?: return reply(false, "the fix has no location")
        c.me.addProperty("last_position", "${at.first},${at.second}")
        return reply(true, "location saved")
    }

    /** status 0 makes the driver available, 1 unavailable (the user's status, as log-in reports it). */
    private fun disableEnable(c: Call): Reply {
        val user = ownUser(c, c.input.str("user_no"))
        val status = c.input.num("status")?.toInt()
        if (status != 0 && status != 1) throw BadRequest("status must be 0 or 1")
        user.addProperty("status", status.toString())
        return reply(true, if (status == 0) "you are available for work" else "you are off work")
    }

    /** Two legs along the parallels and meridians between the points, as one leg of two steps. */
    private fun route(c: Call): Reply {
        val origin = WireFormats.parseLatLng(c.input.str("origin"))
        val destination = WireFormats.parseLatLng(c.input.str("destination"))
        if (origin == null || destination == null) {
            return reply(false, "origin and destination must be \"lat,lng\"", json("legs" to emptyList<Any>()))
        }
        val corner = destination.first to origin.second
        val steps = listOf(
            Triple(origin, corner, if (destination.first >= origin.first) "Head north" else "Head south"),
            Triple(corner, destination, if (destination.second >= origin.second) "Turn east" else "Turn west"),
        ).filter { (a, b, _) -> a != b }.ifEmpty { listOf(Triple(origin, destination, "You are there")) }
        val meters = steps.sumOf { (a, b, _) -> WireFormats.distanceMeters(a, b) }
        val seconds = meters / (store.settings.num("route_speed_kmh")!! / 3.6)
        val leg = json(
            "distance" to json("value" to meters.roundToLong().toString(), "text" to distanceText(meters)),
            "duration" to json("value" to seconds.roundToLong().toString(), "text" to durationText(seconds)),
            "steps" to steps.map { (a, b, name) -> json("polyline" to WireFormats.encodePolyline(listOf(a, b)), "name" to name) },
        )
        return reply(true, "", json("legs" to listOf(leg)))
    }

    private fun distanceText(m: Double) = if (m >= 1000) "%.1f km".format(m / 1000) else "${m.roundToLong()} m"

    private fun durationText(s: Double): String {
        val minutes = ceil(s / 60).toLong()
        return if (minutes >= 60) "${minutes / 60} h ${minutes % 60} min" else "$minutes min"
    }

    // ---- consignments ----

    private fun closed(con: BackendStore.Con) = store.findStatus(con.wire.str("status"))?.has("outcome") == true

    private fun offSheet(con: BackendStore.Con) = store.findStatus(con.wire.str("status"))?.str("is_final") == "1"

    private fun driverOf(con: BackendStore.Con) = con.wire.str(if (con.sheet == "pickup_sheet") "pickup_man" else "delivery_man")

    /** The wire form with what the server works out on each reply: sheet, day group, time window. */
    private fun conWire(con: BackendStore.Con): JsonObject {
        val w = con.wire.deepCopy()
        val due = if (con.sheet == "pickup_sheet") con.pickupDay else con.etaDay
        val today = LocalDate.now()
        val diff = when {
            due.isBefore(today) -> 1
            due == today -> 2
            due == today.plusDays(1) -> 3
            else -> 4
        }
        val range = w.str(if (con.sheet == "pickup_sheet") "pickup_range" else "delivery_range").split("-").map { it.trim() }
        val window = store.timeWindows.firstOrNull {
            it.num("type")?.toInt() == SHEET_TYPE_ID[con.sheet] && range.size == 2 &&
                it.str("start") == range[0] && it.str("end") == range[1]
        }
        w.addProperty("state", SHEET_STATE[con.sheet])
        w.addProperty("is_pickup", con.sheet == "pickup_sheet")
        w.addProperty("time_diff_id", diff)
        w.addProperty("time_window_id", window?.num("id")?.toInt() ?: 0)
        return w
    }

    private fun consReply(cons: List<BackendStore.Con>, result: Boolean = true, message: String = ""): Reply {
        val wires = cons.map(::conWire)
        val timeDiff = json(
            "timeDiffGroups" to wires.map { it.num("time_diff_id")!!.toInt() }.distinct().sorted(),
            "timeWindowGroups" to wires.map { it.num("time_window_id")!!.toInt() }.filter { it != 0 }.distinct().sorted(),
        )
        return reply(result, message, json("cons" to wires, "timeDiff" to timeDiff), code = if (result) "200" else "404")
    }

    private fun sheet(c: Call, sheet: String): Reply {
        val key = if (sheet == "pickup_sheet") "pickup_man" else "delivery_man"
        val ref = c.input.obj(key)?.str("no").orEmpty()
        val driver = if (ref.isBlank()) c.me else store.findUser(ref) ?: return consReply(emptyList(), false, "unknown driver $ref")
        if (driver !== c.me) throw Forbidden("a driver can only read his own sheets")
        val cons = store.cons.filter { it.sheet == sheet && driverOf(it) == driver.str("user_no") && !offSheet(it) }
        return consReply(cons)
    }

    private fun fetchCn(c: Call, vendorRefresh: Boolean): Reply {
        val con = store.findCon(c.input.str("cn").trim()) ?: return consReply(emptyList(), false, "consignment not found")
        if (vendorRefresh) {
            con.wire.addProperty("need_vendor_update", false)
            con.history += json("via" to "updateFromVendor", "at" to System.currentTimeMillis(), "by" to c.me.str("user_no"))
        }
        return consReply(listOf(con))
    }

    /** Open pickups that no driver has taken yet. */
    private fun pickupAnnouncements(c: Call): Reply =
        consReply(store.cons.filter { it.sheet == "pickup_sheet" && it.wire.str("pickup_man").isEmpty() && !offSheet(it) })

    private fun statusFits(status: JsonObject, con: BackendStore.Con) =
        (if (con.sheet == "pickup_sheet") "0" else "1") in status.arr("types").strings()

    private fun applyStatus(con: BackendStore.Con, status: JsonObject, by: String, record: JsonObject) {
        con.wire.addProperty("status", status.str("code"))
        con.wire.addProperty("negative", status.flag("negative"))
        if (status.has("outcome")) con.doneDay = LocalDate.now()
        record.addProperty("status", status.str("code"))
        record.addProperty("at", System.currentTimeMillis())
        record.addProperty("by", by)
        con.history += record
    }

    private fun updateStatus(c: Call): Reply {
        val order = c.input.obj("order") ?: throw BadRequest("order is missing")
        fun refuse(message: String, code: String) = reply(false, message, code = code)
        val con = store.findCon(order.str("consignment_no")) ?: return refuse("consignment not found", "404")
        val status = store.findStatus(order.str("status")) ?: return refuse("unknown status ${order.str("status")}", "422")
        if (!statusFits(status, con)) return refuse("status ${status.str("code")} does not apply to a ${con.sheet} consignment", "422")
        if (closed(con)) return refuse("the consignment is already closed", "409")
        val driver = store.findUser(order.str("delivery_man")) ?: c.me
        if (driver !== c.me || driverOf(con) != driver.str("user_no")) return refuse("this consignment is not on your sheet", "403")
        val signature = c.form["signature"].orEmpty()
        val documents = c.form["scanned_documents"].orEmpty()
        if (status.flag("attach_required") && signature.isBlank() && documents.isBlank()) {
            // The receiver's code, sent as the order's note, stands in for the signature or picture.
            val code = order.str("signature").trim()
            if (code.isEmpty()) return refuse("${status.str("english_note")} needs a signature or a picture", "422")
            if (code != store.customerCode(con.number, if (status.str("outcome") == "returned") 3 else 4)) return refuse("the receiver's code is wrong", "422")
        }
        val record = json("via" to "update_status", "note" to order.str("signature"), "geo" to order.get("geo"),
            "selection_basis" to order.str("selection_basis"), "signature" to signature, "scanned_documents" to documents)
        applyStatus(con, status, driver.str("user_no"), record)
        if (status.str("outcome") == "delivered" && (signature.isNotBlank() || documents.isNotBlank())) {
            con.pod = json("signature" to signature, "scanned_documents" to documents)
        }
        return reply(true, "status changed to ${status.str("english_note")}", code = "200")
    }

    private fun resendPod(c: Call): Reply {
        val con = store.findCon(c.input.str("consignment_no")) ?: return reply(false, "consignment not found")
        // The receiver's code (the proof the driver takes on delivery) goes to the receiver again: the
        // customer-code screen's "resend code" asks for it before the delivery. On the return sheet it
        // is the shop's (the sender's) three-digit code, as the return to the shop takes it.
        val returning = con.sheet == "return_sheet"
        val party = con.wire.obj(if (returning) "sender" else "receiver")
        val to = party?.str("Email").orEmpty().ifBlank { party?.str("Mobile").orEmpty() }
        store.podResends += json("consignment_no" to con.number, "to" to to, "code" to store.customerCode(con.number, if (returning) 3 else 4),
            "by" to c.me.str("user_no"), "at" to System.currentTimeMillis())
        return reply(true, "the ${if (returning) "shop" else "receiver"}'s code was sent again to $to")
    }

    /** Customers and the parties of pickup requests whose phone or mobile holds the digits sent. */
    private fun searchConsignee(c: Call): Reply {
        val tel = c.input.str("tel").filter(Char::isDigit)
        val page = max(1, c.input.num("dir")?.toInt() ?: 1)
        val size = store.settings.num("page_size")!!.toInt()
        val book = store.customers.map {
            json("code" to it.str("user_name"), "company" to it.str("company_name"), "contact" to it.str("full_name"),
                "address" to it.str("address"), "telephone" to it.str("telephone"), "email" to it.str("email"),
                "postcode" to it.str("postcode"), "mobile" to it.str("mobile"), "city" to it.str("city_no"),
                "city_name" to store.findCity(it.str("city_no"))?.str("name").orEmpty(), "region" to it.str("region_no"))
        } + store.pickupRequests.flatMap { r -> listOf("sender", "receiver").mapNotNull { r.obj("input")?.obj(it) } }.map {
            val city = store.findCity(it.str("city_no"))
            json("code" to it.str("code"), "company" to it.str("company_name"), "contact" to it.str("person"),
                "address" to it.str("address"), "telephone" to it.str("telephone"), "email" to it.str("email"),
                "postcode" to it.str("postcode"), "mobile" to it.str("mobile"), "city" to it.str("city_no"),
                "city_name" to city?.str("name").orEmpty(), "region" to city?.str("state_no").orEmpty())
        }
        val found = if (tel.isEmpty()) emptyList() else book.filter {
            it.str("telephone").contains(tel) || it.str("mobile").contains(tel)
        }.distinctBy { listOf(it.str("mobile"), it.str("telephone"), it.str("address")) }
        return reply(true, "${found.size} found", json("address" to found.drop((page - 1) * size).take(size)))
    }

    // ---- quote and pickup request ----

    private class Quote(val zone: Int, val manual: Long, val pack: Long, val charge: Long, val insurance: Long,
                        val lab: Long, val vat: Long, val total: Long, val minIns: Long, val service: JsonObject)

    /** Zone from the two cities, chargeable weight from weight and volume, tariff of the service. */
    private fun quote(origin: String, destination: String, method: String, weight: Double, w: Double, h: Double, l: Double,
                      value: Double, cod: Double, packing: Boolean, extraService: Boolean, extraTo: Boolean): Quote? {
        val from = store.findCity(origin) ?: return null
        val to = store.findCity(destination) ?: return null
        val service = store.findService(method) ?: return null
        val st = store.settings
        val zone = when {
            from.str("no") == to.str("no") -> 1
            from.str("state_no") == to.str("state_no") -> 2
            else -> 3
        }
        val kg = max(1.0, ceil(max(weight, w * h * l / st.num("volumetric_divisor")!!))).toLong()
        val tariff = service.arr("tariff").objects()[zone - 1]
        val manual = tariff.num("base")!!.toLong() + tariff.num("per_kg")!!.toLong() * (kg - 1)
        val pack = if (packing) st.num("pack_fee")!!.toLong() else 0
        val charge = (if (extraService) st.num("extra_service_fee")!!.toLong() else 0) +
            (if (extraTo) st.num("extra_to_fee")!!.toLong() else 0)
        val minIns = st.num("min_insurance")!!.toLong()
        val insurance = if (value > 0) max(minIns.toDouble(), value * st.num("insurance_rate")!!).roundToLong() else 0
        val lab = (cod * st.num("cod_rate")!!).roundToLong()
        val subtotal = manual + pack + charge + insurance + lab
        val vat = (subtotal * st.num("vat_rate")!!).roundToLong()
        return Quote(zone, manual, pack, charge, insurance, lab, vat, subtotal + vat, minIns, service)
    }

    private fun truthy(v: String) = v.isNotBlank() && v.trim() != "0" && !v.trim().equals("false", true)

    private fun getQuote(c: Call): Reply {
        val o = c.input.obj("order") ?: throw BadRequest("order is missing")
        val q = quote(o.str("origin"), o.str("destination"), o.str("method"), o.num("weight") ?: 0.0, o.num("width") ?: 0.0,
            o.num("height") ?: 0.0, o.num("length") ?: 0.0, o.num("value") ?: 0.0, o.num("cod") ?: 0.0,
            truthy(o.str("packing")), truthy(o.str("extra_service")), truthy(o.str("Extra_to")))
        val price = json("zone" to (q?.zone ?: 0).toString(), "fld_Manual_Cost" to (q?.manual ?: 0).toString(),
            "fld_Pack_Cost" to (q?.pack ?: 0).toString(), "fld_Charge_Cost" to (q?.charge ?: 0).toString(),
            "fld_Manual_Insurance" to (q?.insurance ?: 0).toString(), "fld_Lab_Cost" to (q?.lab ?: 0).toString(),
            "fld_Manual_VAT" to (q?.vat ?: 0).toString(), "fld_Total_Cost" to (q?.total ?: 0).toString(),
            "price_list" to (q?.let { "${it.service.str("name")} zone ${it.zone}" } ?: ""),
            "min_ins" to (q?.minIns ?: 0).toString())
        val order = json("quote" to (q?.total ?: 0).toString(), "currency" to store.settings.str("currency"),
            "method_no" to (q?.service?.str("no") ?: o.str("method")), "method_name" to q?.service?.str("name").orEmpty(),
            "price" to price)
        return reply(q != null, if (q != null) "" else "no price for these cities and service", json("order" to order))
    }

    private fun partyWire(p: JsonObject): JsonObject {
        val geo = p.obj("GEO")
        return json("Address" to p.str("address"), "Email" to p.str("email"), "FullName" to p.str("person"),
            "code" to p.str("code"), "nationalCode" to p.str("national_code"), "postalCode" to p.str("postcode"),
            "GEO" to json("lat" to geo?.str("lat"), "lng" to geo?.str("lng")),
            "Mobile" to p.str("mobile"), "Phone" to p.str("telephone"))
    }

    private fun pickupRequest(c: Call): Reply {
        val input = c.input
        val cn = input.obj("cn") ?: throw BadRequest("cn is missing")
        val sender = input.obj("sender") ?: throw BadRequest("sender is missing")
        val receiver = input.obj("receiver") ?: throw BadRequest("receiver is missing")
        val weight = cn.num("weight") ?: 0.0
        if (weight <= 0) return reply(false, "the weight must be above zero")
        val from = store.findCity(sender.str("city_no")) ?: return reply(false, "the sender's city is unknown")
        val to = store.findCity(receiver.str("city_no")) ?: return reply(false, "the receiver's city is unknown")
        val q = quote(from.str("no"), to.str("no"), cn.str("service"), weight, cn.num("width") ?: 0.0, cn.num("height") ?: 0.0,
            cn.num("length") ?: 0.0, cn.num("value") ?: 0.0, 0.0, truthy(cn.str("packing")), truthy(cn.str("extra_service")),
            truthy(cn.str("Extra_to"))) ?: return reply(false, "the service is unknown")
        val pickupMan = store.findUser(input.str("pickup_man"))?.str("user_no").orEmpty()
        val number = "VD${store.nextCn++}"
        val pieces = max(1, cn.num("assigned_pieces")?.toInt() ?: 1)
        val packages = input.obj("awb")?.arr("package")?.strings()?.filter { it.isNotBlank() }.orEmpty()
            .ifEmpty { (1..pieces).map { "$number-$it" } }
        val contents = cn.arr("content").strings().map { no -> store.contents.firstOrNull { it.str("no") == no }?.str("name") ?: no }
        val today = LocalDate.now()
        val eta = today.plusDays(q.service.num("days")!!.toLong())
        val wire = json(
            "consignment_no" to number, "color" to q.service.str("color"), "cod" to "0",
            "city_from" to from.str("name"), "city_from_no" to from.str("no"), "city_to" to to.str("name"), "city_to_no" to to.str("no"),
            "note" to cn.str("note"), "content" to contents.joinToString(", "), "delivery_man" to "", "eta" to WireFormats.jalali(eta),
            "pickup_range" to "", "delivery_range" to "", "Extra_from" to (cn.num("Extra_from")?.toInt() ?: 0),
            "Extra_to" to (cn.num("Extra_to")?.toInt() ?: 0), "fuel_charge" to 0, "insurance" to q.insurance,
            "invoice_no" to "", "negative" to false, "packing" to (cn.num("packing")?.toInt() ?: 0), "payable" to q.total.toString(),
            "pickup_date" to WireFormats.jalali(today), "pickup_date_g" to today.toString(), "pickup_man" to pickupMan,
            "receiver" to partyWire(receiver), "reference" to cn.str("reference"), "sender" to partyWire(sender),
            "service_type" to q.service.str("no"), "service_charge" to q.manual.toString(), "status" to "PA",
            "terms_of_payment" to (cn.num("payment_term")?.toInt() ?: 0), "total" to q.total.toDouble(), "transport" to q.manual,
            "vat" to q.vat, "value" to cn.str("value"), "weight" to cn.str("weight"), "item" to packages, "item_detail" to emptyList<Any>(),
            "replace" to false, "return_status" to false, "need_vendor_update" to false,
        )
        val con = BackendStore.Con(wire, "pickup_sheet", c.me.str("agent_no"), today, eta, null)
        con.history += json("via" to "pickup_request", "status" to "PA", "at" to System.currentTimeMillis(), "by" to c.me.str("user_no"))
        store.cons += con
        store.pickupRequests += json("consignment_no" to number, "user_no" to c.me.str("user_no"), "input" to input.deepCopy(),
            "signature" to c.form["signature"].orEmpty(), "scanned_documents" to c.form["scanned_documents"].orEmpty())
        return reply(true, "pickup request $number registered")
    }

    // ---- manifest ----

    /** A manifest status by its id (as the app's manifest sends it) or its code. */
    private fun manifestStatus(ref: String) =
        store.statuses.firstOrNull { it.str("id") == ref || it.str("code") == ref }?.takeIf { it.num("group")?.toInt() == 1 }

    /** Why the consignment cannot take the manifest status, with the colour the app shows; null if it can. */
    private fun manifestRefusal(con: BackendStore.Con?, status: JsonObject?, agent: String): Pair<String, String>? = when {
        con == null -> "consignment not found" to RED
        status == null -> "not a manifest status" to RED
        closed(con) -> "the consignment is closed (${con.wire.str("status")})" to RED
        con.wire.str("status") == status.str("code") -> "already ${status.str("english_note")}" to AMBER
        con.wire.str("status") !in status.arr("from").strings() -> "not ready for ${status.str("code")} (now ${con.wire.str("status")})" to AMBER
        agent.isNotBlank() && con.agent != agent -> "the consignment belongs to agent ${con.agent}" to AMBER
        else -> null
    }

    private fun checkCn(c: Call): Reply {
        val con = store.findCon(c.input.str("cn").trim())
        val refusal = manifestRefusal(con, manifestStatus(c.input.str("status")), c.input.str("agent"))
        val packages = con?.wire?.arr("item")?.strings().orEmpty()
        return reply(refusal == null, refusal?.first ?: "${packages.size} package(s)",
            json("color" to (refusal?.second ?: GREEN), "package" to packages))
    }

    private fun expectedData(c: Call): Reply {
        val status = manifestStatus(c.input.str("status"))
        val agent = c.input.str("agent")
        val senderCode = c.input.str("sender_code")
        val cns = store.cons.filter { manifestRefusal(it, status, agent) == null && agent.isNotBlank() }
            .filter { senderCode.isBlank() || it.wire.obj("sender")?.str("code") == senderCode }
            // Each package is expected; a checked consignment takes its packages off the list.
            .flatMap { it.wire.arr("item").strings().ifEmpty { listOf(it.number) } }
        return reply(status != null, if (status == null) "not a manifest status" else "${cns.size} expected", json("cn" to cns))
    }

    /** Each consignment takes the status; a delivery status hands it to the driver's runsheet. */
    private fun saveManifest(c: Call): Reply {
        val order = c.input.obj("order") ?: throw BadRequest("order is missing")
        if (order.str("status") in GROUP_OUTCOMES) return groupDelivery(c, order)
        val status = manifestStatus(order.str("status"))
        val agent = order.str("agent_no")
        val driver = store.findUser(order.str("driver"))
        val success = mutableListOf<String>()
        val errors = mutableListOf<String>()
        for (number in order.arr("consignment_no").strings()) {
            val con = store.findCon(number)
            if (con == null || status == null || manifestRefusal(con, status, agent) != null) {
                errors += number
                continue
            }
            if (driver != null && "1" in status.arr("types").strings()) {
                con.sheet = "runsheet"
                con.wire.addProperty("delivery_man", driver.str("user_no"))
            }
            applyStatus(con, status, c.me.str("user_no"), json("via" to "update_status_multi", "agent" to agent,
                "driver" to driver?.str("user_no"), "signature" to c.form["signature"].orEmpty(),
                "scanned_documents" to c.form["scanned_documents"].orEmpty()))
            success += number
        }
        val runsheet = if (success.isEmpty()) "" else "RS-${store.nextRunsheet++}"
        store.manifests += json("order" to order.deepCopy(), "success" to success, "error" to errors, "runsheet" to runsheet,
            "by" to c.me.str("user_no"), "signature" to c.form["signature"].orEmpty(),
            "scanned_documents" to c.form["scanned_documents"].orEmpty())
        return reply(success.isNotEmpty() && errors.isEmpty(), "${success.size} saved, ${errors.size} refused",
            json("success" to success, "error" to errors, "runsheet" to runsheet))
    }

    /**
     * Group delivery: "OK" delivers each consignment of the driver's runsheet, "NotOK" marks each
     * not delivered (the statuses the seed marks with that `multi`), with the driver's description
     * (signature) and pictures (scanned_documents), which a group needs not give. One that cannot
     * take it is refused, the others still do.
     */
    private fun groupDelivery(c: Call, order: JsonObject): Reply {
        val status = store.statuses.first { it.str("multi") == order.str("status") }
        val me = c.me.str("user_no")
        if (order.str("driver") != me) throw Forbidden("a driver can only deliver his own consignments")
        val signature = c.form["signature"].orEmpty()
        val documents = c.form["scanned_documents"].orEmpty()
        val success = mutableListOf<String>()
        val errors = mutableListOf<String>()
        for (number in order.arr("consignment_no").strings()) {
            val con = store.findCon(number)
            if (con == null || con.sheet != "runsheet" || driverOf(con) != me || closed(con) || !statusFits(status, con)) {
                errors += number
                continue
            }
            applyStatus(con, status, me, json("via" to "update_status_multi", "signature" to signature, "scanned_documents" to documents))
            success += number
        }
        val message = if (errors.isEmpty()) "${success.size} ${status.str("english_note").lowercase()}" else "refused: ${errors.joinToString(", ")}"
        return reply(success.isNotEmpty() && errors.isEmpty(), message, json("success" to success, "error" to errors, "runsheet" to ""))
    }

    // ---- report ----

    /** Over the driver's consignments due in the range: on time, late, and on the return sheet. */
    private fun report(c: Call): Reply {
        val user = ownUser(c, c.input.str("user_no"))
        val from = c.input.num("date_from")?.toLong()?.let(WireFormats::dayOf) ?: throw BadRequest("date_from is missing")
        val to = c.input.num("date_to")?.toLong()?.let(WireFormats::dayOf) ?: throw BadRequest("date_to is missing")
        val today = LocalDate.now()
        val mine = store.cons.filter { con ->
            val due = if (con.sheet == "pickup_sheet") con.pickupDay else con.etaDay
            driverOf(con) == user.str("user_no") && !due.isBefore(from) && !due.isAfter(to)
        }
        fun outcome(con: BackendStore.Con) = store.findStatus(con.wire.str("status"))?.str("outcome")?.ifEmpty { null }
        val delivered = mine.filter { outcome(it) == "delivered" }
        val onTime = delivered.count { !it.doneDay!!.isAfter(it.etaDay) }
        val late = delivered.size - onTime + mine.count { outcome(it) == null && it.etaDay.isBefore(today) && it.sheet != "return_sheet" }
        val returned = mine.count { it.sheet == "return_sheet" || outcome(it) == "returned" }
        return reply(true, "", json("total" to mine.size.toString(), "ontime" to onTime.toString(),
            "return" to returned.toString(), "delay" to late.toString()))
    }
}
