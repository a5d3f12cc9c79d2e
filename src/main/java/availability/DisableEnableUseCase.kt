package availability

import app.usecase.requestFlow
import disableenable.DisableEnableRepository

/** The driver's on/off switch: POST /disable_enable. */
class DisableEnableUseCase(val repository: DisableEnableRepository) {
    operator fun invoke(enable: Boolean, userNo: String?) =
        requestFlow { repository.disableEnableUser(enable, userNo) }
}
