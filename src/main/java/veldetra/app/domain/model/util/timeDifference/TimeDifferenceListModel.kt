/*
 * Wraps a read-only list of TimeDifferenceModel values in one data holder.
 */
package veldetra.app.domain.model.util.timeDifference

data class TimeDifferenceListModel(val list: List<TimeDifferenceModel>)
