/*
 * Copies a service entry's no and name unchanged into the domain ServiceModel.
 */
package veldetra.app.data.remote.dto.response.util.services

import veldetra.app.domain.model.util.services.ServiceModel

fun ServiceModelDto.toDomainModel(): ServiceModel{
    return ServiceModel(
        no = this.no,
        name = this.name
    )
}
