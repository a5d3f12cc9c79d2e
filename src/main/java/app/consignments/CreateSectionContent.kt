package app.consignments

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/**
 * The screens of the create-consignment receiver (kind 0) and parcel (kind 1) sections, given the
 * NavHostController; each draws its section once that section's screen is in the build.
 */
class CreateSectionContent(private val navController: Any?, private val kind: Int) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        when (kind) {
            else -> Unit
        }
    }
}
