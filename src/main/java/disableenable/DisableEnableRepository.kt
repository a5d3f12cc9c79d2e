/*
 * Sends the switch state with a nullable user id and returns the server's answer in Result.
 */
package disableenable

import app.result.Result
import veldetra.app.domain.model.home.other.DisableEnableResponseModel

/** The driver's on/off switch on the server. */
interface DisableEnableRepository {
    suspend fun disableEnableUser(isChecked: Boolean, uid: String?): Result<DisableEnableResponseModel>
}
