/*
 * Turns a stream of preference snapshots into a stream of single values for one key, and forwards
 * each value to the wrapped collector.
 */
package app.prefs2

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

class SwitchCollector(
    private val collector: FlowCollector<Any?>,
    private val key: String,
    private val kind: Int
) : FlowCollector<Any?> {
    // Kind 0 reads a boolean preference, any other kind a string one; the value is passed on downstream.
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val pref = value as Preferences
                val exKey = booleanPreferencesKey(key)
                // A missing key emits false rather than skipping the snapshot, and in the other
                // branch a missing string key emits an empty string.
                val exValue = pref[exKey] ?: false

                collector.emit(exValue)
            }
            else -> {
                val pref = value as Preferences

                val exKey = stringPreferencesKey(key)
                val exValue = pref[exKey] ?: ""

                collector.emit(exValue)
            }

        }

    }
}
