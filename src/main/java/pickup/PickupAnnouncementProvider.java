/*
 * Suspending source of a consignment list, wrapped in Result to carry success or failure.
 */
package pickup;

import kotlin.coroutines.Continuation;
import app.result.Result;
import veldetra.app.domain.model.home.consignments.consignmentsList.ConsignmentsListModel;

public interface PickupAnnouncementProvider {
    Object fetchPickupAnnouncementRepository(Continuation<? super Result<ConsignmentsListModel>> continuation);
}
