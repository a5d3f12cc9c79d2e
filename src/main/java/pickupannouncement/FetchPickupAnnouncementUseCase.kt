/*
 * Wraps the repository's announcement call in requestFlow and returns that flow; it takes no
 * arguments.
 */
package pickupannouncement

import app.usecase.requestFlow
import pickup.PickupAnnouncementProvider

/** The pickups announced to the driver: GET /pickupNotification. */
class FetchPickupAnnouncementUseCase(val repository: PickupAnnouncementProvider) {
    operator fun invoke() = requestFlow { repository.fetchPickupAnnouncementRepository() }
}
