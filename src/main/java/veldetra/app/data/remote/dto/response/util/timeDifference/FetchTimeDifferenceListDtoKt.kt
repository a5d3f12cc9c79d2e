/*
 * Converts the fetched time difference list into a TimeDifferenceListModel, one model per entry.
 */
package veldetra.app.data.remote.dto.response.util.timeDifference

import veldetra.app.domain.model.util.timeDifference.TimeDifferenceListModel
import veldetra.app.domain.model.util.timeDifference.TimeDifferenceModel

fun FetchTimeDifferenceListDto.toDomainModel(): TimeDifferenceListModel {
    return TimeDifferenceListModel(
        list = this.list.map<DifferenceTimeDto, TimeDifferenceModel> { categoryDto ->
            categoryDto.toDomainModel()
        }
    )
}
