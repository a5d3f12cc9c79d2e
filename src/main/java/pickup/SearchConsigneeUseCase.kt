/*
 * Passes the query text and page number unchanged to the repository's search inside requestFlow
 * and returns that flow.
 */
package pickup

import app.usecase.requestFlow
import consignments.SearchConsigneeRepository

/** Customers matching a mobile number or name, page by page: POST /search_consignee. */
class SearchConsigneeUseCase(val repository: SearchConsigneeRepository) {
    operator fun invoke(query: String, page: Int) = requestFlow { repository.searchConsignee(query, page) }
}
