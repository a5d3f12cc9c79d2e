/*
 * Tracks per permission whether it has been requested, using the permission string itself as the
 * key of a boolean DataStore preference.
 */
package local

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.prefs2.PrefsStore
import kotlinx.coroutines.flow.first

/** One DataStore flag per runtime permission: true until the permission was asked for once. */
class FirstRequestPermissionRepository(private val dataStoreHelper: PrefsStore) {

    /**
     * A missing key reads as true, so any permission never marked counts as a first request.
     */
    suspend fun isFirstTime(permission: String): Boolean =
        dataStoreHelper.getDataStore(dataStoreHelper.context).data.first()[booleanPreferencesKey(permission)] ?: true

    /**
     * Writing false is idempotent; repeated calls leave it false.
     */
    suspend fun setRequested(permission: String) {
        dataStoreHelper.getDataStore(dataStoreHelper.context).edit { it[booleanPreferencesKey(permission)] = false }
    }
}
