/*
 * Two reads of one consignment by number, both returning a ConModel in Result. FetchCnUseCase
 * calls fetchCn, and FetchCnDetailUseCase calls refreshCn.
 */
package consignments

import app.result.Result
import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel

/** One consignment by its number: as the server holds it, or refreshed from the vendor. */
interface FetchCnRepository {
    suspend fun fetchCn(cn: String): Result<ConModel>

    suspend fun refreshCn(cn: String): Result<ConModel>
}
