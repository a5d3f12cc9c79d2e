/*
 * Copies the add-geo result flag and message unchanged into the domain model.
 */
package veldetra.app.data.remote.dto.response.util.location

import veldetra.app.domain.model.util.location.AddGeoResultModel

fun AddGeoResponseDto.toDomainModel(): AddGeoResultModel {
    return AddGeoResultModel(this.result, this.message)
}
