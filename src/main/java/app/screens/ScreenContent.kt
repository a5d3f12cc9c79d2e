/*
 * Draws the screen for one navigation route, picked by kind. first and second are cast per kind,
 * so a pair passed in the wrong order fails with ClassCastException when the route is composed.
 * Most screens get a view model scoped to their own back-stack entry, and a
 * NavigationEffectHandler whose number is fixed per kind. Kinds 8, 10, 11 and 12 instead borrow
 * another route's view model by looking up that route's entry: 8 the detail, 10 and 11 the create
 * screen, 12 the group delivery. Kinds 4 and 9 read what the previous entry left in its
 * savedStateHandle.
 */
package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.actions.SplashScreen
import app.consignment.status.ConsignmentDetailViewModel
import app.consignment.status.ConsignmentType2
import app.support.ChatScreenContent
import app.consignment.actions.ConsignmentViewModel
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
import app.consignment.ui2.RunsheetSectionContent
import app.consignments.map.ConsignmentsMapViewModel
import kotlinx.serialization.json.Json
import veldetra.app.domain.model.home.consignments.consignmentsList.SelectableTimeWindows
import app.support.SupportContent
import app.ui.actions.ComposableScreenContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import app.action.ActionInvoker
import app.consignee.PickupViewModel
import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel
import app.ui.MessagesScreen
import app.wallet.WalletScreens
import app.account.AccountScreen
import app.ui.ProfileScreenUtils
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
            // Kind 1 passes the handler object itself instead of a lambda that unwraps each effect
            // with !!.
            1 -> PhoneNumberEntryScreen(hiltViewModel(entry), first as SnackBarUtil, NavigationEffectHandler(second as NavHostController, 3))
            // A missing phoneNumber argument becomes an empty string, never null.
            2 -> OtpVerifyContent(entry.arguments?.getString("phoneNumber").orEmpty(), hiltViewModel(entry), first as SnackBarUtil) {
                NavigationEffectHandler(second as NavHostController, 1)(it!!)
            }
            // The log-in screen names no effect: its one navigation is the log-in done.
            3 -> LoginScreen(hiltViewModel(entry), first as SnackBarUtil) { NavigationEffectHandler(second as NavHostController, 2)(Forbidden) }
            // The run-sheet map: the list leaves its sheet, the sheet's type and its windows (JSON) on
            // its own entry before it navigates here.
            4 -> {
                val viewModel: ConsignmentsMapViewModel = hiltViewModel(entry)
                val handedOver = (first as NavHostController).previousBackStackEntry?.savedStateHandle
                // Keyed on Unit, the effect runs once each time this entry enters composition.
                // Missing keys give null, absent windows give an empty SelectableTimeWindows, and
                // malformed JSON makes decodeFromString throw.
                LaunchedEffect(Unit) {
                    viewModel.setInitialData(
                        handedOver?.get("RUNSHEET"),
                        handedOver?.get("CONSIGNMENT_TYPE_ID"),
                        handedOver?.get<String>("SELECTABLE_TIME_WINDOWS")
                            ?.let { Json.decodeFromString(SelectableTimeWindows.serializer(), it) } ?: SelectableTimeWindows(),
                    )
                }
                // first is already smart-cast to NavHostController by the cast above, so
                // NavigationEffectHandler takes it without another as.
                RunsheetSectionContent(viewModel, second as SnackBarUtil, NavigationEffectHandler(first, 6)).invoke(currentComposer, 0)
            }
            // Group delivery, from the list's button; the camera for a failed delivery's picture is
            // the GroupDelivery-screen route, on the same view model.
            5 -> {
                val groupDeliveryVm: ConsignmentViewModel = hiltViewModel(entry)
                // The view model is scoped to this entry, so kind 12 reaches the same instance by
                // finding this entry on the back stack.
                GroupDeliveryEffects(groupDeliveryVm, second as SnackBarUtil, first as NavHostController)
                PictureSelector(groupDeliveryVm, 0, 0)(currentComposer, 0)
            }
            // The manifest: opened from the list's scanner or its button, for one sender or all.
            6 -> ManifestScreen(
                entry.arguments?.getBoolean("isNavigatedFromScanner") ?: false, entry.arguments?.getString("senderCode").orEmpty(),
                hiltViewModel(entry), first as SnackBarUtil,
            ) { NavigationEffectHandler(second as NavHostController, 8)(it!!) }
            // The consignment's detail; its effects navigate as NavigationEffectHandler 7 says.
            7 -> ChatScreenContent(
                hiltViewModel<ConsignmentDetailViewModel>(entry), entry.arguments?.getString("cn").orEmpty(),
                first as SnackBarUtil, { NavigationEffectHandler(second as NavHostController, 7)(it!!) }, 0, 1,
            )()
            // The customer's code for the status {status}, with the detail screen's view model.
            8 -> {
                val navController = second as NavHostController
                // remember(entry) does the lookup once per entry. getBackStackEntry throws
                // IllegalArgumentException when no such route is on the back stack, so this route
                // only works above the detail screen.
                val detail = remember(entry) { navController.getBackStackEntry("consignmentDetail-screen/{cn}") }
                ChatScreenContent(
                    hiltViewModel<ConsignmentDetailViewModel>(detail),
                    ConsignmentType2.entries.first { it.id == entry.arguments?.getString("status") },
                    first as SnackBarUtil, { NavigationEffectHandler(navController, 7)(it!!) }, 0, 2,
                )()
            }
            // The group delivery's camera for a failed delivery's picture, on the group screen's view model
            // (found by its exact route: getBackStackEntry matches routes ignoring case, so it found this one).
            12 -> {
                // last searches from the top of the stack for the exact route, so the nearest
                // group screen is used; it throws NoSuchElementException when there is none.
                val groupEntry = remember(entry) { (first as NavHostController).currentBackStack.value.last { it.destination.route == "groupDelivery-screen" } }
                PictureSelector(hiltViewModel<ConsignmentViewModel>(groupEntry), 0, 2)(currentComposer, 0)
            }
            13 -> ProfileScreenUtils.ProfileContent(hiltViewModel(entry), first as SnackBarUtil) {
                NavigationEffectHandler(second as NavHostController, 14)(it!!)
            }
            // AccountScreen takes no SnackBarUtil, so first goes unused for this kind.
            14 -> AccountScreen(hiltViewModel(entry)) { NavigationEffectHandler(second as NavHostController, 15)(it!!) }
            15 -> WalletScreens.walletScreen(hiltViewModel(entry), first as SnackBarUtil, { NavigationEffectHandler(second as NavHostController, 18)(it!!) }, currentComposer, 0)
            16 -> ChangePasswordScreen(hiltViewModel(entry), first as SnackBarUtil) {
                NavigationEffectHandler(second as NavHostController, 19)(it!!)
            }
            17 -> MessagesScreen(hiltViewModel(entry), first as SnackBarUtil, { NavigationEffectHandler(second as NavHostController, 17)(it!!) }, currentComposer, 0)
            18 -> SupportContent(hiltViewModel(entry), first as SnackBarUtil, NavigationEffectHandler(second as NavHostController, 16))
            // The splash screen gets the controller itself rather than a NavigationEffectHandler.
            19 -> SplashScreen(hiltViewModel(entry), second as NavHostController, first as SnackBarUtil)
            // The pickup announcements: a tap opens the create-consignment flow filled from it.
            0 -> ComposableScreenContent(hiltViewModel(entry), first as SnackBarUtil, NavigationEffectHandler(second as NavHostController, 0))
            // The create-consignment screen; a pickup announcement handed over by the screen before
            // (NavigationEffectHandler 0) fills it once.
            9 -> {
                val viewModel: PickupViewModel = hiltViewModel(entry)
                // previousBackStackEntry is read at composition, so it is whichever entry sits
                // below this one at that moment.
                val previous = (first as NavHostController).previousBackStackEntry
                // remove takes the value off the previous entry, so a return to this screen or a
                // rerun of the effect finds nothing. Keyed on viewModel, the effect reruns only
                // for a new view model.
                LaunchedEffect(viewModel) { previous?.savedStateHandle?.remove<ConModel>("CONSIGNMENT")?.let { viewModel.prefill(it) } }
                // first is smart-cast by the cast above, as in kind 4.
                ActionInvoker(viewModel, second as SnackBarUtil, NavigationEffectHandler(first, 13), 0, 0)(currentComposer, 0)
            }
            // The sender and service sections, on the create screen's view model.
            10, 11 -> {
                val navController = second as NavHostController
                // Both sections scope their view model to the create screen's entry, so they share
                // kind 9's PickupViewModel; getBackStackEntry throws when that screen is not on
                // the stack.
                val parentEntry = remember(entry) { navController.getBackStackEntry("CreateConsignment-screen") }
                val viewModel: PickupViewModel = hiltViewModel(parentEntry)
                // kind - 9 passes 1 for kind 10 and 2 for kind 11, and the handler number is 11 or
                // 12 to match.
                ActionInvoker(viewModel, first as SnackBarUtil, NavigationEffectHandler(navController, if (kind == 10) 11 else 12), 0, kind - 9)(currentComposer, 0)
            }
            else -> Unit
        }
    }
}
