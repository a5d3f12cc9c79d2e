/*
 * Factories for suspend lambdas. Two run on a CoroutineScope: one animates and then calls back,
 * and one ends a pending press interaction. Three are FlowCollector<Any?> blocks that emit Loading
 * first. They then emit either the repository's result or Success, and an ApiException becomes
 * Failure. Only ApiException is caught, so any other exception reaches the collector. Nothing runs
 * until the returned lambda is invoked, so each repository call happens at collection time.
 */
package app.coroutines

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import veldetra.app.domain.model.home.consignments.consignmentDetail.statusList.StatusModel
import veldetra.app.domain.model.login.NegativeStatusesDomain
import veldetra.app.domain.model.util.location.GeoInfo
import veldetra.app.domain.model.util.location.toWireAccuracyMeters
import veldetra.app.domain.model.util.location.toWireAgeSeconds
import veldetra.app.domain.model.util.location.toWireDistanceMeters
import veldetra.app.domain.model.util.location.toWireSpeedKmh
import location.GeoSender as GeoRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import app.result.ApiException
import app.result.ErrorResult as Failure
import app.result.ResourceLoading as Loading
import app.result.Success
import app.database.seeding.NegativeStatusesRepository as StatusRepository
import disableenable.DisableEnableRepository as UserRepository

object SuspendActionLambda {
    /**
     * Target is 0f when visible is false and 1f when true. animateTo suspends until the animation
     * ends and throws CancellationException if interrupted, so onFinished runs only after a
     * completed animation.
     */
    fun animateThenRun(
        animatable: Animatable<Float, AnimationVector1D>,
        visible: Boolean,
        animationSpec: AnimationSpec<Float>,
        onFinished: () -> Unit,
    ): suspend CoroutineScope.() -> Unit = {
        animatable.animateTo(if (!visible) 0.0f else 1f, animationSpec)
        onFinished()
    }

    // Sends the location sample; coordinates and derived values are only sent when a location is known.
    fun addGeo(info: GeoInfo, repository: GeoRepository): suspend FlowCollector<Any?>.() -> Unit = {
        emit(Loading)
        try {
            // hasLocation gates every coordinate-derived value. When it is false, latitude,
            // longitude, accuracy, speed and all gps and witness fields are sent as null.
            // Provider, the spoof, GPS and battery-saver flags, basis and the elapsed-realtime
            // timestamp are sent either way.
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
            // Arguments are positional, so their order must match the addGeo parameter list;
            // accuracy comes before latitude. The repository's return value is emitted unchanged.
            emit(
                api.addGeo(
                    accuracy, latitude, longitude, speed, provider, spoofActive, gpsOn,
                    batterySaver, basis, sampleElapsedRealtimeMs, gpsAccuracy, gpsAge,
                    witnessAccuracy, witnessAge, gpsToWitnessDistance,
                )
            )
        } catch (e: ApiException) {
            emit(Failure(e))
        }
    }

    fun saveNegativeStatuses(
        statuses: List<StatusModel>,
        flag: Boolean,
        repository: StatusRepository,
    ): suspend FlowCollector<Any?>.() -> Unit = {
        val dao = repository
        emit(Loading)
        try {
            // The flag is stored in every mapped record and is also used to pick the DAO call
            // below. Constructor arguments are positional and must stay in this order.
            val list = statuses.map { model ->
                NegativeStatusesDomain(
                    model.id, model.is_final, model.requireAttachment, model.persianShort,
                    model.persianNote, model.englishNote, model.code, flag,
                )
            }
            // With flag=true, replaceNegativeStatuses is called; with false,
            // insertNegativeStatuses is called. Each call gets a new ArrayList copy of the mapped
            // list.
            if (flag) {
                dao.replaceNegativeStatuses(ArrayList(list))
            } else {
                dao.insertNegativeStatuses(ArrayList(list))
            }
            // This is reached only if the DAO call returns without throwing. An empty statuses
            // list still gets here after passing an empty list.
            emit(Success(Unit))
        } catch (e: ApiException) {
            emit(Failure(e))
        }
    }

    fun disableEnableUser(
        repository: UserRepository,
        enable: Boolean,
        userId: String,
    ): suspend FlowCollector<Any?>.() -> Unit = {
        emit(Loading)
        try {
            // The repository result is emitted as-is, not wrapped in Success.
            emit(repository.disableEnableUser(enable, userId))
        } catch (e: ApiException) {
            emit(Failure(e))
        }
    }

    // Ends the pending press (release or cancel) and clears it.
    fun finishPress(
        pressState: MutableState<PressInteraction.Press?>,
        released: Boolean,
        interactionSource: MutableInteractionSource?,
    ): suspend CoroutineScope.() -> Unit = {
        val press = pressState.value
        if (press != null) {
            // Both Release and Cancel carry the original Press, so listeners can pair the end with
            // its start.
            val interaction = if (released) PressInteraction.Release(press) else PressInteraction.Cancel(press)
            // With a null interactionSource nothing is emitted, but the pending press is still
            // cleared.
            interactionSource?.emit(interaction)
            // Clearing the press makes a repeated finishPress a no-op, since the second call sees
            // null and emits nothing.
            pressState.value = null
        }
    }
}
