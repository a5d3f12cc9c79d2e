/*
 * Wraps a list of agent records in one value.
 */
package veldetra.app.domain.model.util.agent

import java.util.ArrayList

data class AgentListModel(val list: List<AgentModel>)
