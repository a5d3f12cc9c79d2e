/*
 * Reports the chosen time window through onSelected, then passes false to onExpandChange to close
 * the menu; every kind takes this same branch.
 */
package ma

import veldetra.app.domain.model.util.timeWindow.TimeWindowModel

/** A time window chosen from the menu (1): reported, then the menu closed. */
class d_2(
    private val onSelected: (Any?) -> Unit,
    private val timeWindow: TimeWindowModel,
    private val onExpandChange: (Any?) -> Unit,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            else -> {
                onSelected(timeWindow)
                onExpandChange(false)
            }
        }
    }
}
