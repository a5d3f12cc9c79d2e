package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.consignment.actions.ConsignmentViewModel
import app.actions.SplashScreen
import app.login.Forbidden
import app.login.LoginScreen
import app.login.phone.PhoneNumberEntryScreen
import app.navigation.NavigationEffectHandler
import app.snackbar.SnackBarUtil
import app.ui.GroupDeliveryEffects
import app.ui.OtpVerifyContent
import unnamed.PictureSelector
import app.ui.NavigationEffect as ManifestScreen
import app.calendar.ChangePasswordScreen
import app.support.SupportContent
import app.ui.MessagesScreen
import androidx.compose.runtime.currentComposer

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
            // Group delivery, from the list's button; the camera for a failed delivery's picture is
            // the GroupDelivery-screen route, on the same view model.
            5 -> {
                val groupDeliveryVm: ConsignmentViewModel = hiltViewModel(entry)
                GroupDeliveryEffects(groupDeliveryVm, second as SnackBarUtil, first as NavHostController)
                PictureSelector(groupDeliveryVm, 0, 0)(currentComposer, 0)
            }
            // The manifest: opened from the list's scanner or its button, for one sender or all.
            6 -> ManifestScreen(
                entry.arguments?.getBoolean("isNavigatedFromScanner") ?: false, entry.arguments?.getString("senderCode").orEmpty(),
                hiltViewModel(entry), first as SnackBarUtil,
            ) { NavigationEffectHandler(second as NavHostController, 8)(it!!) }
            12 -> {
                val groupEntry = remember(entry) { (first as NavHostController).getBackStackEntry("groupDelivery-screen") }
                PictureSelector(hiltViewModel<ConsignmentViewModel>(groupEntry), 0, 2)(currentComposer, 0)
            }
            16 -> ChangePasswordScreen(hiltViewModel(entry), first as SnackBarUtil) {
                NavigationEffectHandler(second as NavHostController, 19)(it!!)
            }
            17 -> MessagesScreen(hiltViewModel(entry), first as SnackBarUtil, { NavigationEffectHandler(second as NavHostController, 17)(it!!) }, currentComposer, 0)
            18 -> SupportContent(hiltViewModel(entry), first as SnackBarUtil, NavigationEffectHandler(second as NavHostController, 16))
            19 -> SplashScreen(hiltViewModel(entry), second as NavHostController, first as SnackBarUtil)
            else -> Unit
        }
    }
}
