/*
 * Reads the saved user main info synchronously from the local repository; calling the object
 * directly does the same.
 */
package app.user.info

import app.auth2.LocalUserMainInfoRepository
import veldetra.app.domain.model.login.userFetchData.UserMainInfo

class LocalUserMainInfoReader(
    private val localUserMainInfoRepository: LocalUserMainInfoRepository,
) {

    /**
     * Runs on the caller's thread, and the repository's result or exception passes through
     * unchanged.
     */
    fun getUserMainInfo(): UserMainInfo =
        localUserMainInfoRepository.loadUserInfo()

    /** The use-case form callers write: `fetchUserMainInfoUseCase()`. */
    operator fun invoke(): UserMainInfo = getUserMainInfo()

}
