package app.prefs2

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The string stored under [key] in each emitted [Preferences], "" while none is stored. */
class PreferenceFlow(
    private val source: Flow<Preferences>,
    private val key: String,
    private val kind: Int
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect { collector.emit(it[stringPreferencesKey(key)] ?: "") }
    }
}
