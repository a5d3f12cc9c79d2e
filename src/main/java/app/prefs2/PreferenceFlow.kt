/*
 * Turns a flow of Preferences into a flow of strings by collecting the source through
 * SwitchCollector, which reads key according to kind and emits to the downstream collector.
 */
package app.prefs2

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The value stored under [key] in each emitted [Preferences], read by SwitchCollector (kind 1: a string, "" while none is stored). */
class PreferenceFlow(
    private val source: Flow<Preferences>,
    private val key: String,
    private val kind: Int
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // The cast widens the collector to Any? for SwitchCollector, so the values it emits must
        // still be strings.
        @Suppress("UNCHECKED_CAST")
        source.collect(SwitchCollector(collector as FlowCollector<Any?>, key, kind))
    }
}
