/*
 * Holds one agent's identity, contact and city fields, all as strings.
 */
package veldetra.app.domain.model.util.agent

data class AgentModel(
    val userNo: String,
    val fullName: String,
    val userName: String,
    val email: String,
    val cityName: String,
    val cityNo: String,
)
