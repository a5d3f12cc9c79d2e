package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.consignment.status.ConsignmentDetailViewModel
import app.consignment.status.ConsignmentType2
import app.consignment.ui.consignmentScreen
import app.login.Forbidden
import app.login.LoginScreen
import app.login.phone.PhoneNumberEntryScreen
import app.navigation.NavigationEffectHandler
import app.snackbar.SnackBarUtil
import app.ui.OtpVerifyContent
import app.ui.NavigationEffect as ManifestScreen
import app.ui.renderOtpBar
import app.calendar.ChangePasswordScreen
import app.support.SupportContent

/**
 * The screen of each route of the main graph (app.coroutines.DispatchingLambda's graph kind),
 * chosen by [kind]; [first] and [second] are the graph's SnackBarUtil and NavHostController (kinds
 * 4, 5, 9 and 12 pass them the other way round). Each kind draws its screen once that screen is in
 * the build; until then its route shows nothing.
 */
class ScreenContent(private val first: Any?, private val second: Any?, private val kind: Int) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        when (kind) {
            1 -> PhoneNumberEntryScreen(hiltViewModel(entry), first as SnackBarUtil, NavigationEffectHandler(second as NavHostController, 3))
            2 -> OtpVerifyContent(entry.arguments?.getString("phoneNumber").orEmpty(), hiltViewModel(entry), first as SnackBarUtil) {
                NavigationEffectHandler(second as NavHostController, 1)(it!!)
            }
            // The log-in screen names no effect: its one navigation is the log-in done.
            3 -> LoginScreen(hiltViewModel(entry), first as SnackBarUtil) { NavigationEffectHandler(second as NavHostController, 2)(Forbidden) }
            // The manifest: opened from the list's scanner or its button, for one sender or all.
            6 -> ManifestScreen(
                entry.arguments?.getBoolean("isNavigatedFromScanner") ?: false, entry.arguments?.getString("senderCode").orEmpty(),
                hiltViewModel(entry), first as SnackBarUtil,
            ) { NavigationEffectHandler(second as NavHostController, 8)(it!!) }
            // The consignment's detail; its effects navigate as NavigationEffectHandler 7 says.
            7 -> consignmentScreen(
                hiltViewModel<ConsignmentDetailViewModel>(entry), entry.arguments?.getString("cn").orEmpty(),
                first as SnackBarUtil, NavigationEffectHandler(second as NavHostController, 7),
            )
            // The customer's code for the status {status}, with the detail screen's view model.
            8 -> {
                val navController = second as NavHostController
                val detail = remember(entry) { navController.getBackStackEntry("consignmentDetail-screen/{cn}") }
                renderOtpBar(
                    hiltViewModel<ConsignmentDetailViewModel>(detail), first as SnackBarUtil,
                    ConsignmentType2.entries.first { it.id == entry.arguments?.getString("status") },
                    NavigationEffectHandler(navController, 7),
                )
            }
            16 -> ChangePasswordScreen(hiltViewModel(entry), first as SnackBarUtil) {
                NavigationEffectHandler(second as NavHostController, 19)(it!!)
            }
            18 -> SupportContent(hiltViewModel(entry), first as SnackBarUtil, NavigationEffectHandler(second as NavHostController, 16))
            else -> Unit
        }
    }
}
