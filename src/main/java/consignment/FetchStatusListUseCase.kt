package consignment

import app.usecase.requestFlow
import consignments.FetchStatusListRepository

/** The statuses of one group ("1" pickup, "0" delivery): POST /status_list. */
class FetchStatusListUseCase(val repository: FetchStatusListRepository) {
    fun createStatusRequest(group: String) = requestFlow { repository.fetchStatusList(group) }
}
