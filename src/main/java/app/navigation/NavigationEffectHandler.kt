/*
 * Turns screen effects into calls on a NavHostController. The constructor's calledFrom picks a
 * branch, invoke casts the untyped effect to the one type that branch expects, and a when over its
 * subtypes picks a route. Each case either navigates to a string route, sometimes with
 * launchSingleTop or popUpTo options, or pops the back stack. Data for a destination is put into
 * the current back stack entry's savedStateHandle before navigate, so it is stored on the screen
 * being left. An effect of the wrong type makes the cast throw a ClassCastException instead of
 * being ignored.
 */
package app.navigation

import android.net.Uri
import android.util.Log
import app.actions.ActionEffect
import app.actions.ActionLogin
import app.actions.ActionOther
import app.consignment.search.NavigateToConsignmentDetailScreen
import app.consignment.search.NavigateToGroupDeliveryScreen
import app.consignment.search.NavigateToManifestScreen
import app.consignment.search.NavigateToRunsheetMapScreen
import app.consignment.search.NavigationEvent
import app.consignments.presentation.CloseConsignmentDetail
import app.consignments.presentation.NavigateToConsignmentDetail
import app.consignments.presentation.ScreenEvent
import app.login.Forbidden
import auth.verifyotp.IdleLoginState
import app.login.phone.PhoneLoginEffect
import app.login.phone.ToOtpScreen
import app.login.phone.ToUserNameLogin
import veldetra.app.domain.model.home.consignments.consignmentsList.SelectableTimeWindows
import kotlinx.serialization.json.Json
import app.manifest.ManifestFlowDone
import app.effects.PasswordChangeAction.OnDismissScreen as PasswordChangeDone
import app.support.model.SendMessageEvent as HelpDone
import messagecontract.MessagesBack as SettingsDone
import gc.NavigateEffect as PaymentDone
import app.profile.ProfileDone
import app.ui.state.MenuAccount
import app.ui.state.MenuChangePassword
import app.ui.state.MenuItem
import app.ui.state.MenuLogin
import app.ui.state.MenuMessages
import app.ui.state.MenuSupport
import app.ui.state.MenuWallet
import app.base.NavigateToCreateConsignmentScreen
import app.ui.event2.ReceiverSectionNext
import app.ui.event2.ReceiverSectionEvent
import app.ui.event2.ReceiverSectionBack
import app.consignment.service.ServiceSectionNext
import app.consignment.service.ServiceSectionEffect
import app.consignment.service.ServiceSectionBack
import app.consignment.sections.ServiceSectionTap
import app.consignment.sections.SenderSectionTap
import app.consignment.sections.SectionEvent
import app.consignment.sections.SectionBackEvent
import app.consignment.sections.ReceiverSectionTap
import app.consignment.sections.ParcelSectionTap
import app.consignment.parcel.ParcelSectionDone
import app.consignee.SenderSectionNext
import app.consignee.SenderSectionEffect
import app.consignee.SenderSectionBack
import app.consignment.search.NavigateToCreateFlow
import app.consignment.status.BackFromStatus
import app.consignment.status.ConsignmentStatusEffect
import app.consignment.status.ToConsignmentsList
import app.consignment.status.ConsignmentAction
import app.consignment.status.ConsignmentBack
import app.consignment.status.ConsignmentNoOp
import app.consignment.status.ToSubmitCustomerOtp
import androidx.navigation.NavHostController as NavigationController

/**
 * Handles the navigation effects of one screen; [calledFrom] selects which screen's effects are expected.
 */
class NavigationEffectHandler(
    private val navigator: NavigationController,
    private val calledFrom: Int
) : (Any) -> Unit {

    /**
     * effect is typed Any, so the cast inside each branch is the only type check there is.
     */
    override fun invoke(effect: Any) {
        when (calledFrom) {

            // Branch 0: a pickup announcement tapped (app.base.NavigateToCreateConsignmentScreen).
            0 -> {
                val navigationEffect = effect as NavigateToCreateConsignmentScreen

                // With no current entry the safe calls skip storing the consignment and navigation
                // still happens.
                navigator.currentBackStackEntry
                    ?.savedStateHandle
                    ?.set("CONSIGNMENT", navigationEffect.consignment)

                Log.d("conTest","origin : "+navigationEffect.consignment)

                // This has to come after the set call, because once navigate runs the current
                // entry is the new destination.
                navigator.navigate("CreateConsignmentFlow")
            }

            1 -> {
                // The cast result is discarded; the line only asserts the type and throws on
                // anything else.
                effect as IdleLoginState
                // Before pushing, it pops up to and including destination id 0; launchSingleTop
                // prevents a second copy if the route is already on top.
                navigator.navigate("consignments-navItem-screens", {
                    launchSingleTop = true
                    popUpTo(0) { inclusive = true } })
            }

            2 -> {
                // Forbidden leads to exactly the same navigation as IdleLoginState in branch 1.
                effect as Forbidden
                navigator.navigate("consignments-navItem-screens", {
                    launchSingleTop = true
                    popUpTo(0) { inclusive = true } })
            }

            3 -> when (val navigationEffect = effect as PhoneLoginEffect) {
                is ToOtpScreen -> {
                    // The number is inserted raw into the path: for "0123" the route is
                    // "phoneNumberOTP-screen/0123".
                    navigator.navigate("phoneNumberOTP-screen/{phoneNumber}".replace("{phoneNumber}", navigationEffect.phoneNumber))
                }

                is ToUserNameLogin -> {
                    navigator.navigate("UserNameLoginScreen-screen")
                }
            }

            // Branch 4: the status screen's effects (ConsignmentStatusEffect).
            4 -> when (effect as ConsignmentStatusEffect) {
                is BackFromStatus -> {
                    // The Boolean returned by popBackStack is ignored, so popping an empty stack
                    // passes silently.
                    navigator.popBackStack()
                }

                ToConsignmentsList -> {
                    // launchSingleTop avoids stacking a second list screen if it is already on
                    // top.
                    navigator.navigate("consignmentsList-screen", {launchSingleTop = true})
                }
            }

            // Branch 5: the consignments list's navigation (NavigationEvent).
            5 -> when (val navigationEffect = effect as NavigationEvent) {
                is NavigateToConsignmentDetailScreen -> {
                    // replace changes every "cn" in the template, and here it occurs only as the
                    // last segment: cn "AB12" gives "consignmentDetail-screen/AB12".
                    navigator.navigate(
                        "consignmentDetail-screen/cn".replace(
                            "cn",
                            navigationEffect.cn
                        ),
                        { launchSingleTop = true }
                    )
                }

                NavigateToCreateFlow -> {
                    navigator.navigate("CreateConsignmentFlow")
                }

                is NavigateToManifestScreen -> {
                    // Uri.encode percent-escapes the sender code so it cannot break the query
                    // string: "A B&C" becomes "A%20B%26C".
                    val encodedSender = Uri.encode(navigationEffect.senderCode)

                    // selectedFromScanner goes in through its string form as a path segment, and
                    // the encoded sender code goes in as the senderCode query parameter.
                    navigator.navigate(
                        "Manifest-screen/" +
                                "${navigationEffect.selectedFromScanner}" +
                                "?senderCode=$encodedSender"
                    )
                }

                is NavigateToRunsheetMapScreen -> {
                    val navController = navigator
                    // All three keys are set on the list's own entry before navigate, the same
                    // order rule as in branch 0.
                    navController.currentBackStackEntry?.savedStateHandle?.set(
                        "RUNSHEET",
                        navigationEffect.runsheetList
                    )
                    navController.currentBackStackEntry?.savedStateHandle?.set(
                        "CONSIGNMENT_TYPE_ID",
                        navigationEffect.consignmentTypeId
                    )
                    // The time windows are stored as a JSON string built with their kotlinx
                    // serializer, while the runsheet and type id are stored as objects.
                    val timeWindowsJson = Json.encodeToString(
                        SelectableTimeWindows.serializer(),
                        navigationEffect.selectableTimeWindows
                    )
                    navController.currentBackStackEntry?.savedStateHandle?.set(
                        "SELECTABLE_TIME_WINDOWS",
                        timeWindowsJson
                    )
                    navigator.navigate("mapsRunsheet-screen")
                }

                is NavigateToGroupDeliveryScreen -> {
                    // No arguments are passed; launchSingleTop keeps a single copy on top.
                    navigator.navigate("groupDelivery-screen", { launchSingleTop = true })
                }
            }

            6 -> when (val navigationEffect = effect as ScreenEvent) {
                is NavigateToConsignmentDetail -> {
                    val entry = navigator.currentBackStackEntry
                    // Before opening the detail screen, any RUNSHEET value on the current entry is
                    // overwritten with null.
                    entry?.savedStateHandle?.set<Any>(
                        "RUNSHEET",
                        null
                    )
                    // Same route template as branch 5, but without launchSingleTop, so repeated
                    // effects push repeated copies.
                    navigator.navigate("consignmentDetail-screen/cn".replace("cn",navigationEffect.consignmentId))
                }

                CloseConsignmentDetail -> {
                    navigator.popBackStack()
                }
            }

            // ConsignmentNoOp is matched explicitly so the when stays exhaustive while doing
            // nothing.
            7 -> when (val navigationEffect = effect as ConsignmentAction) {
                is ConsignmentBack -> {
                    navigator.popBackStack()
                }

                is ConsignmentNoOp -> Unit

                is ToSubmitCustomerOtp -> {
                    // "status" occurs once in the template, so statusCode "DL" gives
                    // "customerOtp-screen/DL".
                    navigator.navigate("customerOtp-screen/status".replace(
                        "status",
                        navigationEffect.statusCode
                    ))
                }
            }

            8 -> {
                // ManifestFlowDone simply leaves the manifest screen.
                effect as ManifestFlowDone
                navigator.popBackStack()
            }

            // Branch 9: the parcel section's back and next (on to the sender section) (create consignment).
            9 -> when (effect as SenderSectionEffect) {
                is SenderSectionBack -> {
                    // Back pops only the current section.
                    navigator.popBackStack()
                }

                is SenderSectionNext -> {
                    // The section before it is popped (down to the create screen), so the last
                    // section's done leads back to the create screen. Branches 10 and 11 do the same.
                    navigator.navigate(route = "CreateConsignmentSenderSection-screen",{
                    popUpTo("CreateConsignment-screen") } )
                }
            }

            // Branch 10: the receiver section's back and next (on to the service section) (create consignment).
            10 -> when (effect as ServiceSectionEffect) {
                is ServiceSectionBack -> {
                    navigator.popBackStack()
                }

                is ServiceSectionNext -> {
                    // Without inclusive, popUpTo keeps the create screen and removes everything
                    // above it, so the service section sits directly on top of it.
                    navigator.navigate(route = "CreateConsignmentServiceSection-screen",{
                     popUpTo("CreateConsignment-screen") })
                }
            }

            // Branch 11: the sender section's back and next (on to the receiver section) (create consignment).
            11 -> when (effect as ReceiverSectionEvent) {
                is ReceiverSectionBack -> {
                    navigator.popBackStack()
                }

                is ReceiverSectionNext -> {
                    navigator.navigate(
                        route = "CreateConsignmentReceiverSection-screen",{
                     // Same pattern: the receiver section replaces whatever section was above the
                     // create screen.
                     popUpTo("CreateConsignment-screen")
                    })
                }
            }

            // Branch 12: the service section done (create consignment).
            12 -> {
                // ParcelSectionDone pops a single entry.
                effect as ParcelSectionDone
                navigator.popBackStack()
            }

            // Branch 13: the create screen's back and its four sections (create consignment).
            13 -> when (effect as SectionEvent) {
                is SectionBackEvent -> {
                    navigator.popBackStack()
                }

                SenderSectionTap -> {
                    // Taps from the create screen push the section onto it with no pop options, so
                    // back returns to the create screen.
                    navigator.navigate(route = "CreateConsignmentSenderSection-screen")
                }

                ReceiverSectionTap -> {
                    navigator.navigate(route = "CreateConsignmentReceiverSection-screen")
                }
                ParcelSectionTap -> {
                    // Before pushing, it pops through any parcel section entry already on the
                    // stack, inclusive, so repeated taps do not stack copies.
                    navigator.navigate(route = "CreateConsignmentParcelSection-screen",{
                     popUpTo("CreateConsignmentParcelSection-screen") { inclusive = true }
                    })
                }
                ServiceSectionTap -> {
                    navigator.navigate(route = "CreateConsignmentServiceSection-screen")
                }
            }

            // Branch 14: the profile menu (app.ui.state.Menu*).
            14 -> when (effect as MenuItem) {
                is MenuLogin-> {
                    // Login pops up to and including destination id 0 and opens the login graph,
                    // single top.
                    navigator.navigate("login-flow-nested-graph",
                        { launchSingleTop=true
                            popUpTo(0) { inclusive = true }})
                }

                is MenuAccount -> {
                    // Every other menu entry pushes its screen onto the current stack, so back
                    // returns to the menu.
                    navigator.navigate("account-screen")
                }
                MenuWallet -> {
                    navigator.navigate("wallet-screen")
                }
                MenuChangePassword -> {
                    navigator.navigate("changePassword-screen")
                }
                MenuSupport -> {
                    navigator.navigate("customer-support-screen")
                }
                MenuMessages -> {
                    navigator.navigate("messages-screen")
                }
            }

            // Branch 15: the account screen (ProfileDone, leave the screen).
            15 -> {
                // Each of branches 15 to 19 checks a single effect type and pops once.
                effect as ProfileDone
                navigator.popBackStack()
            }

            // Branch 16: customer support (HelpDone = its SendMessageEvent, leave the screen).
            16 -> {
                effect as HelpDone
                navigator.popBackStack()
            }

            // Branch 17: messages (SettingsDone = its MessagesBack, leave the screen).
            17 -> {
                effect as SettingsDone
                navigator.popBackStack()
            }

            // Branch 18: the wallet (PaymentDone = its NavigateEffect, leave the screen).
            18 -> {
                effect as PaymentDone
                navigator.popBackStack()
            }

            // Branch 19: change password (PasswordChangeDone = its OnDismissScreen).
            19 -> {
                effect as PasswordChangeDone
                navigator.popBackStack()
            }

            else -> when (effect as ActionEffect) {
                is ActionLogin -> {
                    // The default branch covers every calledFrom outside 0 to 19, negatives
                    // included; ActionLogin navigates exactly as MenuLogin does.
                    navigator.navigate("login-flow-nested-graph", {
                        launchSingleTop = true
                        popUpTo(0) { inclusive = true } })
                }
                is ActionOther -> {
                    // ActionOther navigates exactly as branches 1 and 2 do.
                    navigator.navigate("consignments-navItem-screens", {
                        launchSingleTop = true
                        popUpTo(0) { inclusive = true } })
                }
            }
        }
    }
}
