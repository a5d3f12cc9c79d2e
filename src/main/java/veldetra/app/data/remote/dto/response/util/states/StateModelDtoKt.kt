/*
 * Copies a state entry's no and name unchanged into the domain StateModel.
 */
package veldetra.app.data.remote.dto.response.util.states

import veldetra.app.domain.model.util.states.StateModel

fun StateModelDto.toDomainModel():StateModel{
    return StateModel(
        no = this.no,
        name = this.name
    )
}
