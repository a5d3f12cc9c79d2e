package expected

import app.api.ApiService
import app.usecase.requestFlow

/** The manifest's requests: check one consignment, the expected list, and saving the manifest. */
class ExpectedDataUseCase(val repository: ApiService) {

    /** POST /check_cn: may this consignment take the status from this agent? */
    fun checkCn(cn: String, agent: String, driver: String, status: String, user: String) =
        requestFlow { repository.checkCn(cn, agent, driver, status, user) }

    /** POST /load_expected_data: the consignments the agent should hand over. */
    fun fetchExpectedData(agent: String, status: String, senderCode: String?) =
        requestFlow { repository.fetchExpectedData(agent, status, senderCode) }

    /** POST /update_status_multi: the consignments take the status (with a description and pictures). */
    fun saveManifest(cns: List<String>, agent: String, driver: String, status: String, user: String,
                     signature: String = "", documents: String = "") =
        requestFlow { repository.saveManifest(cns, agent, driver, status, user, signature, documents) }
}
