/*
 * A single suspending call whose answer comes back wrapped in the app's Result type.
 */
package config

import app.result.Result
import veldetra.app.domain.model.util.checkVersion.CheckVersionModel

/** The server's newest app version and where to get it. */
interface CheckAppVersionRepository {
    suspend fun checkAppVersion(): Result<CheckVersionModel>
}
