/*
 * Converts a city DTO into the domain CityModel.
 */
package veldetra.app.data.remote.dto.response.util.cities

import veldetra.app.domain.model.util.states.CityModel

fun CityModelDto.toDomainModel(): CityModel {
    return CityModel(
        stateNo = this.stateNo,
        no = this.no,
        name = this.name,
        landTime = landTime ?: "",
        airTime = airTime ?: "",
    )
}
