package route

import app.result.ApiException
import app.result.ErrorResult
import app.result.ResourceLoading
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import location.GeoSender
import veldetra.app.domain.model.util.location.GeoInfo
import veldetra.app.domain.model.util.location.toWireAccuracyMeters
import veldetra.app.domain.model.util.location.toWireAgeSeconds
import veldetra.app.domain.model.util.location.toWireDistanceMeters
import veldetra.app.domain.model.util.location.toWireSpeedKmh

/**
 * Sends one location sample to /add_geo: Loading, then the result (the body of
 * app.coroutines.SuspendActionLambda.addGeo); coordinates and derived values are only sent when a
 * location is known.
 */
class LocationUseCase(val repository: GeoSender) {
    operator fun invoke(info: GeoInfo): Flow<Any?> = flow {
        emit(ResourceLoading)
        try {
            // Without a location, coordinates and every derived accuracy, age and distance value
            // go as null. Provider, device flags, basis and sample time are always sent.
            val hasLocation = info.hasLocation
            val api = repository
            val latitude = if (hasLocation) info.lat.toString() else null
            val longitude = if (hasLocation) info.long.toString() else null
            val accuracy = if (hasLocation) info.accuracy.toWireAccuracyMeters() else null
            val speed = if (hasLocation) info.speed.toWireSpeedKmh() else null
            val provider = info.provider
            val spoofActive = info.spoofActive
            val gpsOn = info.isGpsOn
            val batterySaver = info.isBatterySaver
            val basis = info.basis
            val sampleElapsedRealtimeMs = info.sampleElapsedRealtimeMs
            val gpsAccuracy = if (hasLocation) info.gpsAccuracyM.toWireAccuracyMeters() else null
            val gpsAge = if (hasLocation) info.gpsAgeMs.toWireAgeSeconds() else null
            val witnessAccuracy = if (hasLocation) info.witnessAccuracyM.toWireAccuracyMeters() else null
            val witnessAge = if (hasLocation) info.witnessAgeMs.toWireAgeSeconds() else null
            val gpsToWitnessDistance = if (hasLocation) info.gpsToWitnessDistanceM.toWireDistanceMeters() else null
            // Arguments are positional, so they must stay in api.addGeo's parameter order.
            // Accuracy comes before latitude.
            emit(
                api.addGeo(
                    accuracy, latitude, longitude, speed, provider, spoofActive, gpsOn,
                    batterySaver, basis, sampleElapsedRealtimeMs, gpsAccuracy, gpsAge,
                    witnessAccuracy, witnessAge, gpsToWitnessDistance,
                )
            )
        } catch (e: ApiException) {
            // Only ApiException becomes a failure result. Any other exception propagates to the
            // flow's collector.
            emit(ErrorResult(e))
        }
    }
}
