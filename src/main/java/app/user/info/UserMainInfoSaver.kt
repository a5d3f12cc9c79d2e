/*
 * Writes user main info to the local repository without making the caller wait.
 */
package app.user.info

import app.auth2.LocalUserMainInfoRepository
import veldetra.app.domain.model.login.userFetchData.UserMainInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserMainInfoSaver(
    private val localUserMainInfoRepository: LocalUserMainInfoRepository,
) {

    /**
     * Returns before the write happens. Each call launches a new coroutine on the IO dispatcher,
     * so the caller sees no result or error, and two saves may finish in either order.
     */
    fun saveUser(user: UserMainInfo) {
        // Persist in the background without blocking the caller
        CoroutineScope(Dispatchers.IO).launch {
            localUserMainInfoRepository.saveUserInfo(user)
        }
    }

}
