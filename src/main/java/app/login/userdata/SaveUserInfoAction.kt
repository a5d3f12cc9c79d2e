/*
 * Stores the fields of a user's main info in the preferences store under one key per field.
 * Calling invoke switches to the IO dispatcher, and save then writes the fields one after another.
 * Most fields go through saveString, while the enabled flag is written as a boolean preference.
 */
package app.login.userdata

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import veldetra.app.domain.model.login.userFetchData.UserMainInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveUserInfoAction(
    private val repository: UserInfoRepository,
    private val userInfo: UserMainInfo,
) {

    /**
     * Suspends the caller until save has finished. All writes run on Dispatchers.IO.
     */
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            save()
        }
    }

    private suspend fun save() {
        // Each write is awaited before the next one starts. If one throws, the keys after it are
        // not written in this call.
        repository.dataStoreHelper.saveString("AUTH_TOKEN_KEY", userInfo.accessToken)
        repository.dataStoreHelper.saveString("FULL_NAME_KEY", userInfo.fullName)
        repository.dataStoreHelper.saveString("USER_NO_KEY", userInfo.userNo)

        // The boolean flag is written straight into the preferences store
        val helper = repository.dataStoreHelper
        val userEnable = userInfo.isUserEnable
        // edit applies the lambda as a single transaction on the store returned for the helper's
        // context.
        helper.getDataStore(helper.context).edit { preferences ->
            preferences[booleanPreferencesKey("USER_ENABLE_KEY")] = userEnable
        }

        repository.dataStoreHelper.saveString("USER_NAME_KEY", userInfo.userName)
        repository.dataStoreHelper.saveString("MOBILE", userInfo.mobile)
        repository.dataStoreHelper.saveString("NATIONAL_CODE", userInfo.nationalCode)
        // State and city each supply two keys, a name and a number, taken from their nested
        // objects.
        repository.dataStoreHelper.saveString("STATE_NAME_KEY", userInfo.state.name)
        repository.dataStoreHelper.saveString("STATE_NO_KEY", userInfo.state.no)
        repository.dataStoreHelper.saveString("CITY_NO_KEY", userInfo.city.no)
        repository.dataStoreHelper.saveString("CITY_NAME_KEY", userInfo.city.name)
        repository.dataStoreHelper.saveString("ACCESS_LEVEL_KEY", userInfo.accessLevel)
        repository.dataStoreHelper.saveString("AGENT_NO", userInfo.agentNo)
        repository.dataStoreHelper.saveString("USER_CODE", userInfo.userCode)
        repository.dataStoreHelper.saveString("USER_PICTURE", userInfo.profilePic)
    }
}
