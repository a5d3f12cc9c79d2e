/*
 * Stands in for the courier back end's formatting helpers (see BackendStandIn): Google's encoded
 * polyline (precision 5, as the app's map decodes it), Persian (Jalali) calendar dates as the app
 * shows them, great-circle distance, and the JSON access the handlers use.
 */
package standin.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.roundToLong
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Formats and reads the values the handlers exchange with the app. Polylines encode each point as
 * the delta from the previous rounded 1e5-scaled coordinate, zigzag-signed and split into 5-bit
 * chunks offset by 63. Distances use the haversine formula on a 6,371 km sphere, and timestamps
 * from 1 to under 1e11 count as seconds. The JSON readers never throw on a missing key: str gives
 * "", arr an empty array, num and obj null, and flag takes a boolean, "1" or "true".
 */
internal object WireFormats {

    /** Google's polyline algorithm: deltas of coordinates scaled by 1e5, 5-bit chunks + 63. */
    fun encodePolyline(points: List<Pair<Double, Double>>): String {
        val out = StringBuilder()
        var lastLat = 0L
        var lastLng = 0L
        for ((lat, lng) in points) {
            val la = (lat * 1e5).roundToLong()
            val ln = (lng * 1e5).roundToLong()
            encodeValue(la - lastLat, out)
            encodeValue(ln - lastLng, out)
            lastLat = la
            lastLng = ln
        }
        return out.toString()
    }

    private fun encodeValue(delta: Long, out: StringBuilder) {
        var v = if (delta < 0) (delta shl 1).inv() else delta shl 1
        while (v >= 0x20) {
            out.append(((0x20 or (v and 0x1f).toInt()) + 63).toChar())
            v = v shr 5
        }
        out.append((v + 63).toInt().toChar())
    }

    /** "lat,lng" as the app sends origin, destination and add_geo's geo; null when not two numbers. */
    fun parseLatLng(text: String?): Pair<Double, Double>? {
        val parts = text?.split(",")?.map { it.trim().toDoubleOrNull() } ?: return null
        if (parts.size != 2 || parts[0] == null || parts[1] == null) return null
        return parts[0]!! to parts[1]!!
    }

    fun distanceMeters(a: Pair<Double, Double>, b: Pair<Double, Double>): Double {
        val r = 6_371_000.0
        val dLat = Math.toRadians(b.first - a.first)
        val dLng = Math.toRadians(b.second - a.second)
        val h = sin(dLat / 2) * sin(dLat / 2) +
            cos(Math.toRadians(a.first)) * cos(Math.toRadians(b.first)) * sin(dLng / 2) * sin(dLng / 2)
        return 2 * r * atan2(sqrt(h), sqrt(1 - h))
    }

    /** Gregorian date to the Persian calendar, "yyyy/MM/dd". */
    fun jalali(date: LocalDate): String {
        val gy = date.year
        val gm = date.monthValue
        val gd = date.dayOfMonth
        val gdm = intArrayOf(0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334)
        val gy2 = if (gm > 2) gy + 1 else gy
        var days = 355666 + 365 * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + gdm[gm - 1]
        var jy = -1595 + 33 * (days / 12053)
        days %= 12053
        jy += 4 * (days / 1461)
        days %= 1461
        if (days > 365) {
            jy += (days - 1) / 365
            days = (days - 1) % 365
        }
        val jm = if (days < 186) 1 + days / 31 else 7 + (days - 186) / 30
        val jd = 1 + if (days < 186) days % 31 else (days - 186) % 30
        return "%04d/%02d/%02d".format(jy, jm, jd)
    }

    fun jalaliDateTime(millis: Long): String {
        val t = Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault())
        return jalali(t.toLocalDate()) + " %02d:%02d".format(t.hour, t.minute)
    }

    /** A timestamp the app sends (report and transaction ranges): seconds or milliseconds. */
    fun dayOf(timestamp: Long): LocalDate {
        val millis = if (timestamp in 1 until 100_000_000_000L) timestamp * 1000 else timestamp
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate()
    }

    /** A JSON object from pairs; values: String, Number, Boolean, JsonElement, Collection, null. */
    fun json(vararg pairs: Pair<String, Any?>): JsonObject =
        JsonObject().apply { pairs.forEach { (k, v) -> add(k, element(v)) } }

    fun element(v: Any?): JsonElement = when (v) {
        null -> JsonNull.INSTANCE
        is JsonElement -> v
        is String -> JsonPrimitive(v)
        is Number -> JsonPrimitive(v)
        is Boolean -> JsonPrimitive(v)
        is Collection<*> -> JsonArray().apply { v.forEach { add(element(it)) } }
        else -> JsonPrimitive(v.toString())
    }
}

internal fun JsonObject.str(key: String): String {
    val e = get(key) ?: return ""
    return when {
        e.isJsonNull -> ""
        e.isJsonPrimitive -> e.asString
        else -> e.toString()
    }
}

internal fun JsonObject.obj(key: String): JsonObject? = get(key)?.takeIf { it.isJsonObject }?.asJsonObject

internal fun JsonObject.arr(key: String): JsonArray = get(key)?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()

internal fun JsonObject.num(key: String): Double? = str(key).trim().toDoubleOrNull()

internal fun JsonObject.flag(key: String): Boolean {
    val e = get(key) ?: return false
    if (e.isJsonPrimitive && e.asJsonPrimitive.isBoolean) return e.asBoolean
    return str(key).trim().let { it == "1" || it.equals("true", ignoreCase = true) }
}

internal fun JsonArray.objects(): List<JsonObject> = filter { it.isJsonObject }.map { it.asJsonObject }

internal fun JsonArray.strings(): List<String> = filter { it.isJsonPrimitive }.map { it.asString }
