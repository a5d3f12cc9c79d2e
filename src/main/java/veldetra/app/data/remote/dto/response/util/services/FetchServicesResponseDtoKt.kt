/*
 * Builds a ServiceListModel by mapping each service entry in order and dropping result and
 * message; an empty list gives an empty model.
 */
package veldetra.app.data.remote.dto.response.util.services

import veldetra.app.domain.model.util.services.ServiceListModel

fun FetchServicesResponseDto.toDomainModel(): ServiceListModel{
    return ServiceListModel(
        list = this.serviceList.list.map { it.toDomainModel() }
    )
}
