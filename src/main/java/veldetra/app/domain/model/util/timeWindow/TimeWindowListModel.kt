/*
 * Wraps a list of time windows in one model object.
 */
package veldetra.app.domain.model.util.timeWindow

data class TimeWindowListModel(
    val list: List<TimeWindowModel>
)
