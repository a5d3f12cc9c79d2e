/*
 * Builds a cold flow that, each time it is collected, runs the consignments list use case for one
 * consignment type. Whatever the use case passes back goes through a SortedConsignmentsLambda tied
 * to that flow's collector.
 */
package app.consignments.list

import consignmentlist.GetConsignmentsListUseCase
import sortedconsignment.SortedConsUseCase as SortedConsignmentsUseCase
import veldetra.app.domain.model.home.consignments.consignmentsList.ConsignmentsListModel
import app.result.Result
import veldetra.app.domain.model.util.conType.ConsignmentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ConsignmentsFlowFactory(
    private val getConsignmentsListUseCase: GetConsignmentsListUseCase,
    val sortedConsUseCase: SortedConsignmentsUseCase
) {
    fun consignmentsFlow(consignmentType: ConsignmentType): Flow<Result<ConsignmentsListModel>> {
        val flow = flow<Result<ConsignmentsListModel>> {
            val sortedConsignments =
                SortedConsignmentsLambda(
                    this,
                    this@ConsignmentsFlowFactory,
                    consignmentType
                )
            val input = ConsignmentsInput(
                listOf(), consignmentType, true
            )
            getConsignmentsListUseCase.execute(input, sortedConsignments)
        }
        // flowOn runs the use case, the lambda's database calls and its emits on IO, while
        // collectors still receive the values in their own context.
        return flow.flowOn(Dispatchers.IO)
    }

}
