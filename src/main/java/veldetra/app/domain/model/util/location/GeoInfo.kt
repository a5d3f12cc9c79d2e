/*
 * Describes one location fix by its coordinates, accuracy, speed and provider, plus quality,
 * confidence and GPS status fields that default to unknown values.
 */
package veldetra.app.domain.model.util.location

data class GeoInfo(
    val lat: Double,
    val long: Double,
    val accuracy: Float,
    val speed: Float?,
    val provider: String?,
    val spoofActive: Boolean = false,
    val quality: String = "UNKNOWN",
    val confidence: String = "NONE",
    val ageMs: Long = -1L,
    val witnessDistM: Float = -1f,
    val basis: String = "NO_LOCATION",
    // مقادیر خام وضعیت لوکیشن
    val isGpsOn: Boolean = false,
    val isBatterySaver: Boolean = false,
    val witnessAgeMs: Long = -1L,
    val gpsAccuracyM: Float? = null,
    val gpsAgeMs: Long = -1L,
    val witnessAccuracyM: Float? = null,
    // -1 = نامعلوم
    val gpsToWitnessDistanceM: Float = -1f,
    // آیا اصلاً لوکیشن معتبری داریم؟
    val hasLocation: Boolean = true,
    // elapsedRealtime لحظهٔ نمونه‌برداری لوکیشن
    val sampleElapsedRealtimeMs: Long? = null
)
