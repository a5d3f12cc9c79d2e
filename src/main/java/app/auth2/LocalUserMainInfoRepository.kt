/*
 * Loads the saved user synchronously and saves one from a coroutine.
 */
package app.auth2

import veldetra.app.domain.model.login.userFetchData.UserMainInfo

/** The signed-in user as kept on the device. */
interface LocalUserMainInfoRepository {
    fun loadUserInfo(): UserMainInfo

    suspend fun saveUserInfo(user: UserMainInfo)
}
