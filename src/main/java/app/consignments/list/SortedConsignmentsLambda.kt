/*
 * Turns each Result from the list use case into an emission on the flow collector: loading and
 * error results pass straight through, and a success is handled by emitSorted. emitSorted reads
 * the stored sorting rows for the type and keeps that order for consignments that are still
 * present. It then places new consignments after the highest stored number. The stored rows for
 * the type are replaced with this order before the model with the sorted list is emitted.
 */
package app.consignments.list

import app.result.ErrorResult
import app.result.Result
import app.result.ResourceLoading
import app.result.Success
import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel
import veldetra.app.domain.model.home.consignments.consignmentsList.ConsignmentsListModel
import veldetra.app.domain.model.home.consignments.consignmentsList.Objects
import veldetra.app.domain.model.util.conSorting.ConSortingModel
import veldetra.app.domain.model.util.conType.ConsignmentType
import kotlinx.coroutines.flow.FlowCollector

class SortedConsignmentsLambda(
    private val collector: FlowCollector<Result<ConsignmentsListModel>>,
    private val sortingUseCase: ConsignmentsFlowFactory,
    private val consignmentType: ConsignmentType
) {
    /**
     * It must be called from inside the flow body, since emitting from a different coroutine
     * breaks the flow's context rules and throws.
     */
    suspend operator fun invoke(consignments: Result<ConsignmentsListModel>) {
        when (consignments) {
            is ResourceLoading -> collector.emit(ResourceLoading)
            is Success -> emitSorted(consignments.data)
            is ErrorResult -> {
                collector.emit(ErrorResult(consignments.error))
            }

        }
    }

    private suspend fun emitSorted(consignmentsModel: ConsignmentsListModel) {
        val allCons = consignmentsModel.objects.cons
        val sortedConsignmentsUseCase =
            sortingUseCase.sortedConsUseCase
        // The stored rows for this type become consignment-number and sorting-number pairs, in the
        // order the DAO returns them.
        val list =
            with(sortedConsignmentsUseCase.repository.database) {
                timeWindowDao.getByType(
                    consignmentType.id
                ).map { ConSortingModel(it.con, it.sortingNumber) }
            }

        // When the result flag is false or the list is empty, an empty default model is emitted,
        // and the stored order is left untouched.
        if (!consignmentsModel.result || allCons.isNotEmpty().not()) {
            collector.emit(Success(ConsignmentsListModel()))
            return
        }
        val consListDb = allCons
        var mixedConsignments: List<ConModel>
        if (list.isNotEmpty()) {
            //check that the sorting list has consignments or not
            val consignmentNumbers = consListDb.map { it.consignmentNo }.toSet()
            //filtering them that are not present in remote data
            val filter = list.filter { sortingConModel ->
                consignmentNumbers.contains(sortingConModel.consignmentNumber)
            }
            //assigning sorting number locally to remote data
            var byCons2 = consListDb.associateBy { it.consignmentNo }
            // Entries follow the stored-row order, and each sorting number is written into the
            // ConModel objects shared with consListDb, so the incoming model's objects are changed
            // too.
            val consignmentsWithSortingNumber = filter.mapNotNull {
                val consignment = byCons2[it.consignmentNumber]
                consignment?.sortingNumber = it.sortingNumber
                consignment
            }
            //find the last sorting number that we had in local db
            val maxSortingNumberInDb =
                consignmentsWithSortingNumber.maxOfOrNull { it.sortingNumber } ?: 0
            //remaining cons are those that dont have any sorting number
            //the end sorting number list contains both of them
            //check any new consignment that was sent by backend
            // and it is not in our db
            val sortedConsignmentNumbers = filter.map { it.consignmentNumber }.toSet()
            // For example, if A is stored as 2 and B as 5, and the remote list holds A, B, C and
            // D, then the max is 5, C gets 6 and D gets 7.
            val remainingRemoteSortingCons =
                consListDb.filterNot { sortedConsignmentNumbers.contains(it.consignmentNo) }
            remainingRemoteSortingCons.forEachIndexed { index, con ->
                con.sortingNumber = maxSortingNumberInDb + index + 1
            }

            mixedConsignments = consignmentsWithSortingNumber + remainingRemoteSortingCons
        } else {
            // With no stored order, the remote order is kept and numbered from 1.
            consListDb.forEachIndexed { index, con ->
                con.sortingNumber = index + 1
            }
            mixedConsignments = consListDb
        }
        // sortedWith is stable, so equal sorting numbers keep their order from mixedConsignments.
        val sortedBy = mixedConsignments.sortedWith(compareBy { it.sortingNumber })
        println("the list is : ${sortedBy.map { con -> "${con.consignmentNo} -> ${con.sortingNumber}" }}")
        // The old rows are deleted before the new order is inserted, so afterwards the table holds
        // just this list for the type, and stored consignments that no longer arrive are dropped.
        with(sortedConsignmentsUseCase.repository.database) {
            timeWindowDao.deleteByType(consignmentType.id)
        }
        sortedConsignmentsUseCase.repository.reorderConsignments(
            consignmentType.id, sortedBy
        )
        // Only the cons list is replaced, and timeDiff is carried over.
        val sorted = consignmentsModel.copy(
            objects = Objects(
                sortedBy, consignmentsModel.objects.timeDiff
            )
        )
        collector.emit(Success(sorted))
    }
}
