/*
 * Forwards the group string unchanged to fetchStatusList, where the same value is named
 * shipmentCode.
 */
package consignment

import app.usecase.requestFlow
import consignments.FetchStatusListRepository

/** The statuses of one group ("1" delivery, "0" pickup): POST /status_list. */
class FetchStatusListUseCase(val repository: FetchStatusListRepository) {
    fun createStatusRequest(group: String) = requestFlow { repository.fetchStatusList(group) }
}
