/*
 * Wraps navArgument so that a builder written as an (Any?) -> Any? function can configure the
 * argument.
 */
package app.navigation

import androidx.navigation.navArgument

/** navArgument(name) with its builder as the graph code passes it (a NavigationLambda). */
object NavArguments {
    fun argument(name: String, builder: (Any?) -> Any?) = navArgument(name) { builder(this) }
}
