package location

import app.result.Result

/**
 * Sends one location fix to /add_geo. The parameters follow the canonical fix as
 * app.coroutines.SuspendActionLambda.addGeo hands it on (accuracy first); GeoSender.java is the
 * same contract in compiled form, which Kotlin can neither call nor implement as suspend.
 */
interface GeoSender {
    suspend fun addGeo(
        accuracy: Int?, latitude: String?, longitude: String?, speed: Int?, provider: String?,
        spoofActive: Boolean, isGpsOn: Boolean, isBatterySaver: Boolean, basis: String,
        sampleElapsedRealtimeMs: Long?, gpsAccuracyM: Int?, gpsAgeSeconds: Int?,
        witnessAccuracyM: Int?, witnessAgeSeconds: Int?, gpsToWitnessDistanceM: Int?
    ): Result<Any?>
}
