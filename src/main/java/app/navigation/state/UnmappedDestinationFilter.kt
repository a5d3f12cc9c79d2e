/*
 * True for a destination whose navigator name is not a key in owner.nodes; both kind branches run
 * the identical lookup.
 */
package app.navigation.state

import app.navigation.core.NavDestination

class UnmappedDestinationFilter(
    private val owner: NavController,
    private val kind: Int,
) : (NavDestination) -> Boolean {
    override fun invoke(destination: NavDestination): Boolean {
        return when (kind) {
            0 -> owner.nodes.containsKey(destination.navigator.name).not()
            else -> owner.nodes.containsKey(destination.navigator.name).not()
        }
    }
}
