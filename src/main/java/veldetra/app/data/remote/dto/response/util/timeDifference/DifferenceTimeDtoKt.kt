/*
 * Copies id and name unchanged from the DTO into a TimeDifferenceModel, dropping no field.
 */
package veldetra.app.data.remote.dto.response.util.timeDifference

import veldetra.app.domain.model.util.timeDifference.TimeDifferenceModel

fun DifferenceTimeDto.toDomainModel(): TimeDifferenceModel {
    return TimeDifferenceModel(
        name = this.name,
        id = this.id
    )
}
