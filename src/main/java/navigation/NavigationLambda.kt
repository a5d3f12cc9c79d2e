package navigation

import veldetra.app.domain.model.util.timeDifference.TimeDifferenceModel
import app.ui.event.PickupUiState as TrackingState
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.PopUpToBuilder

/**
 * Function object whose behaviour is chosen by [kind].
 */
class NavigationLambda(val kind: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        // Each kind gives fixed behaviour. Unlisted kinds return Unit and leave arg unchanged.
        return when (kind) {
            0 -> {
                (arg as PopUpToBuilder).inclusive = true
                Unit
            }
            1 -> {
                (arg as NavArgumentBuilder).type = NavType.StringType
                Unit
            }
            2 -> {
                (arg as NavOptionsBuilder).popUpTo("phoneNumberEntry-screen") { NavigationLambda(4)(this) }
                Unit
            }
            3 -> {
                (arg as NavOptionsBuilder).popUpTo("phoneNumberEntry-screen") { NavigationLambda(0)(this) }
                Unit
            }
            4 -> {
                (arg as PopUpToBuilder).inclusive = true
                Unit
            }
            5 -> (arg as TimeDifferenceModel).name
            // Kind 6 (restoring a SaveableStateHolder, private to runtime-saveable) stands in
            // NavigationLambdaLibraryKinds.kt, out of the build.
            7 -> arg
            8 -> Unit
            9 -> Unit
            10 -> {
                (arg as NavOptionsBuilder).popUpTo("consignmentsList-screen") { NavigationLambda(11)(this) }
                Unit
            }
            11 -> {
                (arg as PopUpToBuilder).inclusive = true
                Unit
            }
            12 -> {
                (arg as NavArgumentBuilder).type = NavType.BoolType
                Unit
            }
            13 -> {
                val argument = arg as NavArgumentBuilder
                argument.type = NavType.StringType
                argument.defaultValue = ""
                argument.nullable = true
                Unit
            }
            14 -> {
                (arg as NavArgumentBuilder).type = NavType.StringType
                Unit
            }
            15 -> {
                (arg as NavArgumentBuilder).type = NavType.StringType
                Unit
            }
            16 -> {
                val scope = arg as AnimatedContentTransitionScope<*>
                // Kinds 16 and 21 build the same spec. 16 slides the screen in towards the start
                // edge, 21 slides it out towards the end edge (both follow the layout direction).
                val spec = tween<androidx.compose.ui.unit.IntOffset>(500)
                scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start, spec)
            }
            // Pops up to the consignment creation route
            17 -> {
                val builder = arg as NavOptionsBuilder
                // Kinds 17, 18 and 20 must stay identical: pop up to the route, not inclusive,
                // without saving state.
                builder.popUpTo("CreateConsignment-screen")
                Unit
            }
            18 -> {
                val builder = arg as NavOptionsBuilder
                builder.popUpTo("CreateConsignment-screen")
                Unit
            }
            19 -> Unit
            20 -> {
                val builder = arg as NavOptionsBuilder
                builder.popUpTo("CreateConsignment-screen")
                Unit
            }
            21 -> {
                val scope = arg as AnimatedContentTransitionScope<*>
                val spec = tween<androidx.compose.ui.unit.IntOffset>(500)
                scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End, spec)
            }
            // Kinds 22 to 27 build the create-consignment (PickupViewModel) state.
            // Kinds 22 and 25 produce TrackingState(true, 2). Kinds 23, 24, 26 and 27 produce
            // TrackingState(false, 2).
            22 -> TrackingState(true)
            23 -> TrackingState(false)
            24 -> TrackingState(false)
            25 -> TrackingState(true)
            26 -> TrackingState(false)
            27 -> TrackingState(false)
            // Kind 28 (the snapshot apply-observer dispatch, private to the Compose runtime)
            // stands in NavigationLambdaLibraryKinds.kt, out of the build.
            else -> Unit
        }
    }
}
