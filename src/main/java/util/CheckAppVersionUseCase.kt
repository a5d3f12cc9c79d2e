/*
 * Wraps the repository's checkAppVersion call in requestFlow and returns that flow.
 */
package util

import app.usecase.requestFlow
import config.CheckAppVersionRepository

/** Whether this version may still be used: POST /version. */
class CheckAppVersionUseCase(val repository: CheckAppVersionRepository) {
    operator fun invoke() = requestFlow { repository.checkAppVersion() }
}
