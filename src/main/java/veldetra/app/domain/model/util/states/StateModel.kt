/*
 * Holds one state as a no and name pair of Strings.
 */
package veldetra.app.domain.model.util.states

data class StateModel(
    val no: String,
    val name: String
)
