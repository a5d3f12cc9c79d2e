/*
 * Draws one create-consignment section by passing the controller, the section kind and the entry
 * to ConsignmentScreenContent. navController must be a NavHostController, or the cast throws
 * during composition.
 */
package app.consignments

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.consignment.screen.ConsignmentScreenContent

/**
 * The screens of the create-consignment receiver (kind 0) and parcel (kind 1) sections, given the
 * NavHostController (app.consignment.screen.ConsignmentScreenContent draws both).
 */
class CreateSectionContent(private val navController: Any?, private val kind: Int) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        ConsignmentScreenContent(navController as NavHostController, kind, entry)
    }
}
