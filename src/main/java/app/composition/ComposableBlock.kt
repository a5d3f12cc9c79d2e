/*
 * Checks the runtime type of content, then draws the back stack entry with whichever of the four
 * screen-content classes it is.
 */
package app.composition

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.consignment.items.ReportsScreenContent
import app.consignments.ConsignmentsListContent
import app.consignments.CreateSectionContent
import app.screens.ScreenContent

/**
 * A route's content as the graph code hands it to NavComposables.composable (the composable lambda
 * with its [tracked] flag and [key]): draws the back stack entry with [content].
 */
class ComposableBlock(val content: Any, val tracked: Boolean, val key: Int) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        // Any other content type draws nothing, because this when has no else branch.
        when (content) {
            is ScreenContent -> content(entry)
            is ConsignmentsListContent -> content(entry)
            is CreateSectionContent -> content(entry)
            is ReportsScreenContent -> content(entry)
        }
    }
}
