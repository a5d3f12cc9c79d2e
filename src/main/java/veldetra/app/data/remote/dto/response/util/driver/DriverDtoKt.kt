/*
 * Converts a driver DTO to the domain model, replacing a null email with an empty string.
 */
package veldetra.app.data.remote.dto.response.util.driver

import veldetra.app.domain.model.util.driver.DriverModel

fun DriverDto.toDomainModel() = DriverModel(
    userNo = this.userNo,
    userName = this.userName,
    fullName = this.fullName,
    email = this.email ?: "",
    status = this.status,
)
