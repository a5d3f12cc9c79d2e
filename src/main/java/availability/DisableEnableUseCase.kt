/*
 * Wraps, in a cold Flow, the block that SuspendActionLambda.disableEnableUser builds from the
 * repository, the requested state and the user number.
 */
package availability

import app.coroutines.SuspendActionLambda
import app.result.Result
import disableenable.DisableEnableRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import veldetra.app.domain.model.home.other.DisableEnableResponseModel

/**
 * The driver's on/off switch: POST /disable_enable (SuspendActionLambda.disableEnableUser: Loading,
 * then the repository's result or the ApiException's ErrorResult).
 */
class DisableEnableUseCase(val repository: DisableEnableRepository) {
    /**
     * The cast is unchecked, so the element type is not verified at runtime. A value of another
     * type would fail only where a collector uses it as a DisableEnableResponseModel result.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(enable: Boolean, userNo: String): Flow<Result<DisableEnableResponseModel>> =
        flow(SuspendActionLambda.disableEnableUser(repository, enable, userNo)) as Flow<Result<DisableEnableResponseModel>>
}
