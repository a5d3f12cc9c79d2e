/*
 * Paged search: the caller supplies the query and the page number on each call.
 */
package consignments

import app.result.Result
import veldetra.app.domain.model.home.consignments.consignee.SearchConsigneeResponse

/** Known addresses for a phone number, a page at a time. */
interface SearchConsigneeRepository {
    suspend fun searchConsignee(query: String, page: Int): Result<SearchConsigneeResponse>
}
