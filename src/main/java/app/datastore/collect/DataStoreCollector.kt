/*
 * Passes each value it receives on to a downstream collector. The kind, fixed at construction,
 * decides whether the value is wrapped in Success, mapped to domain objects, forwarded only when
 * false, or forwarded only when non-null.
 */
package app.datastore.collect

import app.db.entities.NegativeStatuses
import app.result.Success
import veldetra.app.domain.model.login.NegativeStatusesDomain
import kotlinx.coroutines.flow.FlowCollector

class DataStoreCollector(
    val downstream: FlowCollector<Any?>,
    val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 forwards the list wrapped in Success. The cast throws if the value is not
                // a List, including when it is null.
                downstream.emit(Success(value as List<Any?>))
            }
            1 -> {
                // Each entity is copied field by field into a NegativeStatusesDomain, so the
                // downstream collector receives a new list of the same length.
                val list = value as List<NegativeStatuses>
                downstream.emit(
                    list.map({ h ->
                        NegativeStatusesDomain(
                            h.id, h.is_final, h.requireAttachment, h.persianShort,
                            h.persianNote, h.englishNote, h.code, h.isPickup
                        )
                    })
                )
            }
            2 -> {
                val bool = value as Boolean
                // Only false is forwarded. A true value is dropped, so the downstream collector
                // sees nothing until the flag turns false.
                if (!bool) {
                    downstream.emit(bool)
                }
            }
            else -> {
                // Any other kind passes non-null values on unchanged and drops nulls.
                if (value != null) {
                    downstream.emit(value)
                }
            }
        }
    }
}
