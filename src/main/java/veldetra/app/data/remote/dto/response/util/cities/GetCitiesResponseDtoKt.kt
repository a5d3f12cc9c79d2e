/*
 * Converts each city DTO, in order, into a CityListModel and drops result and message.
 */
package veldetra.app.data.remote.dto.response.util.cities

import veldetra.app.domain.model.util.states.CityListModel

fun GetCitiesResponseDto.toDomainModel(): CityListModel {
    return CityListModel(
        this.cityList.list.map { it.toDomainModel() },
    )
}
