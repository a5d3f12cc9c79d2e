/*
 * Loads one sheet and reports each stage to the collector. ResourceLoading goes first, then the
 * repository's Result, or an ErrorResult when the call throws ApiException.
 */
package consignmentlist

import app.consignments.list.ConsignmentsInput
import app.consignments.list.SortedConsignmentsLambda
import app.result.ApiException
import app.result.ErrorResult
import app.result.ResourceLoading
import consignments.GetConsignmentsListRepository

/** One sheet's consignments (POST /{runsheet|pickup_sheet|return_sheet|nsd_sheet}), handed to [collector]. */
class GetConsignmentsListUseCase(val repository: GetConsignmentsListRepository) {
    suspend fun execute(input: ConsignmentsInput, collector: SortedConsignmentsLambda) {
        collector(ResourceLoading)
        // Only ApiException is caught. Any other exception propagates to the caller after
        // ResourceLoading has already been sent.
        try {
            collector(repository.getConsList(input.type))
        } catch (e: ApiException) {
            collector(ErrorResult(e))
        }
    }
}
