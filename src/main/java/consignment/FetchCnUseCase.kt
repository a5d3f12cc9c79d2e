/*
 * Passes a consignment number to FetchCnRepository.fetchCn, wrapped in requestFlow.
 */
package consignment

import app.usecase.requestFlow
import consignments.FetchCnRepository

/** One consignment by its number: POST /fetch_cn. */
class FetchCnUseCase(val repository: FetchCnRepository) {
    fun createConsignmentRequest(cn: String) = requestFlow { repository.fetchCn(cn) }
}
