package app.datastore.collect

import app.datastore.error.DataStoreException
import app.db.entities.NegativeStatuses
import app.util.result.Success
import veldetra.app.domain.model.login.NegativeStatusesDomain
import kotlinx.coroutines.flow.FlowCollector
import m5.b1_2
import m5.c1_2
import m5.e_2
import m5.k0_2
import m5.u0_2

/**
 * The kind value picks how each upstream value is converted before it is passed to downstream.
 */
class DataStoreCollector(
    val downstream: FlowCollector<Any?>,
    val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 wraps the list in Success.
                downstream.emit(Success(value as List<Any?>))
            }
            1 -> {
                // Kind 1 maps each row to the domain type field for field, keeping list order.
                val list = value as List<NegativeStatuses>
                downstream.emit(
                    list.map({ h ->
                        NegativeStatusesDomain(
                            h.id, h.isFinal, h.requireAttachment, h.persianShort,
                            h.persianNote, h.englishNote, h.code, h.isPickup
                        )
                    })
                )
            }
            2 -> {
                val bool = value as Boolean
                // Kind 2 forwards only false; true is dropped.
                if (!bool) {
                    downstream.emit(bool)
                }
            }
            3 -> {
                val result = value as b1_2
                // Kind 3 rethrows b from u0_2, emits b from e_2, and throws for any other type.
                if (result is u0_2) {
                    throw result.b
                } else if (result is e_2) {
                    val typedValue = result.b
                    downstream.emit(typedValue)
                } else if (result is k0_2 || result is c1_2) {
                    // This should never happen.
                    throw IllegalStateException(
                        "This is a bug in DataStore. " +
                                "Please file a bug at: " +
                                "https://issuetracker.google.com/issues/new?" +
                                "component=907884&template=1466542"
                    )
                } else {
                    throw DataStoreException()
                }
            }
            else -> {
                // Any other kind drops null values.
                if (value != null) {
                    downstream.emit(value)
                }
            }
        }
    }
}
