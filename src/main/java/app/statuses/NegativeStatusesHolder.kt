/*
 * A cold flow: every collection reads the statuses from the repository again and emits that single
 * result through two nested DataStoreCollector wrappers.
 */
package app.statuses

import app.database.seeding.NegativeStatusesRepository
import app.datastore.collect.DataStoreCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The failure reasons of negative_statuses_table as a flow (DI case 5 hands it to the group
 * delivery's view model): on collection, the rows read once through the repository, as domain
 * models in a Success (DataStoreCollector kind 1, then kind 0).
 */
class NegativeStatusesHolder(private val repository: NegativeStatusesRepository) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        // emit reaches the kind 1 wrapper, whose downstream is the kind 0 wrapper around the
        // caller's collector; the cast only widens the collector so it accepts null.
        @Suppress("UNCHECKED_CAST")
        DataStoreCollector(DataStoreCollector(collector as FlowCollector<Any?>, 0), 1).emit(repository.getNegativeStatuses())
    }
}
