package app.coroutines

import android.content.Context
import android.widget.Toast
import app.manifest.flow.ConsScreenState
import veldetra.app.domain.model.util.agent.AgentListModel
import veldetra.app.domain.model.util.driver.DriverListModel
import veldetra.app.domain.model.util.status.StatusListModel
import veldetra.driver.sapost.R
import app.screens.ScreenContent
import app.consignment.items.ReportsScreenContent
import app.consignments.ConsignmentsListContent
import app.consignments.CreateSectionContent
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.ui.text.AnnotatedString as StyledText
import androidx.compose.ui.platform.ClipboardManager as TextClipboard
import androidx.compose.ui.platform.SoftwareKeyboardController as KeyboardController
import androidx.compose.runtime.MutableState as MutableValue
import androidx.compose.runtime.State as ReadableValue
import androidx.navigation.NavGraphBuilder as GraphBuilder
import androidx.navigation.NavHostController as NavigationController
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.snackbar.SnackBarUtil as MainViewModel
import navigation.NavigationLambda as NavLambda

/**
 * Function object whose body is picked by [selector]; each body works on the captured
 * [first], [second] and [third] values and the argument passed to [invoke].
 */
class DispatchingLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val selector: Int,
) : (Any?) -> Any? {

    /**
     * onItemClick is stored in second and onClick in third, the order branch 14 reads them back
     * in.
     */
    constructor(items: List<*>, onClick: () -> Any?, onItemClick: (Any?) -> Any?) :
        this(items, onItemClick, onClick, 14)

    /**
     * Each branch casts the captured values and the argument to fixed types, so a mismatched or
     * null value for a non-null type throws at the cast rather than being ignored.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Any?): Any? {
        // Any selector not listed below, including negatives and values above 17, falls through to
        // the navigation graph branch.
        when (selector) {
            // Kinds 0-6, 10 and 13 (library bodies) stand in DispatchingLambdaLibraryKinds.kt, and
            // kinds 7, 11, 12, 14, 16 and 17 (app bodies whose classes exist nowhere yet) in
            // DispatchingLambdaAppKinds.kt, both out of the build.
            8 -> {
                val clipboard = first as TextClipboard
                val phoneNumber = second as String
                val context = third as Context

                clipboard.setText(StyledText(phoneNumber))

                val text = context.getString(R.string.phoneNumberCopied)
                // 0 is Toast.LENGTH_SHORT.
                Toast.makeText(context, text, 0).show()
                return Unit
            }
            9 -> {
                val statusListModel = first as StatusListModel
                val agentListModel = second as AgentListModel
                val driverListModel = third as DriverListModel
                val consScreenState = it as ConsScreenState

                // The incoming state is not modified. A copy is returned with the three lists
                // replaced and every other field kept.
                val copy = consScreenState.copy(
                    statusesList = statusListModel.list,
                    agentsList = agentListModel.list,
                    driverList = driverListModel.list,
                )

                return copy
            }

            15 -> {
                val searchQuery: ReadableValue<String> = first as MutableValue<String>
                val keyboardController = second as KeyboardController?
                val onDone = third as (Any?) -> Any?

                if (searchQuery.value.length >= 9 && keyboardController != null) {
                    keyboardController.hide()
                }
                onDone.invoke(searchQuery.value)
                return Unit
            }

            else -> {
                val navController = first as NavigationController
                val viewModel = second as MainViewModel
                val onShowNavBarInSubComposable = third as (Any?) -> Any?
                val navGraphBuilder = it as GraphBuilder

                navGraphBuilder.composable(
                    "splash-screen",
                    content = { ScreenContent(viewModel, navController, 19)(it) }
                )
                val provider = navGraphBuilder.provider

                // Each nested graph's first argument names a route registered inside it, and each
                // graph is built only after all its screens are added.
                val loginGraph = GraphBuilder(provider, "phoneNumberEntry-screen", "login-flow-nested-graph")
                loginGraph.composable(
                    "phoneNumberEntry-screen",
                    content = { ScreenContent(viewModel, navController, 1)(it) }
                )
                // The argument name must match the {phoneNumber} placeholder in the route below.
                val phoneNumberArguments = listOf(navArgument("phoneNumber") { NavLambda(1)(this) })
                loginGraph.composable(
                    "phoneNumberOTP-screen/{phoneNumber}", arguments = phoneNumberArguments,
                    content = { ScreenContent(viewModel, navController, 2)(it) }
                )
                loginGraph.composable(
                    "UserNameLoginScreen-screen",
                    content = { ScreenContent(viewModel, navController, 3)(it) }
                )
                navGraphBuilder.addDestination(loginGraph.build())

                val profileGraph = GraphBuilder(provider, "profile-screen", "profile-navItem-screens")
                profileGraph.composable(
                    "profile-screen",
                    content = { ScreenContent(viewModel, navController, 13)(it) }
                )
                profileGraph.composable(
                    "account-screen",
                    content = { ScreenContent(viewModel, navController, 14)(it) }
                )
                profileGraph.composable(
                    "wallet-screen",
                    content = { ScreenContent(viewModel, navController, 15)(it) }
                )
                profileGraph.composable(
                    "changePassword-screen",
                    content = { ScreenContent(viewModel, navController, 16)(it) }
                )
                profileGraph.composable(
                    "messages-screen",
                    content = { ScreenContent(viewModel, navController, 17)(it) }
                )
                profileGraph.composable(
                    "customer-support-screen",
                    content = { ScreenContent(viewModel, navController, 18)(it) }
                )
                navGraphBuilder.addDestination(profileGraph.build())

                val consignmentsGraph =
                    GraphBuilder(provider, "consignmentsList-screen", "consignments-navItem-screens")
                consignmentsGraph.composable(
                    "consignmentsList-screen",
                    content = {
                        ConsignmentsListContent(viewModel, onShowNavBarInSubComposable, navController)(it)
                    }
                )
                consignmentsGraph.composable(
                    "mapsRunsheet-screen",
                    content = { ScreenContent(navController, viewModel, 4)(it) }
                )
                consignmentsGraph.composable(
                    "groupDelivery-screen",
                    content = { ScreenContent(navController, viewModel, 5)(it) }
                )
                // These names match the path placeholder and the senderCode query parameter in the
                // manifest route.
                val manifestArguments = listOf(
                    navArgument("isNavigatedFromScanner") { NavLambda(12)(this) },
                    navArgument("senderCode") { NavLambda(13)(this) },
                )
                consignmentsGraph.composable(
                    "Manifest-screen/{isNavigatedFromScanner}?senderCode={senderCode}",
                    arguments = manifestArguments,
                    content = { ScreenContent(viewModel, navController, 6)(it) }
                )
                val consignmentArguments = listOf(navArgument("cn") { NavLambda(14)(this) })
                consignmentsGraph.composable(
                    "consignmentDetail-screen/{cn}", arguments = consignmentArguments,
                    content = { ScreenContent(viewModel, navController, 7)(it) }
                )
                val statusArguments = listOf(navArgument("status") { NavLambda(15)(this) })
                consignmentsGraph.composable(
                    "customerOtp-screen/{status}", arguments = statusArguments,
                    content = { ScreenContent(viewModel, navController, 8)(it) }
                )
                navGraphBuilder.addDestination(consignmentsGraph.build())

                val createConsignmentGraph =
                    GraphBuilder(provider, "CreateConsignment-screen", "CreateConsignmentFlow")
                // The same transition instances are shared by every screen in the
                // create-consignment flow.
                val enterTransition = NavLambda(16)
                val exitTransition = NavLambda(21)
                createConsignmentGraph.composable(
                    "CreateConsignment-screen",
                    enterTransition = { enterTransition(this) as EnterTransition },
                    exitTransition = { exitTransition(this) as ExitTransition },
                    content = { ScreenContent(navController, viewModel, 9)(it) }
                )
                createConsignmentGraph.composable(
                    "CreateConsignmentSenderSection-screen",
                    enterTransition = { enterTransition(this) as EnterTransition },
                    exitTransition = { exitTransition(this) as ExitTransition },
                    content = { ScreenContent(viewModel, navController, 10)(it) }
                )
                createConsignmentGraph.composable(
                    "CreateConsignmentReceiverSection-screen",
                    enterTransition = { enterTransition(this) as EnterTransition },
                    exitTransition = { exitTransition(this) as ExitTransition },
                    content = { CreateSectionContent(navController, 0)(it) }
                )
                createConsignmentGraph.composable(
                    "CreateConsignmentParcelSection-screen",
                    enterTransition = { enterTransition(this) as EnterTransition },
                    exitTransition = { exitTransition(this) as ExitTransition },
                    content = { CreateSectionContent(navController, 1)(it) }
                )
                createConsignmentGraph.composable(
                    "CreateConsignmentServiceSection-screen",
                    enterTransition = { enterTransition(this) as EnterTransition },
                    exitTransition = { exitTransition(this) as ExitTransition },
                    content = { ScreenContent(viewModel, navController, 11)(it) }
                )
                navGraphBuilder.addDestination(createConsignmentGraph.build())

                val groupDeliveryGraph = GraphBuilder(provider, "GroupDelivery-screen", "GroupDeliveryFlow")
                groupDeliveryGraph.composable(
                    "GroupDelivery-screen",
                    content = { ScreenContent(navController, viewModel, 12)(it) }
                )
                navGraphBuilder.addDestination(groupDeliveryGraph.build())

                val reportsGraph = GraphBuilder(provider, "reports-screen", "reports-navItem-screens")
                reportsGraph.composable(
                    "reports-screen",
                    content = { ReportsScreenContent(onShowNavBarInSubComposable, navController, viewModel)(it) }
                )
                navGraphBuilder.addDestination(reportsGraph.build())

                val announcementGraph =
                    GraphBuilder(provider, "pickupAnnouncement-screen", "announcement-navItem-screens")
                announcementGraph.composable(
                    "pickupAnnouncement-screen",
                    content = { ScreenContent(viewModel, navController, 0)(it) }
                )
                navGraphBuilder.addDestination(announcementGraph.build())
                return Unit
            }
        }
    }
}
