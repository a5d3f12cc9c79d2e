// DataStoreCollector's kind 3, moved here unchanged and out of the build: DataStore's internal update-state collector over its non-public State classes (m5.b1_2, u0_2, e_2, k0_2, c1_2) and DataStoreException, under names that exist nowhere.
package app.datastore.collect

import app.datastore.error.DataStoreException
import kotlinx.coroutines.flow.FlowCollector
import m5.b1_2
import m5.c1_2
import m5.e_2
import m5.k0_2
import m5.u0_2

class DataStoreCollectorLibraryKinds(
    val downstream: FlowCollector<Any?>,
    val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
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
            }
        }
    }
}
