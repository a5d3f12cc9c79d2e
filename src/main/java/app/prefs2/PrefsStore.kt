/*
 * Wraps a preferences DataStore file named MyDataStore, tied to the constructor's context, for
 * reading and writing string and boolean entries. Writes go through edit by string key, and
 * observe hands the raw data flow to PreferenceFlow. readUserInfo takes one snapshot of the store
 * to rebuild a UserMainInfo.
 */
package app.prefs2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first
import veldetra.app.domain.model.login.userFetchData.UserMainInfo
import veldetra.app.domain.model.util.states.CityModel
import veldetra.app.domain.model.util.states.StateModel
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty1

class PrefsStore(val context: Context) {

    private val dataStore: ReadOnlyProperty<Context, DataStore<Preferences>> = preferencesDataStore("MyDataStore")
    /**
     * The delegate builds the store on its first call and returns the same instance afterwards. It
     * receives the property reference held in delegates as its property.
     */
    fun getDataStore(context: Context): DataStore<Preferences> {
        return dataStore.getValue(context, delegates[0])
    }

    fun observe(key: String): PreferenceFlow {
        val store = getDataStore(context)

        val f = store.data
        return PreferenceFlow(f, key, 1)
    }

    suspend fun saveValue(key: String, newValue: String) {
        val ds = getDataStore(context)
        ds.edit { it[stringPreferencesKey(key)] = newValue }
    }

    /**
     * This is the same write as saveValue, so a second save under one key overwrites the first.
     */
    suspend fun saveString(key: String, value: String) = saveValue(key, value)

    /** The user SaveUserInfoAction stored; "" (and false) for what was never stored. */
    suspend fun readUserInfo(): UserMainInfo {
        // first() reads only the current snapshot, so later changes to the store do not show up in
        // the returned object.
        val p = getDataStore(context).data.first()
        fun s(key: String) = p[stringPreferencesKey(key)] ?: ""
        return UserMainInfo(
            userNo = s("USER_NO_KEY"),
            userCode = s("USER_CODE"),
            userName = s("USER_NAME_KEY"),
            accessToken = s("AUTH_TOKEN_KEY"),
            fullName = s("FULL_NAME_KEY"),
            mobile = s("MOBILE"),
            isUserEnable = p[booleanPreferencesKey("USER_ENABLE_KEY")] ?: false,
            nationalCode = s("NATIONAL_CODE"),
            accessLevel = s("ACCESS_LEVEL_KEY"),
            city = CityModel(s("STATE_NO_KEY"), s("CITY_NO_KEY"), s("CITY_NAME_KEY"), "", ""),
            state = StateModel(s("STATE_NO_KEY"), s("STATE_NAME_KEY")),
            agentNo = s("AGENT_NO"),
            profilePic = s("USER_PICTURE")
        )
    }

    // Property reference handed to the data store delegate.
    private val delegates = arrayOf<KProperty1<PrefsStore, ReadOnlyProperty<Context, DataStore<Preferences>>>>(PrefsStore::dataStore)
}
