package app.login.userdata

import app.auth2.LocalUserMainInfoRepository
import app.prefs2.PrefsStore
import veldetra.app.domain.model.login.userFetchData.UserMainInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class UserInfoRepository(val dataStoreHelper: PrefsStore) : LocalUserMainInfoRepository {

    /**
     * runBlocking holds the calling thread until the read finishes, and yields whatever
     * readUserInfo returns.
     */
    override fun loadUserInfo(): UserMainInfo = runBlocking(Dispatchers.IO) {
        dataStoreHelper.readUserInfo()
    }

    override suspend fun saveUserInfo(user: UserMainInfo) = SaveUserInfoAction(this, user)()
}
