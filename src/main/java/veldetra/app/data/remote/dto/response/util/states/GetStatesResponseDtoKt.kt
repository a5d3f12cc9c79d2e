/*
 * Builds a StateListModel by mapping each state entry in order and dropping result and message.
 */
package veldetra.app.data.remote.dto.response.util.states

import veldetra.app.domain.model.util.states.StateListModel

fun GetStatesResponseDto.toDomainModel(): StateListModel{
    return StateListModel(
        list = this.stateList.list.map { it.toDomainModel() }
    )
}
