/*
 * Turns the agent reply into a domain list, converting each agent in order; a null objects block
 * yields an empty list.
 */
package veldetra.app.data.remote.dto.response.util.agent

import veldetra.app.domain.model.util.agent.AgentListModel

/**
 * change [FetchAgentsResponseDto] to [AgentListModel]
 */
fun FetchAgentsResponseDto.toDomainModel(): AgentListModel{
    return AgentListModel(
        list = agentsDtoList?.list.orEmpty().map { agentDto->
            agentDto.toDomainModel()
        }
    )
}
