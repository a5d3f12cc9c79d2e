/*
 * Builds a cold flow from SuspendActionLambda.addGeo for the sample and repository; nothing is
 * sent until the flow is collected, as SyncLocationService does on each cycle.
 */
package route

import app.coroutines.SuspendActionLambda
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import location.GeoSender
import veldetra.app.domain.model.util.location.GeoInfo

/** Sends one location sample to /add_geo: Loading, then the result (SuspendActionLambda.addGeo). */
class LocationUseCase(val repository: GeoSender) {
    operator fun invoke(info: GeoInfo): Flow<Any?> = flow(SuspendActionLambda.addGeo(info, repository))
}
