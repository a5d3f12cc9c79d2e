package veldetra.app.data.remote.dto.response.util.timeWindow

import veldetra.app.domain.model.util.timeWindow.TimeWindowListModel
import veldetra.app.domain.model.util.timeWindow.TimeWindowModel

/**
 * Maps entries one by one in list order; an empty list gives an empty TimeWindowListModel.
 */
fun FetchTimeWindowResponseDto.toDomainModel(): TimeWindowListModel {
    val domainModelList : ArrayList<TimeWindowModel> = ArrayList()
    list.forEach {
        domainModelList.add(it.toDomainModel())
    }

    return TimeWindowListModel(domainModelList)
}
