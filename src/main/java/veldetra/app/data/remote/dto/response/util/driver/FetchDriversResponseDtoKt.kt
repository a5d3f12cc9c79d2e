/*
 * Maps the envelope to a driver list, yielding an empty list when objects is missing.
 */
package veldetra.app.data.remote.dto.response.util.driver

import veldetra.app.domain.model.util.driver.DriverListModel

fun FetchDriversResponseDto.toDomainModel(): DriverListModel =
    DriverListModel((driversDtoList?.list ?: emptyList()).map { it.toDomainModel() })
