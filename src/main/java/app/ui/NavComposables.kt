/*
 * Adapts the graph code's calls to navigation-compose. NavComposables.composable fills in defaults
 * and restores the transition and content types, while GraphDestinations and the destinations
 * property let nested graphs be added to a NavGraphBuilder.
 */
package app.ui

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.composition.ComposableBlock

/**
 * navigation-compose's composable(...) as the graph code calls it: [arguments], [enter] and [exit]
 * null for none, [flags] the defaults' mask of that call.
 */
object NavComposables {
    /**
     * Null arguments become an empty list, and a null enter or exit leaves that transition unset.
     * A given transition is called with the transition scope as its argument and its result is
     * cast to the expected type; content receives the back stack entry.
     */
    @Suppress("UNCHECKED_CAST")
    fun composable(graph: NavGraphBuilder, route: String, arguments: List<NamedNavArgument>?, enter: Any?, exit: Any?, content: ComposableBlock, flags: Int) =
        graph.composable(
            route, arguments ?: emptyList(),
            enterTransition = (enter as ((Any?) -> Any?)?)?.let { { it(this) as EnterTransition } },
            exitTransition = (exit as ((Any?) -> Any?)?)?.let { { it(this) as ExitTransition } },
            content = { content(it) },
        )
}

/** The graph's destinations as the graph code adds the nested graphs to them. */
class GraphDestinations(private val graph: NavGraphBuilder) {
    fun add(destination: NavDestination) = graph.addDestination(destination)
}

/**
 * Each read builds a new wrapper over the same builder.
 */
val NavGraphBuilder.destinations get() = GraphDestinations(this)
