/*
 * Copies each agent field into the domain model unchanged, except that a null email becomes an
 * empty string.
 */
package veldetra.app.data.remote.dto.response.util.agent

import veldetra.app.domain.model.util.agent.AgentModel

/**
 * change [AgentDto] to [AgentModel]
 */
fun AgentDto.toDomainModel(): AgentModel{
    return AgentModel(
        userNo = userNo,
        fullName = fullName,
        userName = userName,
        email = email.orEmpty(),
        cityName = cityName,
        cityNo = cityNo
    )
}
