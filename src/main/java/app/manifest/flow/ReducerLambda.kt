/*
 * Holds numbered transforms in one function object: the index given at construction selects what
 * invoke does with its single argument. Indexes 0 and 2 set and clear the table loader, 3 to 5 set
 * and clear the page loader, and 6 and 7 unwrap a ContextWrapper. Indexes 12 to 14 build picker
 * labels, 15 gives an iterator, 16 a null test, and 18 and 20 give 700 ms fades. Any other index
 * returns Unit.
 */
package app.manifest.flow

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import veldetra.app.domain.model.util.agent.AgentModel
import veldetra.app.domain.model.util.driver.DriverModel
import veldetra.app.domain.model.util.status.StatusModel
import app.manifest.flow.ConsScreenState as ManifestUiState

/**
 * Argument and result are untyped, so callers cast it to the function type they need; an index
 * paired with the wrong argument type throws ClassCastException inside invoke.
 */
internal class ReducerLambda(private val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val state = value as ManifestUiState
                return state.copy(consTableState = state.consTableState.copy(isLoading = true))
            }
            2 -> {
                val state = value as ManifestUiState
                return state.copy(consTableState = state.consTableState.copy(isLoading = false))
            }
            3 -> return (value as ManifestUiState).copy(isLoading = true)
            4 -> return (value as ManifestUiState).copy(isLoading = false)
            5 -> return (value as ManifestUiState).copy(isLoading = false)
            6 -> {
                val context = value as Context
                // Gives the wrapped base context, or null for a Context that is not a wrapper.
                return if (context is ContextWrapper) context.baseContext else null
            }
            7 -> {
                val context = value as Context
                return if (context is ContextWrapper) context.baseContext else null
            }
            12 -> {
                val model = value as StatusModel
                // For example, persianShort "A" with code "10" gives "A - 10".
                return "${model.persianShort} - ${model.code}"
            }
            13 -> return (value as AgentModel).fullName
            14 -> return (value as DriverModel).fullName
            15 -> return (value as Sequence<*>).iterator()
            16 -> return value == null
            18 -> return fadeIn(animationSpec = tween(durationMillis = 700))
            20 -> return fadeOut(animationSpec = tween(durationMillis = 700))
            23 -> return Unit
            // Kinds 1, 8-11, 17, 19, 21, 22, 24-28 and the default stand in
            // ReducerLambdaOtherKinds.kt, out of the build.
            else -> return Unit
        }
    }
}
