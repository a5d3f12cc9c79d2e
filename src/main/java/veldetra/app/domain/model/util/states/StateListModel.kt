/*
 * Wraps a read-only list of StateModel values in a single data holder.
 */
package veldetra.app.domain.model.util.states

data class StateListModel(val list: List<StateModel>)
