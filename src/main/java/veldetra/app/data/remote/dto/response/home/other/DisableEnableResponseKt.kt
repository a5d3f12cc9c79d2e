/*
 * Copies the disable/enable reply's result flag and message unchanged into the domain model.
 */
package veldetra.app.data.remote.dto.response.home.other

import veldetra.app.domain.model.home.other.DisableEnableResponseModel

fun DisableEnableResponse.toDomainModel(): DisableEnableResponseModel =

    DisableEnableResponseModel(
        result = this.result,
        message = this.message,

    )
