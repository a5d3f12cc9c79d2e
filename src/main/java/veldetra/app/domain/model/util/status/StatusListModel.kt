/*
 * Wraps a read-only list of StatusModel values in a single data holder.
 */
package veldetra.app.domain.model.util.status

data class StatusListModel(val list: List<StatusModel>)
