/*
 * Suspending route lookup by tag and rid that yields a Result wrapping FetchRouteModel through the
 * continuation.
 */
package location;

import kotlin.coroutines.Continuation;
import app.result.Result;
import veldetra.app.domain.model.util.location.fetchRoute.FetchRouteModel;

public interface RouteFetcher {
    Object fetchRoute(String tag, String rid, Continuation<? super Result<FetchRouteModel>> continuation);
}
